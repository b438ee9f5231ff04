/*
 * Returns the tapped entry of the activity's items list as the "select" extra, with result code
 * -5, and closes the list screen.
 */
package com.lanrono.driver.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class RegisterListItemClickListener implements AdapterView.OnItemClickListener {

	final RegisterList activity;

	RegisterListItemClickListener(RegisterList activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		// The entry is cast to String, so items must hold strings at every position.
		intent.putExtra("select", (String) activity.items.get(position));
		activity.setResult(-5, intent);
		activity.finish();
	}

}
