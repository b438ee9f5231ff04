/*
 * Builds a single-choice list of option strings when the dialog is first created and hands row
 * taps to a SeatItemClickListener, which reports the index through handler. The options list and
 * current value are read in onCreate, not in the constructor, so changes before the first show are
 * picked up.
 */
package com.lanrono.driver.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.example.aapinche_driver.R;

import java.util.List;

/**
 * Seat count picker. The tapped row's index goes to the handler as Message.what, which
 * LinesetupHandler reads as the index into its options.
 */
public class SeatPickerDialog extends Dialog {

	Context context;
	final Handler handler;
	private final List<String> options;
	private final String current;

	public SeatPickerDialog(Context context, Handler handler, List<String> options,
			String current) {
		super(context);
		this.context = context;
		this.handler = handler;
		this.options = options;
		this.current = current;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.seat_picker_dialog);
		ListView listView = (ListView) findViewById(R.id.seat_picker_list);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setAdapter(new ArrayAdapter<String>(context,
				android.R.layout.simple_list_item_single_choice, options));
		// The current value, if it is one of the options, starts checked.
		int index = options.indexOf(current);
		if (index >= 0) {
			listView.setItemChecked(index, true);
		}
		listView.setOnItemClickListener(new SeatItemClickListener(this));
	}
}
