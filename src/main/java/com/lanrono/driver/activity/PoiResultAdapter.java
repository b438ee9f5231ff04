/*
 * Shows PoiPlaceActivity.nearbyPois as rows of the item_mapview_adder layout, reusing rows through
 * PoiViewHolder. Each row shows the POI's string form as its name and the district name plus
 * snippet as the second line. Only the first row shows the nowadd marker.
 */
package com.lanrono.driver.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.aapinche_driver.R;

class PoiResultAdapter extends BaseAdapter{

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the adapter can be attached before any search result
		// exists.
		return  poiPlaceActivity.nearbyPois == null? 0: poiPlaceActivity.nearbyPois.size();
	}

	@Override
	public Object getItem(final int position) {
		return position;
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, final ViewGroup parent) {
		PoiViewHolder viewHolder	= null;
		if( view == null ) {
			final LayoutInflater inflater = (LayoutInflater) poiPlaceActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view						= inflater.inflate(R.layout.item_mapview_adder, null);
			viewHolder					= new PoiViewHolder( poiPlaceActivity );
			viewHolder.addressNameView	= (android.widget.TextView) view.findViewById(R.id.addressName);
			viewHolder.cityNameView	= (android.widget.TextView) view.findViewById(R.id.cityName);
			viewHolder.nowAddressView	= (android.widget.TextView) view.findViewById(R.id.nowadd);
			view.setTag(viewHolder);	
		} else {
			viewHolder	= (PoiViewHolder) view.getTag();
		}
		// The name comes from the PoiItem's own string form, not from a single field.
		viewHolder.addressNameView.setText(""+ poiPlaceActivity.nearbyPois.get(position));
		String adName = "";
		// If reading the district or snippet throws, adName stays empty and the row shows empty
		// second-line text.
		try {
			adName = poiPlaceActivity.nearbyPois.get(position).getAdName()+poiPlaceActivity.nearbyPois.get(position).getSnippet();
		} catch (final Exception e) {
			
			e.printStackTrace();
		}
		
		// Any exception in the substring step falls back to showing adName unchanged.
		try {
			int i = adName.indexOf("");
			viewHolder.cityNameView.setText(adName.substring( i , adName.length() ));
		} catch (final Exception e) {
			viewHolder.cityNameView.setText(adName);
		}
		
		// Visibility is set on every bind, because a recycled row may still show the first row's
		// marker.
		if(position==0) {
			viewHolder.nowAddressView.setVisibility(android.view.View.VISIBLE);
		}else {
			viewHolder.nowAddressView.setVisibility(android.view.View.GONE);
		}
		
		return view;
	}
	
	final PoiPlaceActivity poiPlaceActivity;
	PoiResultAdapter( final PoiPlaceActivity activity ) {
		poiPlaceActivity = activity;
	}

}
