/*
 * Checks the Login screen and the exits that send a driver back to it, against the fake server in
 * ServerRule. It covers a successful login storing key, id and phone, refusals by the server or by
 * local checks, the password field's input filter and touch handling. It also covers the exit
 * codes 1000 and 1001, which show a dialog and clear the stored key. Stored values are read
 * through PreferenceUtil.
 */
package com.lanrono.driver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.aapinche_driver.R;
import com.lanrono.driver.ServerRule;
import com.lanrono.driver.server.MessageService;
import com.lanrono.driver.server.PinCheService;
import com.lanrono.driver.util.PreferenceUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	@Rule
	public final ServerRule server = new ServerRule();

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Builds a new Login on every call, so a second call in the same test does not reuse the first
	 * screen.
	 */
	private Login logIn(String phone, String password) {
		Login login = Robolectric.buildActivity(Login.class, new Intent(app, Login.class)).setup().get();
		((EditText) login.findViewById(R.id.phoneNum)).setText(phone);
		((EditText) login.findViewById(R.id.password)).setText(password);
		login.findViewById(R.id.next_btn_5).performClick();
		return login;
	}

	/** The texts the dialog's views show. */
	private static String texts(View view) {
		// Recurses depth first, adding each TextView's text followed by a bar. TextView is checked
		// first, so a Button contributes its own text and is not descended into.
		if (view instanceof TextView) {
			return ((TextView) view).getText() + "|";
		}
		String all = "";
		// A view that is neither TextView nor ViewGroup ends the loop at once and adds nothing.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			all += texts(((ViewGroup) view).getChildAt(i));
		}
		return all;
	}

	@Test
	public void theRightPasswordStoresTheKeyAndOpensHome() throws Exception {
		Login login = logIn("13800000001", "123456");
		// The server answer is asynchronous; wait until Login has started the next screen.
		ServerRule.await(() -> shadowOf(login).peekNextStartedActivity() != null);
		assertEquals(HomePageOne.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertTrue(login.isFinishing());
		String key = PreferenceUtil.getString(app, "mUserKey", "");
		assertEquals(1001, PreferenceUtil.getInt(app, "mUserId", 0));
		assertEquals("13800000001", PreferenceUtil.getString(app, "phone", ""));
		// The stored key is shown to be valid by a successful driverinit request that uses it.
		assertTrue(server.post("driverinit", "{\"Key\":\"" + key + "\",\"user\":1001}").getBooleanValue("Success"));
	}

	@Test
	public void aWrongPasswordIsRefusedWithTheServersMessage() throws Exception {
		Login login = logIn("13800000001", "654321");
		ServerRule.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		// Advances the main looper 200 ms so that work posted after the toast runs before the
		// dialog is checked.
		ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
		assertFalse(login.loadingDialog.isShowing());
		assertNull(shadowOf(login).getNextStartedActivity());
		assertEquals("", PreferenceUtil.getString(app, "mUserKey", ""));
	}

	@Test
	public void anEmptyPhoneOrPasswordIsStoppedBeforeSending() {
		Login login = logIn("", "123456");
		assertEquals("请输入手机号！", ShadowToast.getTextOfLatestToast());
		logIn("13800000001", "");
		assertEquals("请输入密码！", ShadowToast.getTextOfLatestToast());
		// Neither attempt got past the local checks, so the loading dialog was never created.
		assertNull(login.loadingDialog);
	}

	@Test
	public void thePasswordFieldRefusesSpacesAndChineseCharacters() {
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		EditText password = (EditText) login.findViewById(R.id.password);
		// The field drops spaces and Chinese characters as they are typed, whether appended, typed
		// into an empty field or inserted mid-text.
		password.append("12345");
		password.append(" ");
		assertEquals("12345", password.getText().toString());
		password.append("中");
		assertEquals("12345", password.getText().toString());
		password.setText("");
		password.append(" ");
		assertEquals("", password.getText().toString());
		password.setText("12345");
		password.getText().insert(2, "中");
		assertEquals("12345", password.getText().toString());
	}

	@Test
	public void aTouchWhileNoViewHoldsFocusIsTakenQuietly() {
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		assertNull(login.getCurrentFocus());
		// An ACTION_DOWN at 10,10 with no focused view returns false without throwing.
		assertFalse(login.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
	}

	@Test
	public void anUnknownKeyOnAScreenReturnsToLoginWithTheNetworkDialog() throws Exception {
		// A key the server does not know makes MainPageActivity's request fail. The app then
		// starts Login with exit 1000, finishes the page and stops PinCheService and then
		// MessageService.
		PreferenceUtil.putString(app, "mUserKey", "stale");
		MainPageActivity page = Robolectric.buildActivity(MainPageActivity.class).setup().get();
		ServerRule.await(() -> shadowOf(app).peekNextStartedActivity() != null);
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(1000, intent.getIntExtra("exit", 0));
		assertTrue(page.isFinishing());
		assertEquals(PinCheService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertEquals(MessageService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

		// Login built from that intent shows the network dialog and empties the key.
		Robolectric.buildActivity(Login.class, intent).setup();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(texts(dialog.getWindow().getDecorView()).contains("网络异常,请重新登录!"));
		assertEquals("", PreferenceUtil.getString(app, "mUserKey", null));
	}

	@Test
	public void exitCode1001ShowsTheAuthFailureDialogAndClearsTheKey() {
		PreferenceUtil.putString(app, "mUserKey", "old");
		Robolectric.buildActivity(Login.class, new Intent(app, Login.class).putExtra("exit", 1001)).setup();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(texts(dialog.getWindow().getDecorView()).contains("账号认证失败请重新登录!"));
		assertEquals("", PreferenceUtil.getString(app, "mUserKey", null));
		// A key stored again before OK is pressed is also cleared by the positive button, not only
		// by onCreate.
		PreferenceUtil.putString(app, "mUserKey", "again");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("", PreferenceUtil.getString(app, "mUserKey", null));
		assertFalse(dialog.isShowing());
	}
}
