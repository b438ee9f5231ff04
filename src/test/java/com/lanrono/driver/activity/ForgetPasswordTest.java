package com.lanrono.driver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.example.aapinche_driver.R;
import com.lanrono.driver.ServerRule;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {
	private static final String PHONE = "13800000002";

	@Rule
	public final ServerRule server = new ServerRule();

	private ForgetPassword screen;

	/** Opens the screen from Login's link and has a code sent to the phone. */
	private String sendCode() throws Exception {
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		login.findViewById(R.id.forgetPassword).performClick();
		screen = Robolectric.buildActivity(ForgetPassword.class, shadowOf(login).getNextStartedActivity()).setup().get();
		EditText phone = (EditText) screen.findViewById(R.id.phone_num_et);
		// Ten digits keep the code button off; the eleventh digit enables it.
		phone.setText(PHONE.substring(0, 10));
		assertFalse(screen.codeButton.isEnabled());
		phone.append(PHONE.substring(10));
		assertTrue(screen.codeButton.isEnabled());
		screen.codeButton.performClick();
		// The button text switching to a bracketed countdown shows that the request has gone out.
		ServerRule.await(() -> screen.codeButton.getText().toString().startsWith("("));
		assertFalse(screen.codeButton.isEnabled());
		return server.server.sentCode(PHONE);
	}

	@After
	public void stopCountdown() {
		if (screen != null) {
			// Zeroes the screen's countdown field after each test; tests that opened no screen
			// leave screen null and skip this.
			screen.countdown = 0;
		}
	}

	private boolean loginWorks(String password) throws Exception {
		// Posts straight to the server, so the result reflects the stored password rather than any
		// app state.
		return server.post("login", "{\"mobile\":\"" + PHONE + "\",\"password\":\"" + password + "\"}").getBooleanValue("Success");
	}

	@Test
	public void theSentCodeLeadsToANewPasswordThatLogsIn() throws Exception {
		String code = sendCode();
		((EditText) screen.findViewById(R.id.code)).setText(code);
		screen.nextButton.performClick();
		// Checking the code is asynchronous, so the next screen appears only after the reply.
		ServerRule.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(SetNewPassword.class.getName(), next.getComponent().getClassName());

		SetNewPassword set = Robolectric.buildActivity(SetNewPassword.class, next).setup().get();
		set.passwordEdit.setText("654321");
		set.passwordAgainEdit.setText("654321");
		set.nextButton.performClick();
		ServerRule.await(() -> shadowOf(set).peekNextStartedActivity() != null);
		assertEquals(MainPageActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
		// The new password logs in, and the old one, 123456, no longer does.
		assertTrue(loginWorks("654321"));
		assertFalse(loginWorks("123456"));
	}

	@Test
	public void aWrongCodeIsRefused() throws Exception {
		String code = sendCode();
		((EditText) screen.findViewById(R.id.code)).setText(code + "9");
		screen.nextButton.performClick();
		ServerRule.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(screen).getNextStartedActivity());
		// A refused code leaves the password unchanged.
		assertTrue(loginWorks("123456"));
	}

	@Test
	public void thePasswordFieldsRefuseChineseAndSpacesAndNeedSixCharacters() {
		SetNewPassword set = Robolectric.buildActivity(SetNewPassword.class,
				new Intent(RuntimeEnvironment.getApplication(), SetNewPassword.class)).setup().get();
		// Characters are appended one at a time, so each one passes through the field's filters.
		set.passwordEdit.append("123456");
		set.passwordEdit.append("中");
		set.passwordEdit.append(" ");
		// Both the Chinese character and the space were dropped.
		assertEquals("123456", set.passwordEdit.getText().toString());
		set.passwordAgainEdit.append(" ");
		set.passwordAgainEdit.append("12345");
		assertEquals("12345", set.passwordAgainEdit.getText().toString());
		// Five characters are too few; once the sixth arrives, both fields hold 123456 and the
		// button turns on.
		assertFalse(set.nextButton.isEnabled());
		set.passwordAgainEdit.append("6");
		assertTrue(set.nextButton.isEnabled());
	}

	@Test
	public void aPastedOrMidTextRejectedCharacterIsTakenOutAndNextFollowsTheFieldsText() {
		SetNewPassword set = Robolectric.buildActivity(SetNewPassword.class,
				new Intent(RuntimeEnvironment.getApplication(), SetNewPassword.class)).setup().get();
		// Each field is tested as the edited one against the other, so both filters and both
		// watchers are covered.
		EditText[][] pairs = { { set.passwordEdit, set.passwordAgainEdit }, { set.passwordAgainEdit, set.passwordEdit } };
		for (EditText[] pair : pairs) {
			pair[0].setText("abcdefgh");
			// Replacing the whole text with a run that holds a rejected character leaves the field
			// empty, not ab.
			pair[0].getText().replace(0, 8, "ab中");
			assertEquals("", pair[0].getText().toString());
			pair[1].setText("123456");
			pair[0].setText("12345");
			// A rejected character inserted at index 2 is taken out again, leaving 12345.
			pair[0].getText().insert(2, "中");
			assertEquals("12345", pair[0].getText().toString());
			// 12345 against 123456: fields that differ, with only five characters, keep Next off.
			assertFalse(set.nextButton.isEnabled());
		}
	}
}
