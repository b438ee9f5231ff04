package com.lanrono.driver.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Same rule as FirstFieldWatcher, applied to passwordAgainEdit.
 */
class SecondFieldWatcher implements TextWatcher {

    int lengthBefore ;
	RegisterPassword activity;
	SecondFieldWatcher( RegisterPassword registerPassword1) {
	this.activity=registerPassword1;
		lengthBefore=0;
	}

	 @Override
	 public void afterTextChanged(Editable s) {
	 }

	 @Override
	 public void beforeTextChanged(CharSequence s, int start, int count,
	   int after) {
		 // The trimmed length before the edit is how many characters the revert keeps.
		 lengthBefore = activity.passwordAgainEdit.getEditableText().toString()
	    .trim().length();
	 }

	 @Override
	 public void onTextChanged(CharSequence s, int start, int before,
	   int count) {
	  String pass =activity.passwordAgainEdit.getEditableText()
	    .toString();

	  if (activity.hasInvalidChars(pass)) {
		  // Example: if "abc" becomes "abc#" and "#" is rejected, this becomes "abc", with the
		  // cursor at the end.
		  activity.passwordAgainEdit.setText(pass.substring(0,lengthBefore));
		  activity.passwordAgainEdit.setSelection(activity.passwordAgainEdit.getEditableText()
	     .toString().trim().length());
	  }
	 }

	}
