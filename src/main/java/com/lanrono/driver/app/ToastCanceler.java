/*
 * Hides the shared AppContext toast; showToast posts this two seconds after each message.
 */
package com.lanrono.driver.app;

class ToastCanceler implements Runnable
{
    @Override
    public void run() {
        AppContext.toast.cancel();
    }
}
