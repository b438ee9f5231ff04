/*
 * Handles the reply to an address search for the Linesetup screen. The reply is unwrapped twice:
 * the outer envelope's Data is itself parsed as a ReturnMode, and that inner envelope's success
 * flag and Data list decide the outcome. A non-empty result is stored on the screen and handed to
 * MathItemsActivity for a pick, with request code 10.
 */
package com.lanrono.driver.activity;

import android.content.Intent;
import android.os.Parcelable;

import com.lanrono.driver.Entity.AdressInfo;
import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.net.NetManager.JSONObserver;
import com.lanrono.driver.request.JsonUtil;
import com.lanrono.driver.util.ToastUtil;

import java.util.ArrayList;

import org.json.JSONObject;

class AddressSearchObserver implements JSONObserver {

	final Linesetup linesetup;

	AddressSearchObserver(Linesetup setup) {
		super();
		this.linesetup = setup;
	}

	@Override
	public void success(String paramString) {
	}

	@Override
	public void success(JSONObject paramJSONObject) {
		linesetup.dismissLoading();
		try {
			ReturnMode returnMode = JsonUtil.fromJson(
					paramJSONObject.toString(), ReturnMode.class);
			// Data carries a second envelope as text, so the success flag tested below is the
			// inner one, not the outer one.
			ReturnMode temp = JsonUtil.fromJson(
					returnMode.getData().toString().trim().toString(),
					ReturnMode.class);
			boolean success = temp.getSuccess();
			if (success) {
				linesetup.items = JsonUtil.parseList(temp.getData()
						.toString().trim(), AdressInfo.class);
				if (linesetup.items.size() > 0) {
					// The screen's current adressInfo is put first, so the chooser gets one more
					// entry than the search returned and index 0 is the existing address.
					linesetup.items.add(0, linesetup.adressInfo);
					Intent intent = new Intent(linesetup.context,
							MathItemsActivity.class);
					intent.putParcelableArrayListExtra(
							MathItemsActivity.extraKey, (ArrayList<? extends Parcelable>) linesetup.items);
					intent.putExtra("searchType", linesetup.placeType);
					linesetup.startActivityForResult(intent, 10);
				}
			} else {
				// On refusal the outer envelope's message is shown, not the inner one's; an empty
				// result list shows nothing at all.
				ToastUtil.showMessage(linesetup.getApplicationContext(),
						returnMode.getMsg());
			}
		} catch (Exception t) {
			// Any parse or cast failure is only logged, and since loading was already dismissed
			// the screen stays as it was.
			t.printStackTrace();
		}
	}

	@Override
	public void onstart() {
	}

	@Override
	public void failure(String paramString) {
		linesetup.dismissLoading();
	}
}
