/*
 * Runs the driver's home screen. onCreate first checks for a stored user key. If one exists,
 * initView binds the views and starts the background services, the update check, the penalty
 * dialog, location and the push SDK. It then hands data loading to an OrderHelper that reports
 * back through the setter and show methods, which write into the views. Typed results from helpers
 * go through handleReturn to a ResultDispatcher built with this activity. The static instance and
 * the MessageClient.activities and OrderNavigator.resultCallbacks lists let other code reach the
 * live screen; the lifecycle methods add and remove it. driverState and enterpriseState decide
 * where the personal-center button leads, and onPause zeroes both.
 */
package com.lanrono.driver.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrono.driver.Entity.Order;
import com.lanrono.driver.app.ActivityStack;
import com.lanrono.driver.app.AppConfig;
import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.app.AppUtils;
import com.lanrono.driver.bean.AdMode;
import com.lanrono.driver.bean.PushMode;
import com.lanrono.driver.bean.ReturnMode;
import com.lanrono.driver.constant.StatusCode;
import com.lanrono.driver.customview.CustomSelectDialog;
import com.lanrono.driver.customview.CustomToast;
import com.lanrono.driver.presenter.OrderHelper;
import com.lanrono.driver.presenter.ResultDispatcher;
import com.lanrono.driver.request.MessageClient;
import com.lanrono.driver.request.ConnectivityListener;
import com.lanrono.driver.request.JsonUtil;
import com.lanrono.driver.request.LocationController;
import com.lanrono.driver.request.OrderManager;
import com.lanrono.driver.request.RequestJson;
import com.lanrono.driver.server.MessageService;
import com.lanrono.driver.server.PinCheService;
import com.lanrono.driver.ui.AdBannerFactory;
import com.lanrono.driver.ui.AlertDialogBuilder;
import com.lanrono.driver.ui.ConfirmDialog;
import com.lanrono.driver.ui.DriverPenaltyDialog;
import com.lanrono.driver.ui.OrderCheckAdapter;
import com.lanrono.driver.ui.OrderNavigator;
import com.lanrono.driver.ui.PushOrderDialog;
import com.lanrono.driver.ui.ResultCallback;
import com.lanrono.driver.util.PreferenceUtil;
import com.lanrono.driver.util.RequestSender;
import com.lanrono.driver.util.RoundAngleImageView;
import com.lanrono.driver.util.ToastUtil;
import com.lanrono.driver.view.ConfirmListener;
import com.lanrono.driver.view.DialogListener;
import com.example.aapinche_driver.R;
import com.igexin.sdk.PushManager;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * One object serves as click handler, result callback and dialog listener for its own views and
 * helpers, so every callback below runs against the same fields set up in initView.
 */
public class HomePageOne extends Activity implements View.OnClickListener, ResultCallback, ConnectivityListener, DialogListener, ConfirmListener {
    public PushOrderDialog pushOrderDialog;
    public DriverPenaltyDialog penaltyDialog;
    /**
     * Filled by setFirstCount, setSecondCount and setThirdCount. countOne > 0 is the gate for the
     * mode-selection dialog in onClick; zero means the counts have not arrived yet.
     */
    int countOne, countTwo, countThree;
    int firstPosition, secondPosition, thirdPosition;
    /**
     * Only read when driverState is 10, where values 1 to 5 pick an audit screen and anything else
     * falls back to CarPoolingLoading; onPause resets it to 0.
     */
    int enterpriseState;
    /**
     * Selects the activity the personal-center button opens. 0, the value after every onPause, and
     * any value outside 1 to 12 lead to CarPoolingLoading.
     */
    int driverState = 0;
    int enterpriseId;
    /**
     * These enterprise fields start as empty strings, so they go into intent extras as "" rather
     * than null unless something assigns null later.
     */
    String remarks = "";
    String enterpriseName = "";
    String enterpriseEmail = "";
    String enterpriseImg = "";
    private String forcingUpdateConfig;
    private Button modelButton;
    private Button overButton;
    private Button personalCenterButton;
    private TextView driverNameView, ordersNumView, moneyNumView, levelView, responseTimeView, successPercentView,
            onTimePercentView, notCompleteOrderNumView, promotionNumView;
    private LinearLayout unorderNumLayout, unmoneyLayout;
    /**
     * Assigned in initView before the OrderHelper is created; handleReturn and sendResult
     * dereference it, so they need initView to have run.
     */
    private ResultDispatcher dialogListener;
    private ListView listView;
    private OrderCheckAdapter orderAdapter;
    private RoundAngleImageView headView;
    /**
     * Holds the last type given to showWorkState and is handed back to OrderHelper.toggleWork when
     * the over button is tapped; it stays 0 until the first showWorkState call.
     */
    private int overState;
    private Handler emptyHandler = new EmptyMessageHandler(this);
    private ConfirmDialog confirmDialog;

    private String startReason = "";
    /**
     * Set in onCreate before the login check, so it points at this activity even when checkLogin
     * finishes it, until onDestroy clears it.
     */
    public static HomePageOne instance;
    public Context context;
    List adList = new ArrayList<>();
    public AlertDialogBuilder alertDialogBuilder;
    public Handler serviceInitHandler = new ServiceInitHandler(this);
    OrderHelper refresher;

    public static boolean isActive = true;
    public LinearLayout homeListLayout;
    ImageView adView;
    /**
     * Starts true for each new activity; setupUpdate sets it false when the installed version is
     * listed as exempt.
     */
    boolean forceUpdate = true;

    protected UpdateResponse updateResponse;

    /**
     * onResume() calls this even when checkLogin() failed in onCreate(), and initView() never ran
     * in that case. The refresher null check covers it. Any non-zero state defers the work by
     * 1500 ms through RefreshRunnable.
     */
    public void refresh(int state) {
        if (state == 0) {
            if (refresher != null) {
                refresher.refresh();
            }
        } else {
            // new Handler() binds to the calling thread's Looper, so this branch must run on a
            // thread that has one, such as the main thread in lifecycle callbacks. For example,
            // onNewIntent with value "10" lands here and RefreshRunnable runs 1.5 seconds later.
            new Handler().postDelayed(new RefreshRunnable(this), 1500L);
        }
    }

    /**
     * A new LocationController is created on each call. The catch keeps a location failure from
     * escaping initView, where it would otherwise skip PushManager initialization on the following
     * line.
     */
    private void startLocation() {
        try {
            LocationController mLocationController = new LocationController(context);
            mLocationController.startLocation(new LocationAdListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleReturn(int type, ReturnMode returnMode) {
        dialogListener.handle(type, returnMode);
    }

    @Override
    public void sendResult(int type, ReturnMode returnMode) {
        handleReturn(type, returnMode);
    }

    @Override
    public void showWorkState(int type, String text) {
        if (type == 1) {
            overButton.setText(Html.fromHtml("<font color='#e52f16'>" + text + "</font><br/>" + "已关"));
        } else {
            overButton.setText(Html.fromHtml("已开<br/><font color='#e52f16'>" + text + "</font>"));
        }
        overState = type;
    }

    @Override
    public void openOrder(Order order) {
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), GetCaseSuccess.class);
        intent.putExtra("value", 1);
        Bundle bundle = new Bundle();
        bundle.putSerializable("mode", order);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * The tag is set to the path, and the default head drawable is shown at once, so the view
     * never keeps a previous image while Picasso loads. Picasso resizes to a 100 dp square,
     * center-crops, and decodes as RGB_565, which uses 2 bytes per pixel instead of 4.
     * synchronized(this) serializes overlapping calls on this activity.
     */
    public void loadHeadImage(ImageView imageView, String headImagePath) {
        synchronized (this) {
            imageView.setTag(headImagePath);
            imageView.setImageResource(R.drawable.homepage_head);
            // A null or empty path leaves only the default drawable and starts no network load.
            if (headImagePath != null && !headImagePath.equals("")) {
                Picasso.with(context).load(headImagePath)
                        .placeholder(R.drawable.homepage_head)
                        .error(R.drawable.homepage_head)
                        .resize(AppUtils.dpToPx(100.0F, context), AppUtils.dpToPx(100.0F, context))
                        .centerCrop()
                        .config(Bitmap.Config.RGB_565)
                        .into(imageView);
            }
        }
    }

    /**
     * The second getInstance() call is a fallback for when the listener overload throws. If both
     * calls fail and pushOrderDialog is still null, showPush throws inside the try below. That also
     * clears the order manager and resets its state to NONE.
     */
    public void handlePush(PushMode pushMode) {
        try {
            pushOrderDialog = PushOrderDialog.getInstance(context, dialogListener);
            // The dialog is shown before showPush fills it with the push content, on every push.
            pushOrderDialog.show();
        } catch (Exception e1) {
            try {
                pushOrderDialog = PushOrderDialog.getInstance(context);
                pushOrderDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            pushOrderDialog.showPush(context, pushMode);
        } catch (Exception e) {
            e.printStackTrace();

            OrderManager.getInstance().reset();
            OrderManager.getInstance().setStatus(StatusCode.NONE);
        }
    }

    @Override
    public void setMoney(String text) {
        // This setter and the other text setters map null to "" so a missing field blanks the view
        // instead of passing null to setText.
        moneyNumView.setText(text == null ? "" : text);
    }

    @Override
    public void setDriverInfo(String name, String headPath) {
        driverNameView.setText(name == null ? "" : name);
        // A null headPath leaves the current image untouched. An empty string still goes to
        // loadHeadImage, which resets the view to the default drawable.
        if (headPath != null) {
            loadHeadImage(headView, headPath);
        }
    }

    @Override
    public void onResult(String title, String message, String code) {
        // Does not show the notice directly. It first re-queries the travel state, and
        // OrderStateObserver carries the title, message and code for when the answer comes back.
        requestTravelState(title, message, code);
    }

    /**
     * With zero or one order, a new adapter is built and attached. With more than one, an existing
     * adapter is only notified, and one is created and attached when none exists.
     */
    @Override
    public void showOrders(List orderList) {
        // The list area is made visible even for an empty list, which then gets a fresh adapter
        // over zero rows; a null list throws on size().
        homeListLayout.setVisibility(View.VISIBLE);
        if (orderList.size() > 1) {
            if (orderAdapter == null) {
                orderAdapter = new OrderCheckAdapter(context, orderList);
                listView.setAdapter(orderAdapter);
            }
            orderAdapter.notifyDataSetChanged();
        } else {
            orderAdapter = new OrderCheckAdapter(context, orderList);
            listView.setAdapter(orderAdapter);
        }
    }

    /**
     * Returns false and finishes the activity when the stored user key is empty. The Login intent
     * carries exit = 1001, and this activity is removed from MessageClient.activities so that list
     * does not keep a finished screen.
     */
    public boolean checkLogin() {
        boolean result = true;

        // AppContext.getUserKey() must not return null here, or equals throws before any redirect
        // happens.
        if (AppContext.getUserKey().equals("")) {
            if (AppContext.locationService != null) {
                // The location service is closed before leaving, so it does not keep running
                // behind the login screen.
                AppContext.locationService.close();
            }

            Intent intent = new Intent(context, Login.class);
            intent.putExtra("exit", 1001);
            startActivity(intent);
            finish();
            result = false;
            MessageClient.activities.remove(this);
        }
        return result;
    }

    /**
     * Keeps at most one confirm dialog from this method on screen. An existing one is dismissed
     * and replaced with a dialog whose handler is FirstTagHandler. On the first call the handler
     * is SecondTagHandler. Both handlers get the same code, and both dialogs offer the same two
     * buttons.
     */
    final void handleOrderMessage(String title, String message, final String code) {
        if (confirmDialog != null) {
            confirmDialog.dismiss();
            confirmDialog = new ConfirmDialog(context, title, message, R.style.mmdialog,
                    new FirstTagHandler(this, code), "忽略", "查看", 1);
            confirmDialog.show();
        } else {
            confirmDialog = new ConfirmDialog(context, title, message, R.style.mmdialog,
                    new SecondTagHandler(this, code), "忽略", "查看", 1);
            confirmDialog.show();
        }
    }

    @Override
    public void onLoginExpired() {
        // Blanks the stored mUserKey, the same preference the state requests read, then reruns
        // checkLogin to leave the screen.
        PreferenceUtil.put(AppContext.context, "mUserKey", "");
        checkLogin();
    }

    @Override
    public void showCustomToast(int type) {
        // Any failure while building or showing the toast is swallowed silently.
        try {
            CustomToast toast = new CustomToast(context, type);
            toast.show();
        } catch (Exception e) {

        }
    }

    @Override
    public void setOrderCount(String text) {
        ordersNumView.setText(text == null ? "" : text);
    }

    @Override
    public void setRates(String responseTime, String successPercent, String onTimePercent) {
        responseTimeView.setText(responseTime == null ? "" : responseTime);
        successPercentView.setText(successPercent == null ? "" : successPercent);
        onTimePercentView.setText(onTimePercent == null ? "" : onTimePercent);
    }

    @Override
    public void onNetworkChanged(boolean isConnected) {

    }

    @Override
    public void onStatusChanged(int state) {

    }

    @Override
    public void showMessage(String text) {
        AppContext.showToast(context, text);
    }

    @Override
    public void setFirstCount(int num) {
        countOne = num;
    }

    @Override
    public void showNoticeDialog(String text) {
        try {
            final Dialog dialog;
            // The notice dialog can be cancelled with Back, unlike showPaySuccessDialog. Its width
            // is set after show(): for example, on a 1080 px wide display it becomes 864 px. The
            // positive button closes it through CancelDialogClickListener, and any failure here is
            // swallowed.
            dialog = new Dialog(this, R.style.check_Dialog);
            View view = getLayoutInflater().inflate(R.layout.paysuccessdialog, null);
            TextView title = (TextView) view.findViewById(R.id.title);
            Button positiveButton = (Button) view.findViewById(R.id.positiveButton);
            title.setText(text);
            dialog.setContentView(view);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.setCancelable(true);
            dialog.show();
            Display d = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
            android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); //获取对话框当前的参数值
            p.width = (int) (d.getWidth() * 0.8);    //宽度为屏幕80%
            dialog.getWindow().setAttributes(p);     //设置生效
            positiveButton.setOnClickListener(new CancelDialogClickListener(this, dialog));
        } catch (Exception e) {

        }
    }

    @Override
    public void setSecondCount(int num) {
        countTwo = num;
    }

    @Override
    public void setLevel(String levelText) {
        levelView.setText(levelText == null ? "" : levelText);
    }

    @Override
    public void setThirdCount(int num) {
        countThree = num;
    }

    @Override
    public void setUnfinishedOrderCount(String text) {
        notCompleteOrderNumView.setText(text == null ? "" : text);
    }

    @Override
    public void setTaskCount(String text) {
        // A null count clears the view. Otherwise the number is embedded, colored, in a fixed HTML
        // sentence.
        if (text != null) {
            promotionNumView.setText(Html.fromHtml("您还有 <font color='#e52f17'>" + text + "</font> 个赚钱任务"));
        } else {
            promotionNumView.setText("");
        }

    }

    @Override
    public void onClick(View view) {
        // Each case either opens a screen, shows a dialog or asks OrderHelper to act. The
        // transition after the switch runs for every click, including the model and over cases
        // that start no activity.
        switch (view.getId()) {
            case R.id.home_page_unorder_num_ly:// 未完成订单
                Intent unfinishedIntent = new Intent();
                unfinishedIntent.setClass(context, MyOrders.class);
                unfinishedIntent.putExtra("value", 1);
                startActivity(unfinishedIntent);
                break;
            case R.id.home_page_unmoney_ly:// 赚钱任务
                Intent taskIntent = new Intent(context, ExtendWebView.class);
                taskIntent.putExtra("type", 1);
                startActivity(taskIntent);
                break;
            case R.id.homepage_one_remind:// 首页弹窗
                try {
                    // Reads the cached ad list JSON and parses it into AdMode entries. A non-empty
                    // list writes the same string back and shows the view, while an empty one
                    // clears the cache and hides the view. The banner is built from the list in
                    // both cases, and parse or banner errors are printed and swallowed.
                    String actionListString = PreferenceUtil.get(context, "adlist", "");
                    final List actionList = JsonUtil.parseList(actionListString, AdMode.class);
                    try {
                        if (actionList.size() > 0) {
                            PreferenceUtil.put(context, "adlist", actionListString);
                            adView.setVisibility(View.VISIBLE);
                        } else {
                            PreferenceUtil.put(context, "adlist", "");
                            adView.setVisibility(View.INVISIBLE);
                        }
                        AdBannerFactory banner = AdBannerFactory.create(context, actionList);
                        banner.show(adView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                break;
            case R.id.frameLayout1:// 历史订单
                Intent historyIntent = new Intent();
                historyIntent.setClass(getApplicationContext(), MyOrders.class);
                historyIntent.putExtra("value", 2);
                startActivity(historyIntent);
                break;
            case R.id.model:// 模式更换
                try {
                    // Zero counts mean the mode data is not loaded: a refresh is started and the
                    // user is told to retry instead of seeing an empty selector.
                    if (countOne > 0) {
                        CustomSelectDialog dialog = new CustomSelectDialog(context, countOne,
                                countTwo, countThree, new PositionChangeListener(this));
                        dialog.show();
                    } else {
                        refresher.refresh();
                        AppContext.showToast(context, "请稍后再试");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.personal_center:
                // States 2 and 8 both open WaitingPay. States 4 through 7 each show a different
                // toast but all open SetRoute with bs = 2.
                if (driverState == 1) {
                    startActivity(new Intent(context, CarPoolingLoading.class));
                } else if (driverState == 2) {
                    startActivity(new Intent(context, WaitingPay.class));
                } else if (driverState == 3) {
                    startActivity(new Intent(context, OrderSuccess.class));
                } else if (driverState == 4) {
                    ToastUtil.showToast(context, "上班路线未添加");
                    Intent intent = new Intent(context, SetRoute.class);
                    intent.putExtra("bs", 2);
                    startActivity(intent);
                } else if (driverState == 5) {
                    ToastUtil.showToast(context, "下班路线未添加");
                    Intent intent = new Intent(context, SetRoute.class);
                    intent.putExtra("bs", 2);
                    startActivity(intent);
                } else if (driverState == 6) {
                    ToastUtil.showToast(context, "上班路线锁定");
                    Intent intent = new Intent(context, SetRoute.class);
                    intent.putExtra("bs", 2);
                    startActivity(intent);
                } else if (driverState == 7) {
                    ToastUtil.showToast(context, "下班路线锁定");
                    Intent intent = new Intent(context, SetRoute.class);
                    intent.putExtra("bs", 2);
                    startActivity(intent);
                } else if (driverState == 8) {
                    startActivity(new Intent(context, WaitingPay.class));
                } else if (driverState == 9) {
                    Intent intent = new Intent(context, UserAuthentication.class);
                    intent.putExtra("bs", 1);
                    startActivity(intent);
                } else if (driverState == 10) {
                    // An empty enterpriseName takes priority over enterpriseState. Only audit states 3 and 5
                    // also pass the rejection reason.
                    if ("".equals(enterpriseName)) {
                        Intent intent = new Intent(context, WaitingAudit1.class);
                        intent.putExtra("bs", 5);
                        startActivity(intent);
                    } else if (enterpriseState == 1) {
                        Intent intent = new Intent(context, WaitingAudit.class);
                        intent.putExtra("id", enterpriseId);
                        intent.putExtra("email", enterpriseEmail);
                        intent.putExtra("name", enterpriseName);
                        intent.putExtra("image", enterpriseImg);
                        startActivity(intent);
                    } else if (enterpriseState == 2) {
                        Intent intent = new Intent(context, WaitingAudit1.class);
                        intent.putExtra("bs", 1);
                        intent.putExtra("id", enterpriseId);
                        intent.putExtra("email", enterpriseEmail);
                        intent.putExtra("name", enterpriseName);
                        intent.putExtra("image", enterpriseImg);
                        startActivity(intent);
                    } else if (enterpriseState == 3) {
                        Intent intent = new Intent(context, WaitingAudit1.class);
                        intent.putExtra("bs", 1);
                        intent.putExtra("id", enterpriseId);
                        intent.putExtra("email", enterpriseEmail);
                        intent.putExtra("name", enterpriseName);
                        intent.putExtra("reason", remarks);
                        intent.putExtra("image", enterpriseImg);
                        startActivity(intent);
                    } else if (enterpriseState == 4) {
                        startActivity(new Intent(context, CarPoolingLoading.class));
                    } else if (enterpriseState == 5) {
                        Intent intent = new Intent(context, WaitingAudit1.class);
                        intent.putExtra("bs", 2);
                        intent.putExtra("id", enterpriseId);
                        intent.putExtra("email", enterpriseEmail);
                        intent.putExtra("name", enterpriseName);
                        intent.putExtra("image", enterpriseImg);
                        intent.putExtra("reason", remarks);
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(context, CarPoolingLoading.class));
                    }
                } else if (driverState == 11) {
                    startActivity(new Intent(context, InvitationCode.class));
                } else if (driverState == 12) {
                    startActivity(new Intent(context, RegisterCarInfo.class));
                } else {
                    startActivity(new Intent(context, CarPoolingLoading.class));
                }
                break;
            case R.id.over:
                // The current overState is passed as is; this method does not change it, and only
                // showWorkState does.
                refresher.toggleWork(overState);
                break;
            case R.id.head:
                Intent centerIntent = new Intent();
                centerIntent.setClass(context, PersonalCenter.class);
                startActivity(centerIntent);
                break;
        }
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    private void requestCurrentState() {
        // The key may be null when none is stored, and the id defaults to 0. DriverStateObserver
        // handles the answer for this activity.
        RequestSender requestSender = new RequestSender();
        String key = PreferenceUtil.get(getApplicationContext(), "mUserKey", null);
        int id = PreferenceUtil.get(getApplicationContext(), "mUserId", 0);
        String params = RequestJson.buildUserKeyJson(key, id);
        requestSender.send(context, "getcurrentdrivertravelstate", params, new DriverStateObserver(this));

    }

    /**
     * Same endpoint as requestCurrentState(). Only the observer differs: it carries the notice
     * title, message and code. The key may be null when none is stored, and the id defaults to
     * 0.
     */
    private void requestTravelState(String title, String message, String code) {
        RequestSender requestSender = new RequestSender();
        String key = PreferenceUtil.get(getApplicationContext(), "mUserKey", null);
        int id = PreferenceUtil.get(getApplicationContext(), "mUserId", 0);
        String params = RequestJson.buildUserKeyJson(key, id);
        requestSender.send(context, "getcurrentdrivertravelstate", params, new OrderStateObserver(this, code, title, message));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on for as long as this window is visible.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.homepage_one);
        Intent intent = getIntent();
        // Null when the launching intent has no "reason" extra; the check below handles both null
        // and empty.
        startReason = intent.getStringExtra("reason");
        instance = this;
        context = this;
        Log.i("HomePageOne", "HomePage-start--");

        if (checkLogin()) {
            // A MessageClient is created only when none exists, so one created by an earlier
            // screen is kept and shared.
            if (AppContext.locationService == null) {
                AppContext.locationService = new MessageClient();
            }
            ActivityStack.getInstance().add(this);
            MessageClient.activities.add(this);
            initView();
            // "".equals(null) is false, so the separate null test is what stops a missing reason
            // from reaching the dialog.
            if (!"".equals(startReason) && startReason != null) {
                showPaySuccessDialog(startReason);
            }
        }
    }

    /**
     * The dialog is skipped once penaltyKey is true. This class never sets that flag.
     */
    private void showPenaltyDialog() {
        if (PreferenceUtil.get(context, AppConfig.penaltyKey, false)) {
            return;
        }
        try {
            penaltyDialog = new DriverPenaltyDialog(context, R.style.mmdialog);
            penaltyDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ForcingUpdateDriver_Android is a comma-separated list. An entry exempts this build when it
     * equals the installed versionName. For example, with "2.0.1,2.0.3", version "2.0.3" is
     * exempt, while "2.0" and "2.1" store forcingUpdateKey = 1. An empty value skips the check
     * entirely.
     */
    private void setupUpdate() {
        //检查更新
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        // The config parameter is read after the update call; a null return from getConfigParams
        // would throw on equals before the try block.
        UmengUpdateAgent.update(this);
        UmengUpdateAgent.setDeltaUpdate(false);
        forcingUpdateConfig = MobclickAgent.getConfigParams(context, "ForcingUpdateDriver_Android");
        if (!forcingUpdateConfig.equals("")) {
            try {
                String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                String[] configVersionList = forcingUpdateConfig.split(",");
                for (String configVersion : configVersionList) {
                    if (configVersion.equals(version)) {
                        // forceUpdate starts true and is never set back to true, so one
                        // match disables the flag for this activity's lifetime.
                        forceUpdate = false;
                        break;
                    }
                }
                if (forceUpdate) {
                    // Only ever writes 1; nothing in this class clears the key, so a value stored
                    // on an earlier launch remains even after the build becomes exempt.
                    PreferenceUtil.put(context, AppConfig.forcingUpdateKey, 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The update and dialog listeners are registered on the update agent after the update
        // check has been started.
        UmengUpdateAgent.setUpdateListener(new UpdateListener(this));
        UmengUpdateAgent.setDialogListener(new UpdateDialogButtonListener(this));
    }

    private void initView() {
        // Views are looked up before any listener is set, and the services start afterwards.
        // dialogListener is assigned before refresher.init(), so any result delivered during init
        // finds a dispatcher.
        homeListLayout = (LinearLayout) findViewById(R.id.home_page_list);
        // Sets the list background to alpha 180 of 255, about 71 percent opaque; the layout must
        // give this view a background, or getBackground returns null and this throws.
        homeListLayout.getBackground().setAlpha(180);
        headView = (RoundAngleImageView) findViewById(R.id.head);
        driverNameView = (TextView) findViewById(R.id.driver_name);
        unorderNumLayout = (LinearLayout) findViewById(R.id.home_page_unorder_num_ly);
        unmoneyLayout = (LinearLayout) findViewById(R.id.home_page_unmoney_ly);
        adView = (ImageView) findViewById(R.id.homepage_one_remind);
        ordersNumView = (TextView) findViewById(R.id.orders_num);
        moneyNumView = (TextView) findViewById(R.id.money_num);
        levelView = (TextView) findViewById(R.id.level);
        responseTimeView = (TextView) findViewById(R.id.response_time);
        successPercentView = (TextView) findViewById(R.id.success_persent);
        onTimePercentView = (TextView) findViewById(R.id.ontime_persent);
        notCompleteOrderNumView = (TextView) findViewById(R.id.not_complete_order_num);
        promotionNumView = (TextView) findViewById(R.id.tuiguang_num);
        modelButton = (Button) findViewById(R.id.model);
        overButton = (Button) findViewById(R.id.over);
        personalCenterButton = (Button) findViewById(R.id.personal_center);
        modelButton.setOnClickListener(this);
        overButton.setOnClickListener(this);
        unmoneyLayout.setOnClickListener(this);
        unorderNumLayout.setOnClickListener(this);
        adView.setOnClickListener(this);
        personalCenterButton.setOnClickListener(this);
        headView.setOnClickListener(this);
        listView = (ListView) findViewById(R.id.homepage_one_list_bg);
        startServices();
        setupUpdate();
        showPenaltyDialog();
        dialogListener = new ResultDispatcher(this);
        refresher = new OrderHelper(this, context);
        refresher.init();
        startLocation();
        PushManager.getInstance().initialize(getApplicationContext());
    }

    /**
     * Shows the launch reason with the warning icon and hides the title. Because it is not
     * cancelable, only the positive button, through DismissDialogClickListener, can close it. Its
     * width is set to 80 percent of the display, like the notice dialog.
     */
    private void showPaySuccessDialog(String text) {
        final Dialog dialog;
        dialog = new Dialog(context, R.style.check_Dialog);
        View view = getLayoutInflater().inflate(R.layout.paysuccessdialog, null);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView message = (TextView) view.findViewById(R.id.message);
        ImageView check = (ImageView) view.findViewById(R.id.success_img);
        title.setVisibility(View.GONE);
        message.setText(text);
        check.setImageResource(R.drawable.warm);
        message.setGravity(Gravity.CENTER);
        message.setTextColor(getResources().getColor(R.color.text_black));
        Button positiveButton = (Button) view.findViewById(R.id.positiveButton);
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCancelable(false);
        dialog.show();
        Display d = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); //获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.8);    //宽度为屏幕80%
        dialog.getWindow().setAttributes(p);     //设置生效
        positiveButton.setOnClickListener(new DismissDialogClickListener(this, dialog));
    }

    /**
     * instance is cleared, and the activity leaves MessageClient.activities, so static users stop
     * reaching a destroyed activity. alertDialogBuilder may never have been assigned, and the
     * catch absorbs that along with any dismiss failure.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
        MessageClient.activities.remove(this);

        // The null listener is cast to pick the listener overload of getInstance; its isShowing
        // result decides whether the field pushOrderDialog is dismissed.
        if (PushOrderDialog.getInstance(context, (ResultDispatcher) null).isShowing()) {
            pushOrderDialog.dismiss();
        }
        // Leaves the order manager in the NONE state whenever the home screen is destroyed.
        OrderManager.getInstance().setStatus(StatusCode.NONE);
        AppConfig.logError("HomePageOne", "主界面关闭");
        try {
            alertDialogBuilder.getDialog().dismiss();
        } catch (Exception e) {

        }
    }

    private void startServices() {
        // Both services are started rather than bound; starting one that is already running
        // delivers another start command to it instead of creating a second instance.
        Intent intent = new Intent(context, PinCheService.class);
        Log.i("Welcom", "bindService()");
        startService(intent);
        startService(new Intent(context, MessageService.class));
        Log.i("Welcom", " MessageServiceService()");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Home is reported as not handled.
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            return false;
        }
        // Back sends the whole task to the background instead of finishing, so this activity and
        // its state stay alive.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getStringExtra returns null if "value" was put as an int, so only a String "10" triggers
        // the delayed refresh.
        String value = intent.getStringExtra("value");
        if (value != null && value.equals("10")) {
            refresh(1);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the add in onResume, so this activity receives navigator results only while
        // it is in the foreground.
        OrderNavigator.resultCallbacks.remove(this);
        driverState = 0;
        enterpriseState = 0;
    }

    /**
     * refresh(0) runs before the key check and relies on its own null guard. An empty key
     * stops PinCheService and finishes every activity, not just this one.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppContext.currentPage = "HomePageOne";
        // Registered on each resume and removed on each pause, so it is listed at most once while
        // the pairs stay balanced.
        OrderNavigator.resultCallbacks.add(this);
        refresh(0);
        if (AppContext.getUserKey().equals("")) {
            if (AppContext.locationService != null) {
                AppContext.locationService.close();
            }
            Intent intent = new Intent(context, Login.class);
            intent.putExtra("exit", 1001);
            startActivity(intent);
            finish();
            stopService(new Intent(context, PinCheService.class));
            // Closes every activity in ActivityStack after this one has started Login.
            ActivityStack.getInstance().finishAll();
        } else {
            MobclickAgent.onPageStart("HomePageOne"); //统计页面
            MobclickAgent.onResume(this);          //统计时长
            if (AppContext.locationService == null) {
                AppContext.locationService = new MessageClient();
            }
            // driverState and enterpriseState were cleared in onPause(), so the personal-center routing
            // depends on this answer arriving.
            requestCurrentState();
        }
    }
}
