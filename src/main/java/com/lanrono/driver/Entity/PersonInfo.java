/*
 * Pairs the driver's name with a nested BankAccount that holds the account number, the account
 * type and the bank name, both levels being plain accessor classes.
 */
package com.lanrono.driver.Entity;

/**
 * The driver's name and bank account.
 */
public class PersonInfo {
	private String Name;
	/**
	 * Starts as null, so getBankAccount returns null until setBankAccount has been called.
	 */
	private BankAccount BankAccount;

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public BankAccount getBankAccount() {
		return BankAccount;
	}

	public void setBankAccount(BankAccount bankAccount) {
		BankAccount = bankAccount;
	}

	/**
	 * accountType: 1 bank card, 2 支付宝, 4 财付通.
	 */
	public static class BankAccount {
		private String Account;
		/**
		 * An int, so an unset type reads as 0, which is none of the listed account types.
		 */
		private int AccountType;
		private String BankName;

		public String getAccount() {
			return Account;
		}

		public void setAccount(String account) {
			Account = account;
		}

		public int getAccountType() {
			return AccountType;
		}

		public void setAccountType(int accountType) {
			AccountType = accountType;
		}

		public String getBankName() {
			return BankName;
		}

		public void setBankName(String bankName) {
			BankName = bankName;
		}
	}
}
