/*
 * Drives the top-up amount screen under Robolectric. Confirming without touching any box must send
 * a default amount to PayBank. The amount boxes must act as a single choice. The balance link must
 * open BalanceCharge.
 */
package com.lanrono.driver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import com.example.aapinche_driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageMoneyPayTest {

	@Test
	public void thePickedAmountGoesToPayBankAndTheBoxesActAsOneChoice() {
		MessageMoneyPay pay = Robolectric.buildActivity(MessageMoneyPay.class, new Intent()).setup().get();
		// No box has been touched yet, so the "10" expected below is the amount the screen starts
		// with.
		pay.findViewById(R.id.setmoney_sure).performClick();
		Intent next = shadowOf(pay).getNextStartedActivity();
		assertEquals(PayBank.class.getName(), next.getComponent().getClassName());
		assertEquals("10", next.getStringExtra("money"));

		// Checking one box and then another must leave only the last one checked.
		pay.findViewById(R.id.pay_money_wusi).performClick();
		pay.findViewById(R.id.pay_money_three).performClick();
		assertFalse(((CheckBox) pay.findViewById(R.id.pay_money_wusi)).isChecked());
		assertTrue(((CheckBox) pay.findViewById(R.id.pay_money_three)).isChecked());
		// Clicking a box starts no activity; only the confirm button does.
		assertEquals(null, shadowOf(pay).getNextStartedActivity());
		pay.findViewById(R.id.setmoney_sure).performClick();
		// The money extra follows the box checked last, which gives "500" here.
		assertEquals("500", shadowOf(pay).getNextStartedActivity().getStringExtra("money"));

		pay.findViewById(R.id.balancecharge).performClick();
		assertEquals(BalanceCharge.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
	}
}
