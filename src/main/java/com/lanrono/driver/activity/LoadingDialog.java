/*
 * A progress dialog built from the loading layout that shows a text message and closes on the back
 * key.
 */
package com.lanrono.driver.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.aapinche_driver.R;

public class LoadingDialog extends ProgressDialog {
	private Context context;
	/**
	 * Read only in onCreate, which runs when the dialog is first shown, so setLoadingMessage
	 * changes the text only if called before that.
	 */
	private String message;
	public TextView messageText;
	LinearLayout widthLayout;

	public LoadingDialog(Context context) {
		super(context);
		this.context = context;
	}

	public LoadingDialog(Context context, String message) {
		super(context);
		this.context = context;
		this.message = message;
	}

	public void setLoadingMessage(String message) {
		this.message = message;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.loading);

		widthLayout = (LinearLayout) this.findViewById(R.id.loading_width_ly);
		messageText = (TextView) this.findViewById(R.id.toas_text);
		// A null message is turned into the text "null" here rather than causing a failure.
		messageText.setText(message + "");
		LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) widthLayout.getLayoutParams();

	
		widthLayout.setLayoutParams(layout);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			// The back key dismisses the dialog and consumes the event, so it does not reach the
			// activity beneath; other keys go to the default handling.
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				this.dismiss();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}
