/*
 * Tests the settings screen. The version check must answer through the update agent with a toast
 * and close the loading dialog. Confirming exit must clear the push alias, the saved key and the
 * long connection, stop both services, finish the page and open the start page.
 */
package com.lanrono.driver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.view.View;
import android.widget.Button;
import com.example.aapinche_driver.R;
import com.lanrono.driver.ServerRule;
import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.request.MessageClient;
import com.lanrono.driver.server.MessageService;
import com.lanrono.driver.server.PinCheService;
import com.lanrono.driver.util.PreferenceUtil;
import com.igexin.sdk.PushManager;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import android.widget.TextView;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingMoreActivityTest {
	@Rule
	public final ServerRule server = new ServerRule();

	/**
	 * Reaches the page by tapping the row in PersonalCenter and building from the captured intent,
	 * so the row's navigation is tested too.
	 */
	private SettingMoreActivity open() {
		PersonalCenter pc = Robolectric.buildActivity(PersonalCenter.class).setup().get();
		pc.findViewById(R.id.personal_center_more).performClick();
		return Robolectric.buildActivity(SettingMoreActivity.class, shadowOf(pc).getNextStartedActivity()).setup().get();
	}

	@Test
	public void theVersionCheckAnswersThroughTheUpdateAgentAndClosesTheLoading() throws Exception {
		server.loginAs("13800000001");
		SettingMoreActivity more = open();
		assertEquals("1.0", ((TextView) more.findViewById(R.id.version_ps)).getText().toString());
		more.findViewById(R.id.version_check).performClick();
		// Runs queued main-looper work so the update callback's toast and dialog dismissal happen
		// before the asserts.
		ShadowLooper.idleMainLooper();
		assertEquals("你当前安装的是最新版本", ShadowToast.getTextOfLatestToast());
		assertFalse(more.loadingDialog.isShowing());
	}

	@Test
	public void confirmingTheExitDialogLogsOutAndOpensTheStartPage() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		int id = server.loginAs("13800000001");
		// Binding an alias and opening a MessageClient gives the logout something to undo. The
		// await makes sure the server has seen the connection first.
		PushManager.getInstance().bindAlias(app, id + "");
		AppContext.locationService = new MessageClient();
		ServerRule.await(() -> server.server.isConnected(id));
		SettingMoreActivity more = Robolectric.buildActivity(SettingMoreActivity.class).setup().get();

		more.findViewById(R.id.exit).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		Button ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
		// The exit dialog must show both a positive and a negative button.
		assertEquals(View.VISIBLE, ok.getVisibility());
		assertEquals(View.VISIBLE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
		ok.performClick();
		ShadowLooper.idleMainLooper();

		assertNull(PushManager.getBoundAlias());
		assertEquals("", PreferenceUtil.getString(app, "mUserKey", null));
		assertNull(AppContext.locationService);
		// The server notices the disconnect asynchronously, so the test polls for it.
		ServerRule.await(() -> !server.server.isConnected(id));
		// Stopped services are returned in the order they were stopped: PinCheService first, then
		// MessageService.
		assertEquals(PinCheService.class.getName(), shadowOf(more).getNextStoppedService().getComponent().getClassName());
		assertEquals(MessageService.class.getName(), shadowOf(more).getNextStoppedService().getComponent().getClassName());
		assertTrue(more.isFinishing());
		assertFalse(dialog.isShowing());
		assertEquals(MainPageActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
	}
}
