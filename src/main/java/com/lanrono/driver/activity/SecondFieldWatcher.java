/*
 * Keeps characters rejected by hasInvalidChars out of the repeat-password field of
 * RegisterPassword. After each change the whole text is checked; if it fails, the span just
 * entered is cut out and the cursor moves to the end.
 */
package com.lanrono.driver.activity;

import android.text.Editable;
import android.text.TextWatcher;

class SecondFieldWatcher implements TextWatcher {

    int lengthBefore ;
	RegisterPassword activity;
	SecondFieldWatcher( RegisterPassword activity) {
	this.activity=activity;
		lengthBefore=0;
	}

	 @Override
	 public void afterTextChanged(Editable s) {
	 }

	 @Override
	 public void beforeTextChanged(CharSequence s, int start, int count,
	   int after) {
		 lengthBefore = activity.passwordAgainEdit.getEditableText().toString()
	    .trim().length();
	 }

	 @Override
	 public void onTextChanged(CharSequence s, int start, int before,
	   int count) {
	  String pass =activity.passwordAgainEdit.getEditableText()
	    .toString();

	  if (activity.hasInvalidChars(pass)) {
		  // The text just typed is taken out again, wherever it went in: "a中bc" (中 typed at 1) becomes
		  // "abc".
		  activity.passwordAgainEdit.setText(pass.substring(0, start) + pass.substring(start + count));
		  // The cursor goes to the trimmed length, which is the end of the text unless it ends in
		  // spaces.
		  activity.passwordAgainEdit.setSelection(activity.passwordAgainEdit.getEditableText()
	     .toString().trim().length());
	  }
	 }

	}
