package com.lanrono.driver.activity;

import android.app.Activity;
import android.content.Intent;

import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.net.NetManager.JSONObserver;
import com.lanrono.driver.util.ToastUtil;
import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

/**
 * Saves the bank account reply. On success it updates the local personInfo with the account sent and
 * closes with RESULT_CANCELED.
 */
class ModifyInformationObserver implements JSONObserver {

	final ModifyInformation modifyInformation;
	/** The account number sent, stored locally once the server has saved it. */
	String account;

	ModifyInformationObserver(ModifyInformation information) {
		super();
		this.modifyInformation = information;
	}

	@Override
	public void success(String result) {

	}

	@Override
	public void success(JSONObject json) {
		ReturnMode returnMode = JSON.parseObject(json.toString(),
				ReturnMode.class);
		boolean success = returnMode.getSuccess();
		// On failure nothing happens: no message, and the screen stays open.
		if (success) {
			// The account sent is stored, not the field as it reads when the reply arrives.
			modifyInformation.personInfo.getBankAccount().setAccount(account);
			String msg = returnMode.getMsg();
			ToastUtil.showToast(modifyInformation.context, msg);
			Intent intent = new Intent();
			modifyInformation.setResult(Activity.RESULT_CANCELED, intent);
			modifyInformation.finish();
		}

	}

	@Override
	public void onstart() {

	}

	@Override
	public void failure(String msg) {

	}

}
