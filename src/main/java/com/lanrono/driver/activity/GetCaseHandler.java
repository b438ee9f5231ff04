package com.lanrono.driver.activity;

import android.os.Handler;
import android.os.Message;

import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.request.MessageClient;

class GetCaseHandler extends Handler {
    final GetCaseSuccess getCaseSuccess;
    
    GetCaseHandler(GetCaseSuccess success) {
        super();
        this.getCaseSuccess = success;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
        // 404 is treated as a timeout. Loading is hidden, and locationService is stopped and
        // replaced with a new MessageClient. what 0 is ignored, and every other value goes to
        // resultHandler with obj as a ReturnMode.
        case 404:
            getCaseSuccess.dismissLoading();
            if (AppContext.locationService != null)
                AppContext.locationService.stop();
            AppContext.locationService = new MessageClient();
            AppContext.showToast(getCaseSuccess.context, "网络连接超时请稍后重试！");
            break;
        case 0:
            break;
        default:
            getCaseSuccess.resultHandler.handleResult(message.what, (ReturnMode) message.obj);
        }
    }
}
