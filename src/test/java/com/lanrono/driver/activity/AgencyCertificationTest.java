package com.lanrono.driver.activity;

import static com.lanrono.driver.activity.Nav.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.example.aapinche_driver.R;
import com.lanrono.driver.Entity.EnterpriseName;
import com.lanrono.driver.ServerRule;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AgencyCertificationTest {
	@Rule
	public final ServerRule server = new ServerRule();
	/**
	 * Audit screen that opened certification; the first test checks that it closes, and the second
	 * feeds it the result.
	 */
	private WaitingAudit1 required;
	/**
	 * Intent that certification was started with; the second test reuses it to hand the result
	 * back.
	 */
	private Intent asked;
	private AgencyCertification cert;

	private JSONObject enterprise() {
		// Enterprise object of the second driver record on the server; it stays null while nothing
		// has been submitted.
		return server.server.state.drivers.getJSONObject(1).getJSONObject("Enterprise");
	}

	/** Driver 13800000002, asked to certify, opens the picker. */
	private EnterpriseSelectListActivity picker() throws Exception {
		server.loginAs("13800000002");
		required = Robolectric.buildActivity(WaitingAudit1.class, new Intent().putExtra("bs", 5)).setup().get();
		click(required, R.id.waitingaudit1_btn);
		cert = next(required, AgencyCertification.class);
		asked = request.intent;
		// Going through this audit screen must open certification with type 3.
		assertEquals(3, cert.certType);
		click(cert, R.id.agencynamelayout);
		return next(cert, EnterpriseSelectListActivity.class);
	}

	@Test
	public void pickedOrganisationMailboxIsStoredAndCodeSent() throws Exception {
		EnterpriseSelectListActivity picker = picker();
		// The list arrives from the server, so the adapter is set only after the reply.
		ServerRule.await(() -> picker.enterpriseAdapter != null);
		ListView list = picker.listView;
		assertEquals("山城软件有限公司", ((EnterpriseName) list.getItemAtPosition(0)).getName());
		// Touching Z on the letter index must select the second row, position 1.
		picker.onTouchingLetterChanged("Z");
		assertEquals(1, list.getSelectedItemPosition());
		// The search filter is applied on the looper, hence the idle before only one match is
		// counted.
		type(picker, R.id.enterprise_select_list_edit_search, "江北");
		ShadowLooper.idleMainLooper();
		assertEquals(1, list.getCount());
		list.performItemClick(null, 0, 0);
		// answer hands the picker's result back to the certification screen.
		answer(cert, picker);
		assertEquals("@jbsm.example.com", text(cert, R.id.agencyMailboxSuffix));
		type(cert, R.id.agencyMailbox, "li");
		click(cert, R.id.agencynext);
		ServerRule.await(cert::isFinishing);
		JSONObject e = enterprise();
		// One string compares the id, the full mailbox and the state at once. The mailbox is the
		// typed li plus the chosen organisation's suffix. The state is 1 on this mailbox route,
		// against 2 on the photo route in the next test.
		assertEquals("2 li@jbsm.example.com 1", e.get("ID") + " " + e.get("EnterpriseEmail") + " " + e.get("EnterpriseState"));
		assertTrue(required.isFinishing());
		// The waiting screen is given the full mailbox that the code went to.
		assertEquals("li@jbsm.example.com", next(cert, WaitingAudit.class).getIntent().getStringExtra("email"));

		// refused, the driver picks another organisation: its own mailbox is taken
		WaitingAudit1 refused = Robolectric.buildActivity(WaitingAudit1.class, new Intent().putExtra("bs", 1).putExtra("id", 2)
				.putExtra("name", "重庆江北商贸有限公司").putExtra("email", "li@jbsm.example.com").putExtra("reason", "邮箱无效")).setup().get();
		// The refused screen carries the old organisation and mailbox, yet choosing row 0 with no
		// filter replaces both: the record becomes id 3 with that organisation's own suffix.
		click(refused, R.id.waitingaudit1_btn);
		cert = next(refused, AgencyCertification.class);
		click(cert, R.id.agencynamelayout);
		EnterpriseSelectListActivity again = next(cert, EnterpriseSelectListActivity.class);
		ServerRule.await(() -> again.enterpriseAdapter != null);
		again.listView.performItemClick(null, 0, 0);
		answer(cert, again);
		type(cert, R.id.agencyMailbox, "wang");
		click(cert, R.id.agencynext);
		ServerRule.await(cert::isFinishing);
		assertEquals("3 wang@scsoft.example.com", enterprise().get("ID") + " " + enterprise().get("EnterpriseEmail"));
	}

	@Test
	public void addedNameMalformedMailboxStoppedPhotoProofUploaded() throws Exception {
		EnterpriseSelectListActivity picker = picker();
		// The title button is pressed before and after typing; the second press turns the typed
		// text into a new organisation name that is answered back to certification.
		click(picker, R.id.titlebar_rigth_tv);
		type(picker, R.id.enterprise_select_list_edit_search, "新公司");
		click(picker, R.id.titlebar_rigth_tv);
		answer(cert, picker);
		assertEquals("新公司", text(cert, R.id.agencyname));
		type(cert, R.id.agencyMailbox, "li@example");
		click(cert, R.id.agencynext);
		// A mailbox without a proper domain is refused on the client, so nothing reaches the
		// server.
		assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
		assertNull(enterprise());
		// Switches to photo proof; answerImage supplies card.png as the picked image.
		click(cert, R.id.agency_change);
		click(cert, R.id.photolayout);
		answerImage(cert, "card.png");
		click(cert, R.id.agencynext);
		ServerRule.await(cert::isFinishing);
		// State 2 marks the photo route, and the stored image path points at the uploaded file.
		assertEquals(2, enterprise().getIntValue("EnterpriseState"));
		assertTrue(enterprise().getString("EnterpriseImg").endsWith("/upload/card.png"));
		// The certification screen's result code and intent are delivered to the audit screen by
		// hand, paired with the request that started certification.
		shadowOf(required).receiveResult(asked, shadowOf(cert).getResultCode(), shadowOf(cert).getResultIntent());
		assertEquals("您的资料已提交审核", text(required, R.id.waitingaudit_title));
	}
}
