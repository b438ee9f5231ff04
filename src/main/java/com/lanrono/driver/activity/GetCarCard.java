/*
 * Edits a licence plate in three parts: a city abbreviation and a letter, both chosen on the
 * SelectCarcity screen, plus typed digits. It returns the joined plate to the caller. An incoming
 * plate in the num extra pre-fills the two picked parts. onClick launches the pickers with request
 * codes 3 and 4, and onActivityResult writes their answers back into the matching text views.
 */
package com.lanrono.driver.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.aapinche_driver.R;

public class GetCarCard extends BaseActivity implements View.OnClickListener {

    private RelativeLayout carCityArea, charArea;
    private TextView carCityView, charView;
    private String cityChar = "", plateChar = "";// 城市简称和车牌字母
    EditText carNumEdit;// 车号的输入
    private Button nextButton;

    @Override
    public void initContentView() {
        setContentView(R.layout.setcarcard);

    }

    @Override
    public void initView() {
        initWithNumber();

    }

    @Override
    public void initData() {

    }

    private void initWithNumber() {
        // Pre-fills from the num extra when it has at least two characters. For "京A12345",
        // cityChar is "京" and plateChar is "A". For "京 A123", the space in position 1 is skipped
        // and plateChar is "A".
        String sourceNum = getIntent().getStringExtra("num");
        if (sourceNum != null && sourceNum.length() >= 2) {
            cityChar = sourceNum.substring(0, 1);
            plateChar = sourceNum.substring(1, 2);
            if (plateChar.equals(" ")) {
                plateChar = sourceNum.substring(2, 3);
            }
        }

        carCityArea = (RelativeLayout) findViewById(R.id.carCity_area);
        charArea = (RelativeLayout) findViewById(R.id.char_area);
        charArea.setOnClickListener(this);
        carNumEdit = (EditText) findViewById(R.id.carNum);
        carCityView = (TextView) findViewById(R.id.carCity);
        // An empty part leaves whatever text the layout already shows.
        if (!cityChar.equals("")) {
            carCityView.setText(cityChar);
        }
        charView = (TextView) findViewById(R.id.char_tv);
        if (!plateChar.equals("")) {
            charView.setText(plateChar);
        }

        nextButton = (Button) findViewById(R.id.next_btn_3);
        nextButton.setOnClickListener(this);
        carCityArea.setOnClickListener(this);
        carNumEdit.addTextChangedListener(new CarCardNumberWatcher(this));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Both pickers return their choice under the "city" extra. The request code alone tells
        // the city answer (3) from the letter answer (4).
        if (requestCode == 3 && resultCode == RESULT_OK) {
            carCityView.setText(data.getStringExtra("city"));

        } else if (requestCode == 4 && resultCode == RESULT_OK) {

            charView.setText(data.getStringExtra("city"));

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        Intent i;
        switch (v.getId()) {
            case R.id.carCity_area:
                i = new Intent();
                // The current text goes along under "city" so the picker can see the present
                // choice. The letter picker also gets type 1.
                i.putExtra("city", carCityView.getText().toString());
                i.setClass(getApplicationContext(), SelectCarcity.class);
                startActivityForResult(i, 3);
                break;
            case R.id.char_area:
                i = new Intent();
                i.putExtra("type", 1);
                i.putExtra("city", charView.getText().toString());
                i.setClass(getApplicationContext(), SelectCarcity.class);
                startActivityForResult(i, 4);
                break;
            case R.id.next_btn_3:
                // The result is the plain concatenation of the three visible parts. For example,
                // "京" + "A" + "12345" returns name "京A12345", with nothing checked for emptiness.
                GetCarCard.this.setResult(
                        RESULT_OK,
                        new Intent().putExtra(
                                "name",
                                carCityView.getText().toString()
                                        + charView.getText().toString()
                                        + carNumEdit.getText().toString()));
                finish();
                break;
        }

    }

}
