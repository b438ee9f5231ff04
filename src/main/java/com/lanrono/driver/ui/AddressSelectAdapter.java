/*
 * Shows a list of saved addresses in which one row at a time is marked as selected. The row whose
 * holder position equals selectedPosition gets a visible marker and red text. setSelectedPosition
 * moves that mark and redraws the whole list.
 */
package com.lanrono.driver.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrono.driver.Entity.AdressInfo;
import com.example.aapinche_driver.R;

import java.util.List;

public class AddressSelectAdapter extends BaseListAdapter {
	public AddressSelectAdapter(Context context, List list, int itemLayoutId) {
		super(context, list, itemLayoutId);
	}

	/**
	 * Index of the marked row. It starts at 0, so the first row shows as selected before
	 * setSelectedPosition is ever called.
	 */
	private int selectedPosition = 0;

	public int getSelectedPosition() {
		return selectedPosition;
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
		this.notifyDataSetChanged();
	}

	public void bindAddressItem(ListItemHolder holder, AdressInfo addressInfo) {
		ImageView dirchoose = (ImageView) holder
				.getView(R.id.item_math_item_img);
		TextView textView = (TextView) holder.getView(R.id.item_math_item_text);
		// Shows the alias, or the address name when the alias is an empty string.
		textView.setText(addressInfo.getAlias().equals("") ? addressInfo
				.getName() : addressInfo.getAlias());
		// Both branches set the marker's visibility, its background and the text color, so a
		// recycled row does not carry over the previous row's marking.
		if (this.selectedPosition == holder.getPosition()) {
			dirchoose.setVisibility(View.VISIBLE);
			dirchoose.setBackgroundResource(R.drawable.item_match_upcar_select);
			textView.setTextColor( context.getResources().getColor(R.color.back_red));
		} else {
			dirchoose.setBackgroundResource(R.color.transparency);
			dirchoose.setVisibility(View.GONE);
			textView.setTextColor(context.getResources().getColor(
					R.color.personal_text_gray));
		}

	}

	@Override
	public void bindItem(ListItemHolder holder, Object dataItem) {
		bindAddressItem(holder, (AdressInfo) dataItem);
	}
}
