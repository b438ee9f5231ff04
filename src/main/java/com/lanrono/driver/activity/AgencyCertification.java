/*
 * Collects a driver's enterprise certification, either as a company mailbox or as a photo of a
 * company document, and then submits it or passes it on. initView reads the RegisterDriverInfo and
 * the bs, id, name and email extras, and initData binds the views and pre-fills the name and
 * mailbox for certType 1, 3 or 10. The name comes back from EnterpriseSelectListActivity (request
 * 1002) and the photo from PhotoListActivity (request 1001), and both results update registerInfo.
 * The change link toggles between the mailbox and photo modes. The next button either sends a
 * multipart request or opens RegisterCarInfo with registerInfo.
 */
package com.lanrono.driver.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrono.driver.Entity.RegisterDriverInfo;
import com.lanrono.driver.request.RequestJson;
import com.lanrono.driver.util.BitmapUtil;
import com.lanrono.driver.util.PreferenceUtil;
import com.lanrono.driver.util.RequestSender;
import com.lanrono.driver.util.ToastUtil;
import com.example.aapinche_driver.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AgencyCertification extends BaseTitleActivity implements
		View.OnClickListener {
	private TextView titleText;
	private RelativeLayout photoLayout;
	private Button nextButton;
	private ImageView photoView;
	private TextView uploadText;
	private TextView mailboxSuffixText;
	private EditText mailboxEdit;
	private TextView nameText;
	private TextView changeText;
	private String organizationImagePath = "";
	RegisterDriverInfo registerInfo;
	String organizationName = "";
	int companyId;
	int certType;
	/**
	 * True while the mailbox inputs are shown and false while the photo inputs replace them; the
	 * screen starts in mailbox mode.
	 */
	boolean inMailboxMode = true;
	private TextView backText;
	private TextView imageText;
	private TextView emailText;
	private LinearLayout mailboxLayout;
	String email = "";

	/**
	 * Enables the button when a name is shown and either mailbox text or a photo path is present.
	 * Example: a name with an empty mailbox and path "/sdcard/a.jpg" enables it, while an empty
	 * name disables it whatever else is filled. Callers run this after each change to these
	 * inputs.
	 */
	final void updateNextButton() {
		if (!nameText.getText().toString().equals("")
				&& !mailboxEdit.getText().toString().equals("")) {
			nextButton.setEnabled(true);
			nextButton.setBackgroundResource(R.drawable.red_button);
		} else if (!nameText.getText().toString().equals("")
				&& !organizationImagePath.equals("")) {
			nextButton.setEnabled(true);
			nextButton.setBackgroundResource(R.drawable.red_button);
		} else {
			nextButton.setEnabled(false);
			nextButton.setBackgroundResource(R.color.gray);
		}
	}

	@Override
	public void initView() {
		this.setContentView(R.layout.agencycertification);
		// A missing "info" extra gets a fresh RegisterDriverInfo, so the later setters have an
		// object to write to.
		try {
			registerInfo = (RegisterDriverInfo) this.getIntent()
					.getSerializableExtra("info");
			if (registerInfo == null) {
				registerInfo = new RegisterDriverInfo();
			}

			certType = this.getIntent().getIntExtra("bs", 0);
			companyId = this.getIntent().getIntExtra("id", 0);
			organizationName = this.getIntent().getStringExtra("name");
			if (!"".equals(organizationName)) {
				registerInfo.setOrganization(organizationName);
			}
			email = this.getIntent().getStringExtra("email");
			if (!"".equals(email)) {
				registerInfo.setMailbox(email);
			}
		} catch (Exception e) {

		}
	}

	/*
	 * 验证输入的邮箱格式是否符合
	 * 
	 * @param email
	 * 
	 * @return 是否合法
	 */
	public boolean isValidEmail(String email) {
		boolean valid = true;
		final String pattern1 = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
		final Pattern pattern = Pattern.compile(pattern1);
		final Matcher mat = pattern.matcher(email);
		if (!mat.matches()) {
			valid = false;
		}
		return valid;
	}

	@Override
	public void initData() {
		mailboxLayout = (LinearLayout) this
				.findViewById(R.id.agencyMailboxlayout);
		backText = (TextView) this.findViewById(R.id.agency_text);
		imageText = (TextView) this.findViewById(R.id.agency_imagetext);
		emailText = (TextView) this.findViewById(R.id.agency_emailtext);

		changeText = (TextView) this.findViewById(R.id.agency_change);
		titleText = (TextView) this.findViewById(R.id.agencyCertification_title);
		nextButton = (Button) this.findViewById(R.id.agencynext);
		photoView = (ImageView) this.findViewById(R.id.photo);
		nameText = (TextView) this.findViewById(R.id.agencyname);
		uploadText = (TextView) this.findViewById(R.id.upload);
		mailboxSuffixText = (TextView) this
				.findViewById(R.id.agencyMailboxSuffix);
		mailboxEdit = (EditText) this.findViewById(R.id.agencyMailbox);
		photoLayout = (RelativeLayout) this.findViewById(R.id.photolayout);
		RelativeLayout backLayout = (RelativeLayout) this
				.findViewById(R.id.agency_back);
		RelativeLayout agencynamelayout = (RelativeLayout) this
				.findViewById(R.id.agencynamelayout);
		agencynamelayout.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		changeText.setOnClickListener(this);
		photoLayout.setOnClickListener(this);
		mailboxSuffixText.setText("");
		// For these certType values the screen submits directly, so the button reads confirm and
		// the passed name and mailbox are shown before updateNextButton reflects them.
		if (certType == 1 || certType == 3 || certType == 10) {
			titleText.setText("机构认证");
			nextButton.setText("确定");
			if (!"".equals(organizationName)) {
				nameText.setText(organizationName);
			}
			mailboxEdit.setText(email);
			mailboxSuffixText.setText("");
			mailboxSuffixText.setVisibility(View.GONE);
			updateNextButton();
		}
		mailboxEdit.addTextChangedListener(new MailboxTextWatcher(this));
	}

	@Override
	public void initListener() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Canceled results are ignored, and the current inputs stay unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1001:
				if (data != null) {
					// The path is kept here for updateNextButton and in registerInfo for
					// submission, and BitmapUtil decodes the preview with 200, 200.
					organizationImagePath = data.getStringExtra("path");
					Bitmap proBitmap = BitmapUtil.decodeBitmap(
							organizationImagePath, 200, 200);
					photoView.setImageBitmap(proBitmap);
					uploadText.setText("重新上传");
					registerInfo.setOrganization_image(organizationImagePath);
					updateNextButton();
				}
				break;
			case 1002:
				if (data != null) {
					String enterpriseName = data.getStringExtra("enterprise_name");
					String enterpriseMailbox = data.getStringExtra("enterprise_email");
					// An empty or missing name keeps the previous one.
					if(enterpriseName != null  && !"".equals(enterpriseName))
					{
						nameText.setText(enterpriseName);
						registerInfo.setOrganization(enterpriseName);
						organizationName = enterpriseName;
					}
					// A chosen enterprise with a mailbox domain shows that domain as a fixed
					// suffix; without one, the suffix is hidden. The typed part is cleared in both
					// cases, so it is entered again against the new suffix.
					if(enterpriseMailbox != null  && !"".equals(enterpriseMailbox))
					{
						mailboxSuffixText.setVisibility(View.VISIBLE);
						mailboxSuffixText.setText(enterpriseMailbox);
						mailboxEdit.setText("");
					} else {
						mailboxSuffixText.setVisibility(View.GONE);
						mailboxSuffixText.setText("");
						mailboxEdit.setText("");
					}
				}
				// This runs even when data is null, so the button state still matches the inputs.
				updateNextButton();
				break;
			}
		}
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.agency_back:
			finish();
			break;
		case R.id.agencynamelayout:
			startActivityForResult(new Intent(context, EnterpriseSelectListActivity.class), 1002);
			
			break;
		case R.id.photolayout: {
			Intent intent = new Intent();
			intent.setClass(context, PhotoListActivity.class);
			this.startActivityForResult(intent, 1001);
			break;

		}
		case R.id.agency_change:

			// Switching clears the data of the mode being left, so registerInfo holds a mailbox or
			// a photo, not both. certType 0 adds the step counter to the title.
			if (inMailboxMode) {
				registerInfo.setMailbox("");
				mailboxEdit.setText("");
				inMailboxMode = false;
				 
				backText.setText("返回:");
				changeText.setText("企业邮箱认证");
				 
				mailboxLayout.setVisibility(View.GONE);
				emailText.setVisibility(View.GONE);
				 
				photoLayout.setVisibility(View.VISIBLE);
				imageText.setVisibility(View.VISIBLE);
				if (certType == 0) {
					titleText.setText("企业身份认证(3/8)");
				} else {
					titleText.setText("企业身份认证");
				}
			} else {
				// Leaving photo mode drops the stored path and restores the placeholder image.
				registerInfo.setOrganization_image("");
				organizationImagePath = "";
				photoView.setImageResource(R.drawable.graypicture);
				inMailboxMode = true;
				backText.setText("你可以选择:");
				changeText.setText("企业身份认证");
				 
				mailboxLayout.setVisibility(View.VISIBLE);
				emailText.setVisibility(View.VISIBLE);
				 
				photoLayout.setVisibility(View.GONE);
				imageText.setVisibility(View.GONE);
				if (certType == 0) {
					titleText.setText("企业邮箱认证(3/8)");
				} else {
					titleText.setText("企业邮箱认证");
				}

			}

			updateNextButton();
			break;
		case R.id.agencynext:
			if (mailboxEdit.getText().toString() == null
					|| "".equals(mailboxEdit.getText().toString())) {

				registerInfo.setMailbox("");
				email = "";
			} else {
				if (!isValidEmail(mailboxEdit.getText().toString()
						+ mailboxSuffixText.getText().toString())) {
					ToastUtil.show(context, "邮箱格式不正确");
					return;
				}
				registerInfo.setMailbox(mailboxEdit.getText().toString()
						+ mailboxSuffixText.getText().toString());
				email = mailboxEdit.getText().toString()
						+ mailboxSuffixText.getText().toString();
			}
			
			// Any other certType, including the default 0, continues to RegisterCarInfo carrying
			// registerInfo.
			if (certType == 1 || certType == 3 || certType == 10) {

				if (certType == 3)
					showLoading(context, "正在提交...");
				else
					showLoading(context, "正在重新提交...");

				RequestSender sender = new RequestSender();
				sender.setMultipart(true);

				// The body carries the stored mUserKey and mUserId together with the mailbox,
				// organization and companyId, and the photo travels as a separate file part.
				String body = RequestJson.buildEnterpriseJson(
						PreferenceUtil.getString(
								this.getApplicationContext(), "mUserKey",
								null),
						PreferenceUtil.getInt(
								this.getApplicationContext(), "mUserId",
								0), registerInfo.getMailbox(),
						registerInfo.getOrganization(), companyId);

				if (registerInfo.getOrganization_image() != null
						&& !registerInfo.getOrganization_image().equals("")) {
					File file = new File(registerInfo.getOrganization_image());
					// If the file cannot be opened, the trace is printed and the request still
					// goes out without the photo.
					try {
						sender.put("enterpriseImg", file);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				}
				sender.send(context, "adddriverenterpriserenzheng",
						body, new AgencyCertificationObserver(this));

			} else {
				Intent i = new Intent(context, RegisterCarInfo.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("info", registerInfo);
				i.putExtras(bundle);
				startActivity(i);
			}

			break;
		}
	}
}
