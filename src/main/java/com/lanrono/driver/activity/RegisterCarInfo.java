/*
 * Collects vehicle details for driver registration and submits them with an optional photo.
 * initView sets the layout and prepares driverInfo, so it has to run before initData, which looks
 * up the views and registers this activity as their click listener. Each row opens a picker
 * activity under its own request code. onActivityResult writes the returned values into the views
 * and into driverInfo, then re-checks the next button. Pressing next joins the city, letter and
 * typed number into the car number and builds the request JSON with the stored user key and id. It
 * then sends a multipart "restrealcar" request whose response goes to RegisterCarStateObserver.
 */
package com.lanrono.driver.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrono.driver.Entity.RegisterDriverInfo;
import com.lanrono.driver.app.AppConfig;
import com.lanrono.driver.carinfo.CarInfoSelect;
import com.lanrono.driver.customview.PhotoSelectDialog;
import com.lanrono.driver.request.RequestJson;
import com.lanrono.driver.util.BitmapUtil;
import com.lanrono.driver.util.PreferenceUtil;
import com.lanrono.driver.util.RequestSender;
import com.example.aapinche_driver.R;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 入住司机
 */
public class RegisterCarInfo extends BaseTitleActivity implements View.OnClickListener {

    private RegisterDriverInfo driverInfo;

    private RelativeLayout cityArea, carTypeArea, seatArea, companyArea, photoArea;
    private TextView carStyleView, carTypeView, carColorView, seatView, companyNameView, uploadView;
    private ImageView photoView;

    private PhotoSelectDialog photoDialog;
    /**
     * These must stay distinct from the other request codes here: 12, 21 to 23, 120, 1000 and
     * 1001.
     */
    private int cityRequestCode = 3;
    /**
     * Also opens SelectCarcity, but with "type" 1; its answer comes back under the same "city" key
     * and fills charView.
     */
    private int charRequestCode = 4;
    private Button nextButton;
    EditText carNumEdit;
    private RelativeLayout carColorArea;
    private TextView charView, cityView;
    private RelativeLayout charArea;

    /**
     * An empty string means no photo was chosen; both the button check and the upload step test
     * against it.
     */
    private String photoPath = "";

    /**
     * Enables next only when the number field holds exactly five characters, a photo path is set
     * and a car color is shown. "A1234" with a photo and color passes, "A123" does not. City,
     * letter, model and seat are not checked.
     */
    final void updateNextButton() {
        if (carNumEdit.getText().toString().length() != 5
                || carNumEdit.getText().toString().equals("")
                || photoPath.equals("") || carColorView.getText().toString().equals("")) {
            nextButton.setEnabled(false);
            nextButton.setBackgroundResource(R.color.gray);
            return;
        }
        nextButton.setEnabled(true);
        nextButton.setBackgroundResource(R.drawable.red_button);
    }

    @Override
    public void initView() {
        setContentView(R.layout.register_car_info);
        setPageName("RegisterCarInfo");
        try {
            // Falls back to a new empty RegisterDriverInfo when the caller passed no "info" extra.
            driverInfo = (RegisterDriverInfo) getIntent().getSerializableExtra("info");
            if (driverInfo == null) {
                driverInfo = new RegisterDriverInfo();
            }
        } catch (Exception e) {

        }
        // A fixed type is set up front so the request carries a type even if the type list is
        // never opened; a later pick under request code 21 replaces it.
        driverInfo.setCarType("豪华");
    }

    @Override
    public void initData() {
        photoArea = (RelativeLayout) findViewById(R.id.thirdth);
        photoView = (ImageView) findViewById(R.id.photo);
        uploadView = (TextView) findViewById(R.id.upload);
        companyNameView = (TextView) findViewById(R.id.companyName);
        companyArea = (RelativeLayout) findViewById(R.id.company);
        carTypeArea = (RelativeLayout) findViewById(R.id.car_type_area);
        carColorArea = (RelativeLayout) findViewById(R.id.car_color_area);
        seatArea = (RelativeLayout) findViewById(R.id.car_zuowei_area);
        cityArea = (RelativeLayout) findViewById(R.id.carCity_area);
        carTypeView = (TextView) findViewById(R.id.car_type);
        carColorView = (TextView) findViewById(R.id.car_color);
        seatView = (TextView) findViewById(R.id.car_zuowei);
        carTypeArea.setOnClickListener(this);
        cityArea.setOnClickListener(this);
        carColorArea.setOnClickListener(this);
        seatArea.setOnClickListener(this);
        companyArea.setOnClickListener(this);
        photoArea.setOnClickListener(this);
        // The 1000 branch of onActivityResult reads the captured path back from this dialog
        // through getPhotoPath().
        photoDialog = new PhotoSelectDialog(context);
        photoDialog.setType(3);

        nextButton = (Button) findViewById(R.id.next_btn_3);
        nextButton.setOnClickListener(this);
        carStyleView = (TextView) findViewById(R.id.carStyle);
        carStyleView.setOnClickListener(this);
        carStyleView.addTextChangedListener(new CarStyleWatcher(this));

        cityView = (TextView) findViewById(R.id.carCity);
        charView = (TextView) findViewById(R.id.char_tv);
        cityArea = (RelativeLayout) findViewById(R.id.carCity_area);
        cityArea.setOnClickListener(this);
        charArea = (RelativeLayout) findViewById(R.id.char_area);
        charArea.setOnClickListener(this);
        carNumEdit = (EditText) findViewById(R.id.carNum);
        carNumEdit.addTextChangedListener(new CarNumberWatcher(this));
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are handled when they carry data, or for request code 1000 even without data.
        // Branches are tested in order and the first match wins. A result code of -5 is therefore
        // taken by the list branch before the 120, 1001 and 1000 checks are reached.
        if (requestCode == 1000 || data != null) {
            if (requestCode == cityRequestCode && resultCode == RESULT_OK) {
                cityView.setText(data.getStringExtra("city"));
            } else if (requestCode == 12) {
                if (data != null) {
                    carStyleView.setText(data.getStringExtra("name"));
                }
            } else if (requestCode == charRequestCode && resultCode == RESULT_OK) {
                charView.setText(data.getStringExtra("city"));
            } else if (resultCode == -5) {
                String tag = data.getStringExtra("select");
                switch (requestCode) {
                    case 23:
                        driverInfo.setSeatNum(Integer.parseInt(tag));
                        seatView.setText(tag);
                        break;
                    case 21:
                        driverInfo.setCarType(tag);
                        carTypeView.setText(tag);
                        break;
                    case 22:
                        driverInfo.setCarColor(tag);
                        carColorView.setText(tag);
                        break;
                    default:
                        break;
                }
            } else if (requestCode == 120) {
                // When the "id" extra is missing, the fixed fallback id given in this call is
                // stored.
                driverInfo.setCompanyID(data.getIntExtra("id", 30214021));
                companyNameView.setText(data.getStringExtra("name"));
            } else if (requestCode == 1001) {
                if (data != null) {
                    photoPath = data.getStringExtra("path");
                    AppConfig.logInfo("Register", photoPath);
                    Bitmap photoBitmap = BitmapUtil.loadBitmap(photoPath, 600, 450);
                    photoView.setImageBitmap(photoBitmap);
                    driverInfo.setDriverImage(photoPath);
                    uploadView.setText("重新上传");
                }
            } else if (requestCode == 1000 && resultCode == RESULT_OK) {
                photoPath = photoDialog.getPhotoPath();
                Bitmap photoBitmap = BitmapUtil.loadBitmap(photoPath, 600, 450);
                photoView.setImageBitmap(photoBitmap);
                driverInfo.setDriverImage(photoPath);
                uploadView.setText("重新上传");
            }
            // The button is re-evaluated after any handled result, since the color or photo may
            // have changed. super is called only for results that passed the outer check.
            updateNextButton();
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.carCity_area: {
                Intent intent = new Intent();
                intent.putExtra("city", cityView.getText().toString());
                intent.setClass(getApplicationContext(), SelectCarcity.class);
                startActivityForResult(intent, cityRequestCode);
            }
            break;
            case R.id.char_area: {
                Intent intent = new Intent();
                intent.putExtra("type", 1);
                intent.putExtra("city", charView.getText().toString());
                intent.setClass(getApplicationContext(), SelectCarcity.class);
                startActivityForResult(intent, charRequestCode);
            }
            break;
            case R.id.car_type_area: {
                Intent intent = new Intent();
                intent.putExtra("selectType", 21);
                intent.putExtra("section", carTypeView.getText().toString());
                intent.setClass(getApplicationContext(), RegisterList.class);
                startActivityForResult(intent, 21);
                break;
            }
            case R.id.car_color_area: {
                Intent intent = new Intent();
                intent.putExtra("selectType", 22);
                intent.putExtra("section", carColorView.getText().toString());
                intent.setClass(getApplicationContext(), RegisterList.class);
                startActivityForResult(intent, 22);
                break;
            }
            case R.id.car_zuowei_area: {
                Intent intent = new Intent();
                intent.putExtra("selectType", 23);
                intent.putExtra("section", seatView.getText().toString());
                intent.setClass(getApplicationContext(), RegisterList.class);
                startActivityForResult(intent, 23);
                break;
            }
            case R.id.carStyle: {
                Intent intent = new Intent();
                intent.putExtra("city", cityView.getText().toString());
                intent.setClass(getApplicationContext(), CarInfoSelect.class);
                startActivityForResult(intent, 12);
            }
            break;
            case R.id.company: {
                Intent intent = new Intent(context, SelectCompany.class);
                startActivityForResult(intent, 120);
            }
            break;
            case R.id.thirdth: {
                photoDialog.show();
            }
            break;
            case R.id.next_btn_3: {
                showLoading(context, "正在提交...");
                driverInfo.setCarModel(carStyleView.getText().toString());
                // For a city "X", letter "A" and typed "12345", the stored number is "XA12345".
                driverInfo.setCarNumber(cityView.getText().toString() + charView.getText().toString()
                        + carNumEdit.getText().toString());
                // The user key falls back to null and the user id to 0 when they are not stored in
                // preferences.
                String infoJson = RequestJson.buildCarJson(PreferenceUtil.getString(getApplicationContext(),
                        "mUserKey", (String) null), PreferenceUtil.getInt(getApplicationContext(),
                        "mUserId", 0), driverInfo.getCarModel(), driverInfo.getCarNumber(), driverInfo.getSeatNum(), driverInfo.getCarType(),
                        driverInfo.getCarColor());
                RequestSender requestSender = new RequestSender();
                // Multipart mode lets the image file travel with the JSON body.
                requestSender.setMultipart(true);
                // The image part is added only when a photo was chosen. If the file cannot be
                // opened, the exception is printed and the request is still sent without it.
                if (!photoPath.equals("")) {
                    File file = new File(photoPath);
                    try {
                        requestSender.put("driverImage", file);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                requestSender.send(context, "restrealcar", infoJson, new RegisterCarStateObserver(this));
            }
            default:
                break;
        }
        // The slide transition runs after every click, including the photo dialog and submit, not
        // only when an activity starts.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

}
