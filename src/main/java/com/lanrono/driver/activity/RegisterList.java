/*
 * Shows a one-choice list for a vehicle attribute chosen by the "selectType" extra, where codes
 * 21, 22 and 23 pick the type, colour or seat-count list. onCreate splits the matching string into
 * items, finds the "section" extra among them and passes the list, that position and the code to
 * RegisterSelectAdapter, with RegisterListItemClickListener set on the list.
 */
package com.lanrono.driver.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrono.driver.adapter.RegisterSelectAdapter;
import com.example.aapinche_driver.R;

import java.util.ArrayList;
import java.util.List;

public class RegisterList extends BaseTitleActivity {
	private TextView titleView;
	private ListView listView;
	private RegisterSelectAdapter adapter;

	private Context activityContext;
	private int selectType;
	/**
	 * Filled once in onCreate from one of the three option strings and then passed to the adapter.
	 */
	List items = new ArrayList();
	/**
	 * Options are separated by the full-width comma "，", which is the separator split uses in
	 * onCreate; the seat string, for example, yields six items.
	 */
	private String carTypes = "豪华，中型，紧凑，小型，MPV，SUV，皮卡，微面";
	private String carColors = "红，蓝，黑，白，银，黄，紫灰，绿，青，曙光金，其他";
	private String seatCounts = "2，4，5，7，9，11";
	/**
	 * Codes compared against the "selectType" extra in the switch in onCreate.
	 */
	private final int typeCode = 21;
	private final int colorCode = 22;
	private final int seatCode = 23;

	@Override
	public void initView() {

	}

	@Override
	public void initData() {

	}

	@Override
	public void initListener() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_select);
		activityContext = this;
		titleView = (TextView) findViewById(R.id.select_title);
		listView = (ListView) findViewById(R.id.regist_listview);
		selectType = getIntent().getIntExtra("selectType", 0);
		String section = getIntent().getStringExtra("section");
		String[] strs = null;
		switch (selectType) {
		case typeCode:
			titleView.setText("车种类");
			strs = carTypes.split("，");
			break;
		case colorCode:
			titleView.setText("车身颜色");
			strs = carColors.split("，");
			break;
		case seatCode:
			titleView.setText("座位数");
			strs = seatCounts.split("，");
			break;

		default:
			break;
		}

		for (String string : strs) {
			items.add(string);
		}

		// Stays -1 when section matches no item. The loop has no break, so if a value repeats the
		// last match wins; for example, section "5" in the seat list gives index 2.
		int index = -1;
		for (int i = 0; i < items.size(); i++) {
			if (section.equals(items.get(i))) {
				index = i;
			}
		}

		adapter = new RegisterSelectAdapter(activityContext,
				items, index, selectType);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new RegisterListItemClickListener(
				this));
	}

}
