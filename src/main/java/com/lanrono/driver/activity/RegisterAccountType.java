/*
 * Lets a registering driver choose a payout account type. The bank card row only opens a warning
 * dialog. The zfb and cft rows write account type 2 or 4 into the RegisterDriverInfo received as
 * the "info" extra, then open RegisterAccountInfo for a result, forwarding "name" and "type". Any
 * result that carries data finishes this screen with result code 0. When the incoming "type" is 0,
 * a skip control is shown that opens RegisterLicenseInfo instead.
 */
package com.lanrono.driver.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrono.driver.Entity.RegisterDriverInfo;
import com.example.aapinche_driver.R;

/**
 * 入住司机
 */
public class RegisterAccountType extends BaseTitleActivity implements View.OnClickListener {
    private RelativeLayout bankCardLayout, zfbLayout, cftLayout;
    private RegisterDriverInfo driverInfo;
    private TextView skipButton;
    /**
     * Copied from the "type" extra in onCreate and defaults to 0 when that extra is absent. A
     * value of 0 shows the skip control and any other value hides it; the value is forwarded
     * unchanged to RegisterAccountInfo.
     */
    private int registerType = 0;

    @Override
    public void back(View v) {
        finish();
    }

    Dialog bankDialog;

    private Handler dialogHandler = new RegisterAccountTypeHandler(this);

    /**
     * Builds a fresh dialog on every tap, reusing the dialog_check_pass layout but replacing its
     * message text and its right-hand icon; the user can dismiss it with back.
     */
    private void showBankDialog() {
        bankDialog = new Dialog(this, R.style.check_Dialog);
        View view = getLayoutInflater().inflate(R.layout.dialog_check_pass,
                null);
        TextView bankTag = (TextView) view.findViewById(R.id.message);
        TextView info = (TextView) view.findViewById(R.id.right);
        bankTag.setText("银行卡到账速度太慢，\n接口升级中，暂时不支持");
        info.setBackgroundResource(R.drawable.warm);
        bankDialog.setContentView(view);
        bankDialog.getWindow().setGravity(Gravity.CENTER);
        bankDialog.setCancelable(true);
        bankDialog.show();

        // The width is written into the window attributes after show(); with a 1080-pixel display
        // width this gives 864.
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = bankDialog.getWindow()
                .getAttributes();
        layoutParams.width = (int) (display.getWidth() * 0.8);// 设置dialog的宽度为屏幕宽度的80%
        bankDialog.getWindow().setAttributes(layoutParams);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-null result Intent closes this screen; request and result codes are not
        // checked, so any returning child that sends data ends it.
        if (data == null)
            return;

        // 0 is the value of RESULT_CANCELED, so a caller that tests for RESULT_OK will not treat
        // this as success.
        setResult(0, new Intent());
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bankCard: {
                showBankDialog();
            }
            break;
            case R.id.zfb: {
                // The type is written into the shared driverInfo before it is serialized into the
                // bundle, so RegisterAccountInfo receives it. This needs the "info" extra to have
                // been present, or the call throws.
                driverInfo.setAccountType(2);

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The "name" extra is passed on only when the caller supplied one.
                if (getIntent().getStringExtra("name") != null) {
                    intent.putExtra("name", getIntent().getStringExtra("name"));
                }
                bundle.putSerializable("info", driverInfo);
                intent.putExtras(bundle);
                intent.putExtra("type", registerType);
                intent.setClass(getApplicationContext(), RegisterAccountInfo.class);
                // Both account options use the same request code.
                startActivityForResult(intent, 1);
            }

            break;
            case R.id.cft: {
                driverInfo.setAccountType(4);

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("info", driverInfo);
                if (getIntent().getStringExtra("name") != null) {
                    intent.putExtra("name", getIntent().getStringExtra("name"));
                }
                intent.putExtra("type", registerType);
                intent.putExtras(bundle);
                driverInfo.setAccountType(4);
                intent.setClass(getApplicationContext(), RegisterAccountInfo.class);
                startActivityForResult(intent, 1);
            }
            break;
            // Skipping starts RegisterLicenseInfo without waiting for a result and keeps this
            // screen on the back stack; the block then falls through to default, which only
            // breaks.
            case R.id.tiaoguo: {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("info", driverInfo);
                intent.putExtras(bundle);
                intent.setClass(getApplicationContext(), RegisterLicenseInfo.class);
                startActivity(intent);
            }
            default:
                break;
        }
        // Runs after every click, including the bank dialog and ids with no case.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.register_account_type);
        setPageName("RegisterType");

        registerType = getIntent().getIntExtra("type", 0);

        bankCardLayout = (RelativeLayout) findViewById(R.id.bankCard);
        zfbLayout = (RelativeLayout) findViewById(R.id.zfb);
        cftLayout = (RelativeLayout) findViewById(R.id.cft);
        skipButton = (TextView) findViewById(R.id.tiaoguo);
        skipButton.setOnClickListener(this);
        bankCardLayout.setOnClickListener(this);
        zfbLayout.setOnClickListener(this);
        cftLayout.setOnClickListener(this);
        driverInfo = (RegisterDriverInfo) getIntent().getSerializableExtra("info");
        if (registerType == 0) {
            skipButton.setVisibility(View.VISIBLE);
        } else {
            skipButton.setVisibility(View.GONE);
        }
    }

}
