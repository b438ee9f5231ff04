/*
 * Robolectric tests for the payout-account screens, run against the test server that ServerRule
 * manages. The first test starts at the wallet screen and follows the chain of started activities.
 * Robolectric only records these starts, so each screen is built from the intent that started
 * captured, and each result is handed back to the screen that launched it by hand. The second test
 * stops the server before submitting, to check the failure path. The third test checks how the
 * next button follows the three fields, and how a bank picked in BankInfoSelect reaches the intent
 * for RegisterLicenseInfo.
 */
package com.lanrono.driver.activity;

import static com.lanrono.driver.activity.RegisterMainTest.click;
import static com.lanrono.driver.activity.RegisterMainTest.started;
import static com.lanrono.driver.activity.RegisterMainTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.example.aapinche_driver.R;
import com.lanrono.driver.Entity.RegisterDriverInfo;
import com.lanrono.driver.ServerRule;
import com.lanrono.driver.carinfo.BankInfoSelect;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterAccountInfoTest {
	/**
	 * Each test gets a fresh server from this rule, and loginAs and server.server are reached
	 * through it.
	 */
	@Rule
	public final ServerRule server = new ServerRule();

	@Test
	public void aDriverWithoutPayoutAccountSetsOneFromTheWalletAndTheServerStoresIt() throws Exception {
		// Going by the test name, the driver under this number starts without a payout account;
		// the name prefilled later comes from this login.
		server.loginAs("13800000002");
		GetMoney wallet = Robolectric.buildActivity(GetMoney.class).setup().get();
		// The wallet fills accountText from a server reply off the test thread, so the test polls
		// until the name shows before it clicks.
		ServerRule.await(() -> wallet.accountText.getText().toString().startsWith("李强"));
		wallet.findViewById(R.id.getmoney_account_ly).performClick();

		Intent typeIntent = started(RegisterAccountType.class);
		RegisterAccountType accountType = Robolectric.buildActivity(RegisterAccountType.class, typeIntent).setup().get();
		// When opened from the wallet, the account-type screen keeps the tiaoguo view hidden.
		assertFalse(accountType.findViewById(R.id.tiaoguo).isShown());
		click(accountType, R.id.cft);
		Intent infoIntent = started(RegisterAccountInfo.class);
		RegisterAccountInfo info = Robolectric.buildActivity(RegisterAccountInfo.class, infoIntent).setup().get();
		// The name field is prefilled from the logged-in driver and is not focusable, so it cannot
		// be typed into.
		EditText name = (EditText) info.findViewById(R.id.Name);
		assertEquals("李强", name.getText().toString());
		assertFalse(name.isFocusable());
		// The spaces around the number are typed on purpose: the final wallet text shows the
		// number without them, so the value is trimmed somewhere before it comes back.
		type(info, R.id.carStyle, " 10001234 ");
		click(info, R.id.next_btn_2);
		ServerRule.await(info::isFinishing);
		// Results are not delivered between activities here, so the info screen's code and intent
		// are passed to accountType, which must then finish.
		shadowOf(accountType).receiveResult(infoIntent, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
		assertTrue(accountType.isFinishing());

		// The wallet receives the account-type result the same way and then rebuilds accountText
		// as name, account label and number.
		shadowOf(wallet).receiveResult(typeIntent, shadowOf(accountType).getResultCode(), shadowOf(accountType).getResultIntent());
		ServerRule.await(() -> wallet.accountText.getText().toString().equals("李强  财付通 10001234"));
	}

	@Test
	public void aPayoutAccountThatCannotBeSentSaysSoAndTheScreenStays() throws Exception {
		server.loginAs("13800000002");
		// The screen is built directly from extras (an entity with account type 4, type 1 and a
		// name), without the account-type screen.
		RegisterDriverInfo driver = new RegisterDriverInfo();
		driver.setAccountType(4);
		RegisterAccountInfo info = Robolectric.buildActivity(RegisterAccountInfo.class,
				new Intent().putExtra("info", driver).putExtra("type", 1).putExtra("name", "李强")).setup().get();
		type(info, R.id.carStyle, "10001234");
		type(info, R.id.bank, "财付通");
		// With the server stopped, the submit request fails, so the screen must show the error
		// toast and stay open.
		server.server.stop();
		click(info, R.id.next_btn_2);
		// The toast comes from the failed request's callback, so it is polled for and not read at
		// once.
		ServerRule.await(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(info.isFinishing());
	}

	@Test
	public void theWatchersAllowNextOnlyWithBankAccountAndNameFilled() throws Exception {
		// This test needs no login: in the type 0 path, next starts RegisterLicenseInfo with the
		// filled entity and the test expects no server reply.
		RegisterDriverInfo driver = new RegisterDriverInfo();
		driver.setAccountType(2);
		RegisterAccountInfo info = Robolectric.buildActivity(RegisterAccountInfo.class,
				new Intent().putExtra("info", driver).putExtra("type", 0)).setup().get();
		type(info, R.id.carStyle, "zhou@example.com");
		// Only the account number is filled, and the empty name keeps next disabled.
		assertFalse(info.nextButton.isEnabled());
		// A name of spaces alone counts as empty, so the watchers trim before they check.
		type(info, R.id.Name, "  ");
		assertFalse(info.nextButton.isEnabled());
		type(info, R.id.Name, "周平");
		assertTrue(info.nextButton.isEnabled());
		// A whitespace-only account number disables next again.
		type(info, R.id.carStyle, " ");
		assertFalse(info.nextButton.isEnabled());
		type(info, R.id.carStyle, "zhou@example.com");
		// Clearing the bank disables next; the test refills it only through the picker.
		type(info, R.id.bank, "");
		assertFalse(info.nextButton.isEnabled());

		// Clicking the bank field starts BankInfoSelect for a result, so the test answers it by
		// hand.
		info.findViewById(R.id.bank).performClick();
		Intent select = started(BankInfoSelect.class);
		BankInfoSelect banks = Robolectric.buildActivity(BankInfoSelect.class, select).setup().get();
		// Row 1 of the bank list is the bank name asserted below.
		shadowOf((ListView) banks.findViewById(R.id.bank_listview)).performItemClick(1);
		shadowOf(info).receiveResult(select, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
		assertEquals("中国农业银行", ((EditText) info.findViewById(R.id.bank)).getText().toString());
		click(info, R.id.next_btn_2);

		// The entity passed on carries the account number, the bank as account name, the name, and
		// account type 2 from the input entity.
		RegisterDriverInfo next = (RegisterDriverInfo) started(RegisterLicenseInfo.class).getSerializableExtra("info");
		assertEquals("zhou@example.com", next.getAccountNumber());
		assertEquals("中国农业银行", next.getAccountName());
		assertEquals("周平", next.getName());
		assertEquals(2, next.getAccountType());
	}
}
