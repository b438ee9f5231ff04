package com.lanrono.driver.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lanrono.driver.ui.LevelAdapter;
import com.example.aapinche_driver.R;

public class DriverInfoRuleItem extends BaseTitleActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	LinearLayout oneLayout;
	LinearLayout twoLayout;
	ListView levelList;

	/**
	 * Driver levels in three groups of three; row i opens the page of level i + 1.
	 */
	private String[] levelNames = { "见习司机", "初级司机", "中级司机", "高级司机", "资深司机", "金牌司机", "钻石司机",
			"皇冠司机", "传奇司机" };
	private String[] levelDescs = { "新注册司机", "完成10单", "完成30单", "完成50单", "完成100单", "完成200单",
			"完成500单", "完成1000单", "完成2000单" };
	private int[] levelIcons = { R.drawable.level_ico1, R.drawable.level_ico1, R.drawable.level_ico1,
			R.drawable.level_ico2, R.drawable.level_ico2, R.drawable.level_ico2, R.drawable.level_ico3,
			R.drawable.level_ico3, R.drawable.level_ico3 };
	private String[] levelScores = { "0分", "100分", "300分", "500分", "1000分", "2000分", "5000分", "10000分",
			"20000分" };

	private void bindClicks() {
		oneLayout.setOnClickListener(this);
		twoLayout.setOnClickListener(this);
	}

	@Override
	public void initView() {

		this.setContentView(R.layout.driver_info_guizhe);

	}

	@Override
	public void initData() {
		oneLayout = (LinearLayout) this.findViewById(R.id.user_info_item_one_ry);
		twoLayout = (LinearLayout) this.findViewById(R.id.user_info_item_two_ry);
		bindClicks();
		levelList = (ListView) this.findViewById(R.id.level_list);
		levelList.setAdapter(new LevelAdapter(this, levelNames, levelDescs, levelIcons, levelScores));
		levelList.setOnItemClickListener(this);
	}

	@Override
	public void initListener() {

	}

	/**
	 * Both rows open BaseWebView, and types 1 and 2 select entries in its urls table. Any other id
	 * leaves type unset, which BaseWebView reads as 0.
	 */
	@Override
	public void onClick(View arg0) {

		
		Intent intent = new Intent(context,BaseWebView.class);
		
		switch (arg0.getId()) {

		case R.id.user_info_item_one_ry:
			intent.putExtra("type", 1);
			 
			break;
		case R.id.user_info_item_two_ry:
			intent.putExtra("type", 2);
			 
			break;

		}
		
		startActivity(intent);
		
	 
		// Called after startActivity so the slide animation applies to this transition.
		this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		
		 
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(context, RegisterMembers.class);
		intent.putExtra("level", position + 1);
		intent.putExtra("name", levelNames[position]);
		startActivity(intent);
		this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
}
