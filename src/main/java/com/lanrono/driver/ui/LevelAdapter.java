/*
 * Lists levels from four parallel arrays indexed by position. The count comes from names, so
 * descriptions, icons and scores need at least as many entries. Rows are recycled through a
 * LevelViewHolder stored as the view tag. Positions 0, 3 and 6 show a section title above their
 * row.
 */
package com.lanrono.driver.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.aapinche_driver.R;

public class LevelAdapter extends BaseAdapter {

	private String[] names;
	private String[] descriptions;
	private int[] icons;
	private String[] scores;
	private Context context;

	
	public LevelAdapter(Context context, String[] names, String[] descriptions, int[] icons, String[] scores){
		this.context = context;
		this.names = names;
		this.descriptions = descriptions;
		this.icons = icons;
		this.scores = scores;
	}

	@Override
	public int getCount() {
		return names.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the level data.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The first use inflates the row and caches its child views in the tag. Later calls reuse
		// that holder, so every field below is set again on each call.
		LevelViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new LevelViewHolder();
			// The row is inflated with a null parent, so layout parameters on the row's root are
			// not applied from the list.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.mylevel_listviewitem, null);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.t1);
			viewHolder.iconView = (ImageView) convertView.findViewById(R.id.t2);
			viewHolder.descView = (TextView) convertView.findViewById(R.id.t3);
			viewHolder.scoreView = (TextView) convertView.findViewById(R.id.t4);
			viewHolder.titleLayout = (LinearLayout) convertView.findViewById(R.id.item_level_title_ly);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.item_level_title_tv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (LevelViewHolder) convertView.getTag();
		}

		viewHolder.nameView.setText(names[position]);
		viewHolder.scoreView.setText(scores[position]);
		viewHolder.descView.setText(descriptions[position]);
		viewHolder.iconView.setImageResource(icons[position]);
		
		// Every branch sets the title's visibility, so a recycled row that once had a title hides
		// it again. Rows 0 to 2, 3 to 5 and 6 onward fall under the three titles.
		if(position == 0) {
			viewHolder.titleView.setText("入门级");
			viewHolder.titleLayout.setVisibility(View.VISIBLE);
		}else if(position == 3) {
			viewHolder.titleView.setText("高手级别");
			viewHolder.titleLayout.setVisibility(View.VISIBLE);
		}else if(position == 6) {
			viewHolder.titleView.setText("大师级别");
			viewHolder.titleLayout.setVisibility(View.VISIBLE);
		}else{
			viewHolder.titleLayout.setVisibility(View.GONE);
		}
		return convertView;
	}
	

}
