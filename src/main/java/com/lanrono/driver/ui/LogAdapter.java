/*
 * Shows money records as a list, one row per record, with a day header only on the first record of
 * each day. refreshDateFlags walks the records in order and builds one flag per record: "0" starts
 * a new day and "8" repeats one. getView passes a flag straight to setVisibility, since 0 and 8
 * equal View.VISIBLE and View.GONE. The constructor and appendRecords both rebuild the flags after
 * the records change.
 */
package com.lanrono.driver.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrono.driver.Entity.Record;
import com.example.aapinche_driver.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class LogAdapter extends BaseAdapter {

	private Context context;
	private List records;//记录
	private List dateFlags;//日期
	private DateFormat dayFormat = new java.text.SimpleDateFormat("MM月dd日");
	private DateFormat dateTimeFormat = new java.text.SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
	private DateFormat timeFormat = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm");
	/**
	 * currentDay is the day of the record that started the latest group. todayText keeps the first
	 * record's day for the today check in getView.
	 */
	private String currentDay;
	private String todayText;

	//生成日期标志："0" 显示日期，"8" 隐藏（同一天只在第一条显示）
	public void refreshDateFlags() {
		// An empty list gives an empty flag list, which getView never reads because the count is
		// then zero.
		dateFlags = new ArrayList();
		if (records.isEmpty()) {
			return;
		}
		Record obj;
		obj = (Record) records.get(0);

		try {
			// If the first time cannot be parsed, currentDay keeps its earlier value, which is
			// null on the first call.
			currentDay = dayFormat.format(dateTimeFormat.parse(obj.getCreateTime()));
		} catch (ParseException e) {

			e.printStackTrace();
		}

		todayText = currentDay;
		dateFlags.add("0");
		// Each record is compared only with the current group's day, so grouping depends on the
		// order of the records. Days A, A, B, A give the flags 0, 8, 0, 0.
		for (int i = 1; i < records.size(); i++) {

			try {
				if (dayFormat.format(dateTimeFormat.parse(((Record) records.get(i)).getCreateTime())).equals(currentDay)) {
					dateFlags.add("8");
				}else{
					dateFlags.add("0");
					currentDay = dayFormat.format(dateTimeFormat.parse(((Record) records.get(i)).getCreateTime()));
				}
			} catch (ParseException e) {
				// A record of no readable day gets no header, so later flags keep their rows.
				dateFlags.add("8");
				e.printStackTrace();
			}
		}
	}

	/**
	 * The new records are added to the end of the list given to the constructor, and then the
	 * flags for the whole list are rebuilt.
	 */
	public void appendRecords(List records) {
		Iterator it = records.iterator();
		while (it.hasNext()) {
			this.records.add(it.next());
		}
		refreshDateFlags();
	}

	public LogAdapter(Context context, List records) {
		this.context = context;
		this.records = records;
		refreshDateFlags();
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		
		LogViewHolder holder = null;
		if (convertView == null) {
			LayoutInflater vi = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = vi.inflate(R.layout.logs_item, null);
			
			holder = new LogViewHolder();
			holder.dayView = (TextView) convertView.findViewById(R.id.log_day);
			holder.typeView = (TextView) convertView.findViewById(R.id.log_type);
			holder.amountView = (TextView) convertView.findViewById(R.id.money_amount);
			holder.timeView = (TextView) convertView.findViewById(R.id.log_time);
			convertView.setTag(holder);
		}else {
			holder = (LogViewHolder) convertView.getTag();
		}
		Record record = (Record) records.get(position);
		
		if(position == 0) {
			Date date = new Date();
			// Row 0 shows the word for today when the first record falls on the device's current
			// day, and otherwise shows its own day.
			if(dayFormat.format(date).equals(todayText)) {
				holder.dayView.setText("今天");
			}else{
				try {
					holder.dayView.setText(dayFormat.format(dateTimeFormat.parse(record.getCreateTime())));
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			holder.dayView.setVisibility(View.VISIBLE);
		}else{
			// For later rows the flag decides visibility. The text is set either way, so a
			// recycled row never keeps another row's day.
			holder.dayView.setVisibility(Integer.parseInt((String) dateFlags.get(position)));
			try {
				holder.dayView.setText(dayFormat.format(dateTimeFormat.parse(record.getCreateTime())));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}

		holder.typeView.setText(record.getRemarks());
		
		// The color test uses <= 0 while the sign test uses < 0, so a zero amount is drawn red and
		// still gets a plus sign.
		if(record.getMoney() <= 0) {
			holder.typeView.setTextColor(context.getResources().getColor(R.color.back_red));
		}else {
			holder.typeView.setTextColor(context.getResources().getColor(R.color.text_green));
		}
		String amountText = (record.getMoney() < 0) ? record.getMoney() + "" : "+" + record.getMoney();
		// A zero is appended to the number's text, so a money value whose text is 12.5 shows as
		// +12.50.
		holder.amountView.setText(amountText + "0");

		try {
			// The time is parsed again and shown as year-month-day hour:minute. An unparsable time
			// leaves whatever text the recycled row held.
			holder.timeView.setText("操作时间"+timeFormat.format(dateTimeFormat.parse(record.getCreateTime())));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return convertView;
	}

}
