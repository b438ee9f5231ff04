/*
 * Reacts to the last registration reply by resetting app state and moving to HomePageOne. Server
 * replies pass activity.lastInput as the "reason" extra. A network failure passes a fixed prompt
 * instead. A refusal or a failure shows its message as a toast first. Only the JSON reply path
 * dismisses the loading dialog.
 */
package com.lanrono.driver.activity;

import android.content.Intent;

import com.lanrono.driver.app.ActivityStack;
import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.app.AppUtils;
import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.request.JsonUtil;
import com.lanrono.driver.request.MessageClient;
import com.lanrono.driver.customview.PhotoSelectDialog;
import com.lanrono.driver.net.NetManager.JSONObserver;

import java.io.File;

import org.json.JSONObject;

/**
 * Handles the reply to the final registration step. Every outcome (success, server refusal,
 * network failure) ends the same way: the photo folder is deleted, a new MessageClient is made,
 * all activities are closed, and HomePageOne opens.
 */
class RegisterSuccessObserver  implements JSONObserver {

   RegisterPassword activity;
	RegisterSuccessObserver(RegisterPassword registerPassword) {
	this.activity=registerPassword;
	}

	
    @Override
    public void onstart() {
        
    }

    @Override
    public void success(JSONObject data) {
        activity.dismissLoading();
        ReturnMode mode = JsonUtil.fromJson(data.toString(), ReturnMode.class);

        if (mode.getSuccess()) {
            AppUtils.deleteRecursive(new File(PhotoSelectDialog.PHOTO_PATH));
            // A new MessageClient replaces the location service, so later null checks and refresh
            // calls, such as those in the register observers, use this instance.
            AppContext.locationService= new MessageClient();
            // finishAll runs before startActivity, so the screens tracked by ActivityStack are
            // closed before HomePageOne opens. The current activity is still used to start it.
            ActivityStack.getInstance().finishAll();
            Intent intent = new Intent();
            intent.setClass(activity.getApplicationContext(), HomePageOne.class);
            intent.putExtra("reason", activity.lastInput);
            activity.startActivity(intent);

        } else {
            AppContext.showToast(activity.context, mode.getMsg());
            AppUtils.deleteRecursive(new File(PhotoSelectDialog.PHOTO_PATH));
            AppContext.locationService= new MessageClient();
            ActivityStack.getInstance().finishAll();
            Intent intent = new Intent();
            intent.setClass(activity.getApplicationContext(), HomePageOne.class);
            intent.putExtra("reason", activity.lastInput);
            activity.startActivity(intent);
        }
    }

    @Override
    public void success(String content) {
        
    }

    @Override
    public void failure(String msg) {
        AppContext.showToast(activity.context, msg);
        AppUtils.deleteRecursive(new File(PhotoSelectDialog.PHOTO_PATH));
        AppContext.locationService= new MessageClient();
        ActivityStack.getInstance().finishAll();
        Intent intent = new Intent();
        intent.setClass(activity.getApplicationContext(), HomePageOne.class);
        // On this path a fixed prompt is used in place of lastInput.
        intent.putExtra("reason", "注册信息异常，请点击顺路拼车完善");
        activity.startActivity(intent);
    }

}
