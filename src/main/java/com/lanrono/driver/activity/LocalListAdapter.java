/*
 * Shows PoiPlaceActivity's addressItems as rows of the item_mapview_adder layout. Each row shows
 * the entry's "local" value in the city text and a blank name. Only the first row shows the nowadd
 * marker.
 */
package com.lanrono.driver.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.aapinche_driver.R;

class LocalListAdapter extends BaseAdapter{

	@Override
	public int getCount() {
		return poiPlaceActivity.addressItems.size();
	}

	@Override
	public Object getItem(final int position) {
		// Returns the position itself, not the map entry; getItemId does the same.
		return position;
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, final ViewGroup parent) {
		LocalViewHolder viewHolder	= null;
		// Rows are recycled. A row is inflated and its holder stored as the tag only when no old
		// row is passed in, so a reused row's tag is always a LocalViewHolder.
		if( view == null ) {
			final LayoutInflater inflater = (LayoutInflater) poiPlaceActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view						= inflater.inflate(R.layout.item_mapview_adder, null);
			viewHolder					= new LocalViewHolder( poiPlaceActivity );
			viewHolder.addressNameView	= (android.widget.TextView) view.findViewById(R.id.addressName);
			viewHolder.cityNameView	= (android.widget.TextView) view.findViewById(R.id.cityName);
			viewHolder.nowAddressView	= (android.widget.TextView) view.findViewById(R.id.nowadd);
			view.setTag(viewHolder);	
		} else {
			viewHolder	= (LocalViewHolder) view.getTag();
		}
		viewHolder.addressNameView.setText("");
		// Joining with an empty string turns a missing "local" key into the text "null" instead of
		// throwing.
		viewHolder.cityNameView.setText(""+ poiPlaceActivity.addressItems.get(position).get("local"));
		
		// Visibility is set on every bind, because a recycled row may have been row 0 with its
		// marker shown.
		if(position==0) {
			viewHolder.nowAddressView.setVisibility(android.view.View.VISIBLE);
		}else {
			viewHolder.nowAddressView.setVisibility(android.view.View.GONE);
		}
		
		return view;
	}
	
	final PoiPlaceActivity poiPlaceActivity;
	LocalListAdapter( final PoiPlaceActivity activity ) {
		poiPlaceActivity = activity;
	}

}
