/*
 * Gives titled screens a common lifecycle: onCreate runs initContentView, initView, initData and
 * initListener in that order, registers the activity, creates a TimeoutWatcher and sends the
 * stored user's coordinates. onConnected and onFinish pair up to show and dismiss the loading
 * dialog, while sendResult, sendFlag and handleServerCode turn outcomes into Messages for handler.
 * Server notice codes are dropped, posted to handler or shown as a dialog depending on
 * AppContext.currentPage. The back key and back(View) leave through finish, which may reopen
 * HomePageOne.
 */
package com.lanrono.driver.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lanrono.driver.app.ActivityStack;
import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.app.callback.ConnectCallback;
import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.request.ConnectivityListener;
import com.lanrono.driver.request.RequestJson;
import com.lanrono.driver.ui.AlertDialogBuilder;
import com.lanrono.driver.ui.OrderNavigator;
import com.lanrono.driver.ui.ResultCallback;
import com.lanrono.driver.util.PreferenceUtil;
import com.lanrono.driver.util.RequestSender;
import com.example.aapinche_driver.R;
import com.umeng.analytics.MobclickAgent;

/**
 * Base for screens with the shared title bar. It registers itself in both activity stacks and in
 * OrderNavigator.resultCallbacks, and shows a loading dialog for requests. Results go to the
 * subclass's handler, which may be null.
 */
public abstract class BaseTitleActivity extends Activity implements ResultCallback, ConnectCallback, ConnectivityListener, ServerCodeHandler {
    private AlertDialogBuilder dialog;
    public Context context;
    /**
     * When true, finish starts HomePageOne if none exists; false by default and set through
     * setReturnToHome.
     */
    private boolean returnToHome = false;
    private TextView rightTextView;
    private TextView titleTextView;

    public LoadingDialog loadingDialog;
    /**
     * Receiver of the Messages from sendResult, sendFlag and handleServerCode; this class never
     * assigns it, so a subclass must set it.
     */
    public Handler handler;
    /**
     * Page name given to MobclickAgent in onResume and onPause; set it during onCreate so both
     * calls report the same name.
     */
    public String pageName;
    /**
     * Created in onCreate after the init hooks, so it is still null while they run; onFinish stops
     * it only when running.
     */
    public TimeoutWatcher loadingHelper;

    public abstract void initData();
    public abstract void initListener();

    public abstract void initView();

    /**
     * Runs before initView; screens that set their layout here override it.
     */
    public void initContentView() {
    }

    private void showRightButton(String rightButtonText, View.OnClickListener listener) {
        try {
            getRightTextView().setVisibility(View.VISIBLE);
            setRightText(rightButtonText);
            if (listener != null) {
                getRightTextView().setOnClickListener(listener);
            }
        } catch (Exception e) {
            // Failures, such as a missing right view, are only logged.
            e.printStackTrace();
        }
    }

    /**
     * User id defaults to 0 when none is stored. DemandStateObserver gets the notice code, title
     * and message to act on the reply.
     */
    private void requestCurrentTravelState(String title, String message, String code) {
        new RequestSender().send(this.context, "getcurrentdrivertravelstate", RequestJson.buildKeyUserOnlyJson(PreferenceUtil.get(getApplicationContext(), "mUserKey", null), PreferenceUtil.get(getApplicationContext(), "mUserId", 0)), new DemandStateObserver(this, code, title, message));
    }

    // Depending on the server code and the current page, either ignores it, forwards it to the handler or shows the dialog.
    public final void handleServerCode(String title, String message, String key) {
        // On the Login page every code is ignored. Worked example: key 10003 on WaitingPay skips
        // the first branch, lands in the final else and posts what 10011, not 10003; the same key
        // on any page outside the three named there reaches the dialog.
        if (!AppContext.currentPage.equals("Login")) {
            if ("10001".equals(key)) {
                if (AppContext.currentPage.equals("CarPoolingLoading") || AppContext.currentPage.equals("WorkCarpooling")
                        || AppContext.currentPage.equals("WaitingPay") || AppContext.currentPage.equals("OrderSuccess")) {
                    return;
                }
            } else if (!"10011".equals(key) && !"10003".equals(key)) {
                // Keys other than 10011 and 10003 arrive here; any key not matched by the tests
                // below falls through to the dialog.
                if ("10004".equals(key)) {
                    if (AppContext.currentPage.equals("CarPoolingLoading") || AppContext.currentPage.equals("WorkCarpooling")
                            || AppContext.currentPage.equals("WaitingPay")) {
                        return;
                    }
                } else if ("10014".equals(key)) {
                    if (AppContext.currentPage.equals("CarPoolingLoading") || AppContext.currentPage.equals("WorkCarpooling")
                            || AppContext.currentPage.equals("WaitingPay")) {
                        return;
                    }
                    if (AppContext.currentPage.equals("OrderSuccess")) {
                        this.handler.sendEmptyMessage(10014);
                        return;
                    }
                } else if ("10015".equals(key)) {
                    // 10015 is posted to handler on both WaitingPay and OrderSuccess and dropped
                    // on the two carpooling pages.
                    if (AppContext.currentPage.equals("CarPoolingLoading") || AppContext.currentPage.equals("WorkCarpooling")) {
                        return;
                    }
                    if (AppContext.currentPage.equals("WaitingPay")) {
                        this.handler.sendEmptyMessage(10015);
                        return;
                    }
                    if (AppContext.currentPage.equals("OrderSuccess")) {
                        this.handler.sendEmptyMessage(10015);
                        return;
                    }
                } else if ("10003".equals(key)) {
                    if (AppContext.currentPage.equals("CarPoolingLoading") || AppContext.currentPage.equals("WorkCarpooling")) {
                        return;
                    }
                    if (AppContext.currentPage.equals("WaitingPay")) {
                        this.handler.sendEmptyMessage(10011);
                        return;
                    }
                }
            } else {
                // 10011 and 10003 share this path: dropped on the two carpooling pages, turned
                // into what 10011 on WaitingPay.
                if (AppContext.currentPage.equals("CarPoolingLoading") || AppContext.currentPage.equals("WorkCarpooling")) {
                    return;
                }
                if (AppContext.currentPage.equals("WaitingPay")) {
                    this.handler.sendEmptyMessage(10011);
                    return;
                }
            }
            // Reached by every key that no branch above returned on; the key goes to
            // ShowMessageCallback along with the dialog.
            OrderNavigator.getInstance().showPaySuccessDialog(this.context, title, message, new ShowMessageCallback(this, key));
        }
    }

    @Override
    public void sendResult(int what, ReturnMode mode) {
        // A pooled Message carries the request id in what and the parsed reply in obj; without a
        // handler the result is discarded.
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = mode;
        if (this.handler != null) {
            this.handler.sendMessage(msg);
        }
    }

    @Override
    public void onConnected(Context context, String msg) {
        try {
            // Each call builds a new dialog and overwrites loadingDialog, so onFinish can dismiss
            // only the latest; pair every call with onFinish. Errors while showing are logged.
            this.loadingDialog = new LoadingDialog(context, msg);
            this.loadingDialog.setCancelable(false);
            this.loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showLoading(Context context, String msg) {
        onConnected(context, msg);
    }

    public void dismissLoading() {
        onFinish();
    }

    public void setTitleBar(String title, String r_text, View.OnClickListener listener) {
        // A null title hides the back view and leaves the layout's title text; a null right text
        // leaves the right view untouched.
        if (title == null) {
            findViewById(R.id.titlebar_back).setVisibility(View.GONE);
        } else {
            setTitleText(title);
        }
        if (r_text != null) {
            showRightButton(r_text, listener);
        }
    }

    @Override
    public void onResult(String title, String message, String code) {
        // The notice is not displayed here; it rides along with the travel-state request.
        requestCurrentTravelState(title, message, code);
    }

    public void setReturnToHome(boolean flag) {
        this.returnToHome = flag;
    }

    public void setPageName(String name) {
        this.pageName = name;
    }

    @Override
    public void sendFlag(boolean flag) {
        Message msg = Message.obtain();
        // what 0 is also a valid sendResult id, so a handler tells the two apart by whether obj is
        // a Boolean.
        msg.what = 0;
        msg.obj = Boolean.valueOf(flag);
        if (this.handler != null) {
            this.handler.sendMessage(msg);
        }
    }

    public void back(View v) {
        finish();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    public void onFailure(String str) {
        if (!isFinishing()) {
            AppContext.showToast(this, str);
        }
    }

    @Override
    public void onFinish() {
        // Stops the timeout first, then cancels the dialog; both checks make extra calls do
        // nothing, which onDestroy relies on.
        if (this.loadingHelper != null && this.loadingHelper.running) {
            this.loadingHelper.stop();
        }
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            try {
                this.loadingDialog.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setTitleText(String text) {
        getTitleTextView().setText(text);
    }

    public TextView getTitleTextView() {
        if (this.titleTextView == null) {
            this.titleTextView = (TextView) findViewById(R.id.titlebar_title);
        }
        return this.titleTextView;
    }

    public void setRightText(String text) {
        getRightTextView().setText(text);
    }

    public TextView getRightTextView() {
        if (this.rightTextView == null) {
            this.rightTextView = (TextView) findViewById(R.id.titlebar_rigth_tv);
        }
        return this.rightTextView;
    }

    @Override
    public void finish() {
        // The home page is started only if returnToHome is set and HomePageOne.instance is null,
        // so an open home page is not duplicated.
        super.finish();
        if (HomePageOne.instance == null && this.returnToHome) {
            startActivity(new Intent(this, HomePageOne.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initContentView runs first so initView can find the views of the layout it set.
        initContentView();
        initView();
        // Assigned after initView, so initView sees context as null while initData and
        // initListener see this activity.
        this.context = this;
        initData();
        initListener();
        ActivityStack.getInstance().add(this);
        com.lanrono.driver.request.MessageClient.activities.add(this);
        this.loadingHelper = new TimeoutWatcher(this);
        String mUserKey = PreferenceUtil.get(getApplicationContext(), "mUserKey", null);
        // Coordinates from AppContext are sent only when a non-empty user key is stored; the reply
        // goes to SilentReturnModeObserver.
        if (mUserKey != null && !mUserKey.equals("")) {
            new RequestSender().send(this.context, "updatecoordinate", RequestJson.buildLocationUserJson(PreferenceUtil.get(getApplicationContext(), "mUserKey", null), PreferenceUtil.get(getApplicationContext(), "mUserId", 0), AppContext.latitude, AppContext.longitude), new SilentReturnModeObserver(this));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (this.dialog != null) {
                this.dialog.create().cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        onFinish();
        com.lanrono.driver.request.MessageClient.activities.remove(this);
        ActivityStack.getInstance().remove(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the press-down of the back key is handled here; everything
        // else goes to the default handling.
        if (event.getAction() != KeyEvent.ACTION_DOWN || event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // Consumes the back press with the same exit animation as back(View), so default back
        // handling does not run too.
        finish();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.pageName);
        MobclickAgent.onPause(this);
        // The activity is in OrderNavigator.resultCallbacks only between onResume and onPause.
        OrderNavigator.resultCallbacks.remove(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // pageName is reported as it stands, so it must already be set when onResume runs.
        MobclickAgent.onPageStart(this.pageName);
        MobclickAgent.onResume(this);
        OrderNavigator.resultCallbacks.add(this);
    }
}
