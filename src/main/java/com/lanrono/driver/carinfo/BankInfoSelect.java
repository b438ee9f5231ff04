/*
 * Screen that lists a fixed array of bank names and closes on the first tap, handing the picked
 * name back to the screen that started it. initData creates listView and initListener attaches to
 * it, so initData must run first.
 */
package com.lanrono.driver.carinfo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lanrono.driver.activity.BaseActivity;
import com.example.aapinche_driver.R;

/**
 * 选择开户银行；选中的银行名以 "bank" 返回
 */
public class BankInfoSelect extends BaseActivity implements AdapterView.OnItemClickListener {
	private String[] banks = { "中国工商银行", "中国农业银行", "中国银行", "中国建设银行", "交通银行", "招商银行", "中国邮政储蓄银行", "中信银行", "中国光大银行",
			"华夏银行", "中国民生银行", "兴业银行", "浦发银行", "平安银行", "广发银行", "重庆银行", "重庆农村商业银行" };
	private ListView listView;

	@Override
	public void initView() {
		setContentView(R.layout.bank_select);
		setPageName("BankInfoSelect");
	}

	@Override
	public void initData() {
		setTitleBar("选择银行", null, null);
		listView = (ListView) findViewById(R.id.bank_listview);
		listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, banks));
	}

	@Override
	public void initListener() {
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		// The row position indexes banks directly, because the adapter shows that same array in
		// order.
		intent.putExtra("bank", banks[position]);
		setResult(RESULT_OK, intent);
		finish();
	}
}
