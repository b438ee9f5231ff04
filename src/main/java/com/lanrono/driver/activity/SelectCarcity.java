/*
 * Shows a grid of single-character choices and returns the one tapped: the provinces array when
 * the intent's type is 0, or the letters A to Z otherwise. The intent's city extra is passed to
 * CityAdapter, and returnCity sends the chosen text back under the same key with RESULT_OK.
 */
package com.lanrono.driver.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.lanrono.driver.ui.CityAdapter;
import com.example.aapinche_driver.R;

import java.util.ArrayList;
import java.util.List;

public class SelectCarcity extends BaseActivity {
	private GridView cityGrid;
	private CityAdapter cityAdapter;
	private TextView titleView;
	private String[] provinces={"京","沪","渝", "津", "浙", "皖", "闽", "赣", "港", "鲁", "澳", "豫", "蒙", "鄂", "新","湘" ,"宁", "粤" ,"藏", "琼" ,"桂", "川", "冀", "贵", "晋", "云", "辽", "陕", "吉","甘", "黑", "青", "苏", "台"};
	private char[] letters=new char[26];
	private int type=0;//0省份，1字母
	@Override
	public void initView() {
		setContentView(R.layout.select_city_view);
		setPageName("SelectCarcity");
		// Defaults to 0 when the extra is absent; initData branches on this value.
		type=getIntent().getIntExtra("type", 0);
	}

	@Override
	public void initData() {
		cityGrid=(GridView) findViewById(R.id.select_city_gridview);
		titleView=(TextView) findViewById(R.id.title_tv);
		if(type==1){
			titleView.setText("选择车牌字母");
		}
		for(int i = 0; i < 26; i++) { 
			// 65 is the character code of 'A', so the loop fills A through Z.
			letters[i] = (char) (65 + i); }
		List<String> citys=new ArrayList<String>();
		// Any type other than 0 takes the letters. For example, type 2 gets letters and keeps the
		// layout's title, because only type 1 sets the letter title.
		if(type==0){
			titleView.setText("选择地区");
			for(String s:provinces){
				citys.add(s);
			}
		}else{
			for(char c:letters){
				citys.add(String.valueOf(c));
			}
		}
		cityAdapter=new CityAdapter(context, citys,R.layout.select_city_view_item,getIntent().getStringExtra("city"));
		cityGrid.setAdapter(cityAdapter);
	cityGrid.setOnItemClickListener( new CityItemClickListener(SelectCarcity.this,citys));
	

	}

	@Override
	public void initListener() {
		
		
	}
	public void returnCity(View view){
		// The tapped view must be a TextView, and its text is what is returned.
		TextView cityTextView=(TextView) view;
		Intent intent = new Intent();
		intent.putExtra("city", cityTextView.getText().toString());
		setResult(Activity.RESULT_OK, intent);
		this.finish();
	}

}
