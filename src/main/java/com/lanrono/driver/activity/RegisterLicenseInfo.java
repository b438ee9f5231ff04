/*
 * Collects the driver's name, ID number, head photo and an optional photo and company, then has
 * the name and number checked by a "checkcard" request. onCreate binds the views, pre-fills the
 * name from the passed RegisterDriverInfo and starts an AMap location request. Photo, head and
 * company results return through onActivityResult under separate request codes and are written
 * both into fields and into driverInfo. The next button is enabled only once name, number and head
 * are present, and submitting validates the number locally before sending. showCheckingDialog and
 * showPassDialog build the follow-up dialogs and start worker threads.
 */
package com.lanrono.driver.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrono.driver.Entity.RegisterDriverInfo;
import com.lanrono.driver.app.AppConfig;
import com.lanrono.driver.app.AppContext;
import com.lanrono.driver.customview.PhotoSelectDialog;
import com.lanrono.driver.request.RequestJson;
import com.lanrono.driver.util.BitmapUtil;
import com.lanrono.driver.util.IdCardUtil;
import com.lanrono.driver.util.RequestSender;
import com.lanrono.driver.util.ToastUtil;
import com.amap.api.location.LocationManagerProxy;
import com.example.aapinche_driver.R;

import java.io.File;

/**
 * 入住司机
 */
public class RegisterLicenseInfo extends BaseTitleActivity implements View.OnClickListener {

    /**
     * Read from the "info" extra and left null if that extra is absent. Submitting, refreshPhoto
     * and the photo, head and company results write into it without a null check, so callers must
     * pass it.
     */
    RegisterDriverInfo driverInfo;
    private ImageView photoView, headView;
    private TextView registerPhotoView, uploadView;
    /**
     * Rebound to the newest checking dialog's view each time showCheckingDialog runs.
     */
    TextView countdownView;
    private RelativeLayout companyArea, thirdArea;
    private TextView companyNameView;
    private Button nextButton;
    private EditText nameEdit, licenseEdit;

    private PhotoSelectDialog photoDialog;
    public Bitmap photoBitmap;

    /**
     * Matches case 3 in onActivityResult, which is handled only with RESULT_OK.
     */
    private final int companyRequestCode = 3;

    Context activityContext;
    LoadingDialog verifyDialog;
    Handler countdownHandler = new RegisterLicenseCountdownHandler(this);
    int countdown = 0;

    private String photoPath = "";

    /**
     * Hold the most recently shown dialogs; each show method replaces its reference with a new
     * dialog.
     */
    Dialog checkingDialog, passDialog;
    Intent pendingIntent;
    LocationManagerProxy locationManager;
    /**
     * Stays empty until a head result (request code 1002) arrives, and the next button stays
     * disabled until then.
     */
    String headPath = "";


    final void openCompanySelect() {
        Intent intent = new Intent(activityContext, SelectCompany.class);
        startActivityForResult(intent, companyRequestCode);
    }

    /**
     * The typed values are copied into driverInfo first, so both checks and the request use the
     * current text. A non-empty string from IdCardUtil.validate counts as invalid, and the number
     * is upper-cased only for this check, not in driverInfo. The head test reads driverInfo, which
     * the 1002 result fills together with headPath.
     */
    private void submitLicense() {
        driverInfo.setName(nameEdit.getText().toString());
        driverInfo.setDriverNumber(licenseEdit.getText().toString());
        if (IdCardUtil.validate(driverInfo.getDriverNumber().toUpperCase()).length() != 0) {
            ToastUtil.show(activityContext, "请输入正确的身份证号码！");
            return;
        }
        if (driverInfo.getHead().equals("")) {
            ToastUtil.show(activityContext, "请上传头像！");
            return;
        }
        checkCard();
    }

    /**
     * Sends only the name and number; the outcome is handled by RegisterLicenseVerifyObserver,
     * built with this activity.
     */
    private void checkCard() {
        RegisterLicenseVerifyObserver cb = new RegisterLicenseVerifyObserver(
                this);
        String info = RequestJson.buildNameCardJson(driverInfo.getName(),
                driverInfo.getDriverNumber());
        RequestSender requestSender = new RequestSender();
        requestSender.send(activityContext, "checkcard", info, cb);
    }

    /**
     * Only the number, name and head path are required; the photo and company are optional for
     * enabling next.
     */
    final void updateNextButton() {
        if (licenseEdit.getText().toString().equals("")
                || nameEdit.getText().toString().equals("")
                || headPath.toString().equals("")) {
            nextButton.setBackgroundResource(R.color.gray);
            nextButton.setEnabled(false);
        } else {
            nextButton.setBackgroundResource(R.drawable.red_button);
            nextButton.setEnabled(true);
        }
    }

    // 显示审核中对话框，倒计时未在进行时启动倒计时
    final void showCheckingDialog() {
        // A new dialog is built on each call and cannot be dismissed with back.
        checkingDialog = new Dialog(this, R.style.check_Dialog);
        View view = getLayoutInflater().inflate(R.layout.dialog_checking, null);
        countdownView = (TextView) view.findViewById(R.id.daojishi);
        checkingDialog.setContentView(view);
        checkingDialog.getWindow().setGravity(Gravity.CENTER);
        checkingDialog.setCancelable(false);
        checkingDialog.show();

        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = checkingDialog.getWindow()
                .getAttributes();
        // Width is 80% of the display width, applied after show(); a 720-pixel display gives 576.
        layoutParams.width = (int) (display.getWidth() * 0.8);
        checkingDialog.getWindow().setAttributes(layoutParams);
        if (countdown <= 0) {
            new RegisterLicenseCountdownThread(this).start();
        }
    }

    /**
     * Also not cancelable. A new RegisterLicenseDelayThread is started on every call, with no
     * running-state check.
     */
    final void showPassDialog() {
        passDialog = new Dialog(this, R.style.check_Dialog);
        // The dialog_check_pass layout is shown with its own text, unlike in RegisterAccountType,
        // which replaces the message and icon.
        View view = getLayoutInflater().inflate(R.layout.dialog_check_pass, null);
        passDialog.setContentView(view);
        passDialog.getWindow().setGravity(Gravity.CENTER);
        passDialog.setCancelable(false);
        passDialog.show();

        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = passDialog.getWindow()
                .getAttributes();
        layoutParams.width = (int) (display.getWidth() * 0.8);
        passDialog.getWindow().setAttributes(layoutParams);
        new RegisterLicenseDelayThread(this).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_license_info);
        try {
            // A failed read leaves driverInfo null; the exception is only printed.
            driverInfo = (RegisterDriverInfo) getIntent().getSerializableExtra("info");
        } catch (Exception e) {
            e.printStackTrace();
        }
        activityContext = this;
        uploadView = (TextView) findViewById(R.id.upload);
        headView = (ImageView) findViewById(R.id.head);
        photoView = (ImageView) findViewById(R.id.photo);
        thirdArea = (RelativeLayout) findViewById(R.id.thirdth);
        thirdArea.setOnClickListener(this);
        headView.setOnClickListener(this);
        registerPhotoView = (TextView) findViewById(R.id.photo_register);
        companyArea = (RelativeLayout) findViewById(R.id.company);
        photoDialog = new PhotoSelectDialog(activityContext);
        photoDialog.setType(3);

        // The company row has its own listener object; onClick has no case for R.id.company.
        companyArea.setOnClickListener(new RegisterLicenseClickListener(this));
        nextButton = (Button) findViewById(R.id.next_btn_4);
        companyNameView = (TextView) findViewById(R.id.companyName);

        licenseEdit = (EditText) findViewById(R.id.licenseCode);
        licenseEdit.addTextChangedListener(new LicenseCodeWatcher(this));
        nameEdit = (EditText) findViewById(R.id.name);
        nameEdit.addTextChangedListener(new NameWatcher(this));
        // The name is pre-filled only when an info object was passed.
        if (driverInfo != null) {
            if (!driverInfo.equals("")) {
                nameEdit.setText(driverInfo.getName());
            }
        }
        nextButton.setOnClickListener(this);
        // Location is requested once at startup with this activity as the context.
        requestLocation(activityContext, -1);
    }

    @Override
    public void initView() {

    }

    /**
     * Replaces activityContext with the given context before obtaining the location manager.
     */
    public void requestLocation(Context context, int type) {
        this.activityContext = context;
        locationManager = LocationManagerProxy.getInstance(activityContext);
        // GPS is enabled on the proxy before location data is requested.
        locationManager.setGpsEnable(true);
        // Updates are delivered to a RegisterLicenseLocationListener built with this activity.
        locationManager.requestLocationData("lbs", -1, 15, new RegisterLicenseLocationListener(this));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    /**
     * Handles the camera result (request code 0) by reading the file the photo dialog recorded,
     * and does nothing when the dialog has no file. A missing file, or an exception from the
     * dialog, shows the same toast. A failure while loading or storing the bitmap is only printed,
     * and the button is still re-checked.
     */
    public void refreshPhoto() {
        try {
            if (photoDialog.getPhotoFile() != null) {
                if (photoDialog.getPhotoFile().exists()) {
                    try {
                        photoBitmap = BitmapUtil.loadBitmap(photoDialog.getPhotoFile().toString(), 200, 200);
                        photoView.setImageBitmap(photoBitmap);
                        photoPath = photoDialog.getPhotoFile().toString();
                        driverInfo.setDriverImage(photoDialog.getPhotoFile().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    updateNextButton();
                } else {
                    AppContext.showToast(activityContext, "照片不存在");
                }
            }
        } catch (Exception e) {
            AppContext.showToast(activityContext, "照片不存在");
        }

    }

    @SuppressLint("NewApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            String filePath;
            switch (requestCode) {
                case 0: { // 拍摄
                    refreshPhoto();
                    break;
                }
                // Request code 1 hands the dialog's own Uri back to handlePhoto.
                case 1: {
                    photoDialog.handlePhoto(photoDialog.getPhotoUri());
                    break;
                }
                case 3:
                    driverInfo.setCompanyID(data.getIntExtra("id", 30214021));
                    companyNameView.setText(data.getStringExtra("name"));
                    updateNextButton();
                    break;
                // The gallery Uri is resolved to a file path through the MediaStore DATA column,
                // then passed to handlePhoto as a file Uri.
                case 7: { // 图库

                    Cursor cursor = null;
                    try {
                        String[] proj = {MediaStore.Images.Media.DATA};
                        cursor = activityContext.getContentResolver().query(data.getData(), proj,
                                null, null, null);

                        int index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

                        // On an empty cursor, moveToFirst returns false and getString throws,
                        // which lands in the catch and shows the load-failure toast; finally
                        // closes the cursor on every path.
                        cursor.moveToFirst();
                        filePath = cursor.getString(index);

                        photoDialog.handlePhoto(Uri.fromFile(new File(filePath)));

                    } catch (Exception e1) {
                        AppContext.showToast(activityContext, "图片载入失败");
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    break;
                }
                // A captured photo is first opened in MyImageView with type 2; its answer returns
                // as request code 1001, which sets the photo.
                case 1000: {

                    Intent intent = new Intent(this, MyImageView.class);
                    intent.putExtra("image_path", photoDialog.getPhotoPath());
                    intent.putExtra("type", 2);
                    startActivityForResult(intent, 1001);
                    overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                    break;
                }
                case 1001:
                    // Same handling as the 1001 branch in RegisterCarInfo, plus a button refresh.
                    if (data != null) {
                        photoPath = data.getStringExtra("path");
                        AppConfig.logInfo("Register", photoPath);
                        Bitmap photoBitmap = BitmapUtil.loadBitmap(photoPath, 600, 450);
                        photoView.setImageBitmap(photoBitmap);
                        driverInfo.setDriverImage(photoPath);
                        uploadView.setText("重新上传");
                        updateNextButton();
                    }
                    break;
                // The head chosen in PhotoListActivity is loaded within 600 by 600. It is stored
                // in both headPath and driverInfo, which satisfies both the button check and the
                // head check in submitLicense.
                case 1002:
                    if (data != null) {
                        headPath = data.getStringExtra("path");
                        AppConfig.logInfo("Register", photoPath);
                        Bitmap headBitmap = BitmapUtil.loadBitmap(headPath, 600, 600);
                        headView.setImageBitmap(headBitmap);
                        driverInfo.setHead(headPath);
                        updateNextButton();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Ids without a case are ignored, and unlike the other registration screens no slide
        // transition runs here.
        switch (v.getId()) {
            case R.id.next_btn_4: {
                submitLicense();
            }
            break;
            case R.id.thirdth: {
                photoDialog.show();
            }
            break;
            case R.id.head: {
                Intent intent = new Intent();
                intent.setClass(activityContext, PhotoListActivity.class);
                startActivityForResult(intent, 1002);
            }
            break;
        }
    }

}
