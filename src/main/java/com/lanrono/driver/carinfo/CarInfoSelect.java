/*
 * Builds one EnterpriseName per brand, with a sort letter from PinyinParser, then sorts them with
 * PinyinComparator and shows them through EnterpriseNameAdapter. A SideBar touch scrolls the list
 * to that letter's rows. initData must run before initListener, which needs listView, sideBar and
 * adapter.
 */
package com.lanrono.driver.carinfo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lanrono.driver.Entity.EnterpriseName;
import com.lanrono.driver.activity.BaseActivity;
import com.lanrono.driver.bean.PinyinComparator;
import com.lanrono.driver.ui.EnterpriseNameAdapter;
import com.example.aapinche_driver.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 选择车型：按拼音首字母排列的品牌列表，右侧字母栏跳转；选中的名称以 "name" 返回
 */
public class CarInfoSelect extends BaseActivity implements AdapterView.OnItemClickListener,
		OnTouchingLetterChangedListener {
	private String[] brands = { "奥迪", "宝马", "奔驰", "本田", "比亚迪", "别克", "标致", "长安", "长城", "大众", "东风", "丰田", "福特", "吉利",
			"江淮", "起亚", "奇瑞", "日产", "荣威", "斯柯达", "铃木", "现代", "雪佛兰", "雪铁龙", "马自达", "三菱", "五菱", "沃尔沃", "哈弗", "传祺" };
	private ListView listView;
	private SideBar sideBar;
	private EnterpriseNameAdapter adapter;
	private List<EnterpriseName> cars = new ArrayList<EnterpriseName>();

	@Override
	public void initView() {
		setContentView(R.layout.carinfo_select);
		setPageName("CarInfoSelect");
	}

	@Override
	public void initData() {
		setTitleBar("选择车型", null, null);
		listView = (ListView) findViewById(R.id.carinfo_listview);
		sideBar = (SideBar) findViewById(R.id.carinfo_sidebar);
		PinyinParser parser = new PinyinParser();
		for (String brand : brands) {
			EnterpriseName car = new EnterpriseName();
			car.setName(brand);
			// Appending "#" keeps substring(0, 1) valid when toPinyin returns an empty string. Any
			// first character outside A to Z becomes "#", which the comparator puts last.
			String letter = (parser.toPinyin(brand) + "#").substring(0, 1).toUpperCase();
			car.setSortLetters(letter.matches("[A-Z]") ? letter : "#");
			cars.add(car);
		}
		// cars is sorted before the adapter is made, so list positions in onItemClick match
		// indexes into cars.
		Collections.sort(cars, new PinyinComparator());
		adapter = new EnterpriseNameAdapter(context, cars);
		listView.setAdapter(adapter);
	}

	@Override
	public void initListener() {
		listView.setOnItemClickListener(this);
		sideBar.setOnTouchingLetterChangedListener(this);
	}

	@Override
	public void onTouchingLetterChanged(String s) {
		int position = adapter.getPositionForSection(s.charAt(0));
		// -1 means the adapter found no row for the letter, and the list is left where it is.
		if (position != -1) {
			listView.setSelection(position);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		intent.putExtra("name", cars.get(position).getName());
		setResult(RESULT_OK, intent);
		finish();
	}
}
