/*
 * Exercises the withdrawal screen end to end under Robolectric, against the fake server held by
 * ServerRule. Each test logs in and reaches GetMoney by clicking through PersonalCenter. It then
 * acts on views and checks toasts, started screens and the balance the server itself reports. The
 * before-method has to run first: open waits until the server's balance shows in balanceText, so
 * every test starts on a loaded screen with 320.50.
 */
package com.lanrono.driver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.aapinche_driver.R;
import com.lanrono.driver.ServerRule;
import com.lanrono.driver.app.AppContext;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GetMoneyTest {
	@Rule
	public final ServerRule server = new ServerRule();
	private GetMoney getMoney;

	@Before
	public void openFromPersonalCenter() throws Exception {
		server.loginAs("13800000001");
		open("320.50");
	}

	/**
	 * Builds GetMoney from the intent PersonalCenter actually started, so it gets the extras the
	 * app passes. It then polls until the asynchronous balance load shows the expected text.
	 */
	private void open(String balance) throws Exception {
		PersonalCenter center = Robolectric.buildActivity(PersonalCenter.class).setup().get();
		center.findViewById(R.id.personal_center_money).performClick();
		getMoney = Robolectric.buildActivity(GetMoney.class, shadowOf(center).getNextStartedActivity()).setup().get();
		ServerRule.await(() -> balance.equals(getMoney.balanceText.getText().toString()));
	}

	/**
	 * The account row starts ModifyInformation for a result. Peeking leaves the recorded intent
	 * queued, so a test can still take it with getNextStartedActivityForResult and deliver a
	 * result back to GetMoney.
	 */
	private ModifyInformation editAccount() {
		getMoney.findViewById(R.id.getmoney_account_ly).performClick();
		return Robolectric.buildActivity(ModifyInformation.class, shadowOf(getMoney).peekNextStartedActivityForResult().intent).setup().get();
	}

	/**
	 * Reads the balance from the server rather than the screen, so it proves whether money
	 * actually moved.
	 */
	private double balance() throws Exception {
		return server.post("getaccount", "{\"Key\":\"" + AppContext.getUserKey() + "\",\"user\":1001}")
				.getJSONObject("Data").getDoubleValue("Money");
	}

	private String withdraw(String amount) throws Exception {
		// Sleeps 510 ms before every attempt, so that successive withdrawals in one test are more
		// than half a second apart.
		Thread.sleep(510);
		getMoney.amountEdit.setText(amount);
		getMoney.submitButton.performClick();
		// Returns the latest toast at once. For the local checks this is already the refusal;
		// answers from the server arrive later and need await.
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void aValidAmountIsWithdrawnAndTheSuccessScreenOpens() throws Exception {
		assertEquals("张明  银行卡 6222020200112233445", getMoney.accountText.getText().toString());
		// Trace: 320.5 minus 200 leaves 120.5 on the server, as checked after the screen finishes.
		withdraw("200");
		ServerRule.await(getMoney::isFinishing);
		assertEquals(GetMoneySuccess.class.getName(), shadowOf(getMoney).getNextStartedActivity().getComponent().getClassName());
		assertEquals(120.5, balance(), 0.001);
	}

	@Test
	public void theAmountIsCheckedFirstAndTheServerRefusesMoreThanTheBalance() throws Exception {
		assertEquals("请输入提款金额!", withdraw(""));
		assertEquals("请输入正确提现金额！", withdraw("1000000"));
		assertEquals("金额必须大于100", withdraw("99"));
		withdraw("400");
		ServerRule.await(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(getMoney.submitButton.isEnabled());
		assertFalse(getMoney.isFinishing());
		assertEquals(320.5, balance(), 0.001);
	}

	@Test
	public void thePayoutAccountIsEditedInModifyInformation() throws Exception {
		ModifyInformation modify = editAccount();
		// This intent is kept because receiveResult below needs it to match the pending request.
		Intent edit = shadowOf(getMoney).getNextStartedActivityForResult().intent;
		assertEquals("张*", ((TextView) modify.findViewById(R.id.modifyinformation_name)).getText().toString());
		EditText account = (EditText) modify.findViewById(R.id.modifyaccount);
		assertEquals("6222020200112233445", account.getText().toString());
		account.setText("6222020200998877665");
		modify.findViewById(R.id.save).performClick();
		ServerRule.await(modify::isFinishing);
		// Save ends with RESULT_CANCELED. GetMoney still reloads the account on that result, as
		// the await below shows with the new card number.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(modify).getResultCode());

		shadowOf(getMoney).receiveResult(edit, Activity.RESULT_CANCELED, null);
		ServerRule.await(() -> "张明  银行卡 6222020200998877665".equals(getMoney.accountText.getText().toString()));
	}

	@Test
	public void aWalletAccountHidesTheBankRowsAndAnEmptyAccountIsNotSent() throws Exception {
		// Switches the third driver's account to type 2, with a wallet name and number, directly
		// on the server before the screen opens.
		server.loginAs("13800000003");
		server.post("updatebankaccount", "{\"Key\":\"" + AppContext.getUserKey()
				+ "\",\"user\":1003,\"bankName\":\"支付宝\",\"bankNumber\":\"wf@example.com\",\"accountType\":2}");
		open("80.00");
		ModifyInformation modify = editAccount();
		// For a wallet account the bank rows are hidden.
		assertEquals(View.GONE, modify.findViewById(R.id.banklayout).getVisibility());
		((EditText) modify.findViewById(R.id.modifyaccount)).setText("");
		modify.findViewById(R.id.save).performClick();
		// An emptied account field is refused locally, and the screen stays open without sending
		// anything.
		assertEquals("输入框不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse(modify.isFinishing());
	}
}
