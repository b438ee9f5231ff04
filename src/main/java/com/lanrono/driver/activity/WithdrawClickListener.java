/*
 * Validates the withdrawal amount typed into the owner's amountEdit and hands it, still as a
 * string, to GetMoney.withdraw. Rapid repeat clicks caught by AppUtils.isFastClick are ignored.
 */
package com.lanrono.driver.activity;

import android.view.View;

import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.app.AppUtils;
import com.lanrono.driver.util.ToastUtil;

class WithdrawClickListener implements View.OnClickListener
{
	final GetMoney owner;
	WithdrawClickListener(GetMoney activity)
	{
		super();
		this.owner = activity;
	}

	public void onClick(View view)
	{
		if (!AppUtils.isFastClick())
		{
			String money = owner.amountEdit.getText().toString();// 金额
			if (money.equals("") || money == null)
			{
				AppContext.showToast(owner
						.getApplicationContext(), "请输入提款金额!");
			} else
			{
				// Seven or more characters are rejected before parsing, so an all-digit amount is
				// at most 999999.
				if (money.length() >= 7)
				{
					ToastUtil.show(owner.getApplicationContext(),
							"请输入正确提现金额！");
					return;
				}
				int moneys = Integer.valueOf(money);
				// For example, 99 is rejected here, while 100 goes on to withdraw.
				if (moneys < 100)
				{
					AppContext.showToast(owner.context,
							"金额必须大于100");
					return;
				}
				if (money != null && !money.equals(""))
				{
					if (moneys < 1)
					{
						ToastUtil.show(owner
								.getApplicationContext(), "输入金额太小");
					} else
					{
						// 通过验证，提交提现
						owner.withdraw(money);
					}
				} else
				{
					ToastUtil.show(owner.getApplicationContext(),
							"请输入提现金额！");
				}
			}
		}
	}
};
