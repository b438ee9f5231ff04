/*
 * Any click on the attached view calls submitSuggestion on the owning Idea screen.
 */
package com.lanrono.driver.activity;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
	final Idea owner;
	SubmitClickListener(Idea activity) {
		super();
		this.owner = activity;
	}

	public void onClick(View view) {
		owner.submitSuggestion();
	}
};
