/*
 * When the request layer reports the button state as enabled, this callback turns on nextButton of
 * the GetCaseSuccess screen it was built for.
 */
package com.lanrono.driver.activity;

import com.lanrono.driver.request.ButtonStateCallback;

class ButtonEnableCallback implements ButtonStateCallback {
    final GetCaseSuccess getCaseSuccess;
    
    ButtonEnableCallback(GetCaseSuccess success) {
        this.getCaseSuccess = success;
    }

    @Override
    public void onEnabled() {
        getCaseSuccess.nextButton.setEnabled(true);
    }
}
