/*
 * Tests how the app routes a driver by the state the server holds for them: invitation code,
 * enterprise audit waiting or rejected, and identity check. Each helper logs in one seeded driver,
 * works one screen and returns or keeps what it started. The tests edit driver records in the
 * server state directly to set up a case, and read them back to verify what the app wrote. The
 * type, click, text, next and answerImage helpers come statically from Nav.
 */
package com.lanrono.driver.activity;

import static com.lanrono.driver.activity.Nav.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.*;
import com.example.aapinche_driver.R;
import com.lanrono.driver.ServerRule;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.util.concurrent.TimeUnit;

/** Invitation code, audit waiting, identity check: routed by the server's state. */
@RunWith(RobolectricTestRunner.class)
public class StateRoutingTest {
	@Rule
	public final ServerRule server = new ServerRule();
	/**
	 * The mailbox on the pending-audit driver's record. It is expected in the audit screen's text
	 * and prefilled on the certification page.
	 */
	private static final String MAIL = "wangfang@yunqiao.example.com";

	/**
	 * Returns the live server-side record, so a put here changes what the server answers. Index 3
	 * belongs to the driver activate logs in, 2 to routed, and 1 to authenticate.
	 */
	private JSONObject driver(int i) {
		return server.server.state.drivers.getJSONObject(i);
	}

	private static String started(android.app.Activity a) {
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	/**
	 * The toast is reset so the wait only matches a toast shown by this attempt. The wait ends on
	 * either a finish or the refusal toast. On refusal nothing is started, so the result is null.
	 */
	private Intent activate(String code) throws Exception {
		server.loginAs("13800000004");
		InvitationCode screen = Robolectric.buildActivity(InvitationCode.class).setup().get();
		ShadowToast.reset();
		type(screen, R.id.invitationcode_edit, code);
		click(screen, R.id.invitationcode_ok);
		ServerRule.await(() -> screen.isFinishing() || "邀请码无效".equals(ShadowToast.getTextOfLatestToast()));
		return shadowOf(screen).getNextStartedActivity();
	}

	@Test
	public void invitationCodeUnknownIsRefusedKnownActivatesAndRoutes() throws Exception {
		assertNull(activate("ZZ0000"));
		assertEquals("邀请码无效", ShadowToast.getTextOfLatestToast());
		assertFalse(driver(3).getBooleanValue("Activated"));
		Intent next = activate("AA2015");
		assertTrue(driver(3).getBooleanValue("Activated"));
		// The class name and the bs extra are joined so one assertion checks both the target and
		// bs 2.
		assertEquals(SetRoute.class.getName() + 2, next.getComponent().getClassName() + next.getIntExtra("bs", 0));
		assertEquals("上班路线未添加", ShadowToast.getTextOfLatestToast());
	}

	/** Routing of driver 13800000003 (enterprise audit pending). */
	private Intent routed() throws Exception {
		server.loginAs("13800000003");
		CarPoolingLoading loading = Robolectric.buildActivity(CarPoolingLoading.class).setup().get();
		// Advancing the clock 5 seconds fires the loading screen's delayed work before the test
		// waits for it to finish.
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		ServerRule.await(loading::isFinishing);
		return shadowOf(loading).getNextStartedActivity();
	}

	@Test
	public void mailboxCodeTheServerSentPassesTheAudit() throws Exception {
		WaitingAudit audit = Robolectric.buildActivity(WaitingAudit.class, routed()).setup().get();
		assertEquals("验证码已发送至 " + MAIL, text(audit, R.id.waitingaudit_email));
		assertFalse(audit.actionButton.isEnabled());
		click(audit, R.id.waitingaudit_resend);
		ServerRule.await(() -> "重新发送成功".equals(ShadowToast.getTextOfLatestToast()));
		// sentCode returns the code the server recorded for this mailbox, so the test types
		// exactly what the resend produced.
		type(audit, R.id.waitingaudit_code, server.server.sentCode(MAIL));
		click(audit, R.id.waitingaudit_ok);
		ServerRule.await(audit::isFinishing);
		// A correct code moves EnterpriseState to 4, and routing goes back to CarPoolingLoading.
		assertEquals(4, driver(2).getJSONObject("Enterprise").getIntValue("EnterpriseState"));
		assertEquals(CarPoolingLoading.class.getName(), started(audit));
	}

	@Test
	public void rejectedAuditShowsReasonAndLeadsToCertification() throws Exception {
		// State 5 with remarks makes routing open WaitingAudit1, which must show the remark in its
		// reason text. fluentPut returns the object, so the put can be chained.
		driver(2).getJSONObject("Enterprise").fluentPut("EnterpriseState", 5).put("Remarks", "邮箱不符");
		WaitingAudit1 rejected = Robolectric.buildActivity(WaitingAudit1.class, routed()).setup().get();
		assertEquals("原因:邮箱不符", text(rejected, R.id.waitingaudit_degist));
		click(rejected, R.id.waitingaudit1_btn);
		AgencyCertification again = next(rejected, AgencyCertification.class);
		// certType and the mailbox text are joined, so the page must open with type 1 and the
		// mailbox prefilled.
		assertEquals(1 + MAIL, again.certType + text(again, R.id.agencyMailbox));
	}

	/** Driver 13800000002 with a car, identity not checked (state 9). */
	private UserAuthentication authenticate(String name) throws Exception {
		server.loginAs("13800000002");
		// Gives the driver a car, so that identity is the only check left.
		driver(1).put("Car", JSON.parseObject("{\"Car\":\"大众\",\"CarNumber\":\"渝A11111\"}"));
		UserAuthentication auth = Robolectric.buildActivity(UserAuthentication.class, new Intent().putExtra("bs", 1)).setup().get();
		// The user model arrives from the server asynchronously, and the name and company views
		// are filled from it.
		ServerRule.await(() -> auth.userInfoModel != null);
		assertEquals("李强 重庆顺路出行服务公司", auth.nameView.getText() + " " + auth.companyView.getText());
		auth.photoButton.performClick();
		answerImage(auth, "me.png");
		auth.nameView.setText(name);
		auth.submitButton.performClick();
		return auth;
	}

	@Test
	public void registeredNamePassesIdentityCheckAndRoutes() throws Exception {
		UserAuthentication auth = authenticate("李强");
		ServerRule.await(auth::isFinishing);
		// A name matching the registered one sets AuditState 2 and stores the uploaded image's
		// name, and routing continues to SetRoute.
		assertEquals("2 me.png", driver(1).get("AuditState") + " " + driver(1).getJSONObject("AuthImage").get("name"));
		assertEquals(SetRoute.class.getName(), started(auth));
	}

	@Test
	public void otherNameWaitsForReviewAndLocksTheScreen() throws Exception {
		UserAuthentication auth = authenticate("李四");
		// Any other name sets AuditState 1. The page hides its content, disables all inputs and
		// starts nothing.
		ServerRule.await(() -> "快速审核中".equals(auth.statusView.getText().toString()));
		assertEquals(1, driver(1).getIntValue("AuditState"));
		assertEquals(View.GONE, auth.contentLayout.getVisibility());
		assertFalse(auth.submitButton.isEnabled() || auth.nameView.isEnabled() || auth.photoButton.isEnabled());
		assertNull(shadowOf(auth).getNextStartedActivity());
	}
}
