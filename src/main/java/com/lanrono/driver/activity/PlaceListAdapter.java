/*
 * Fills the place list of SearchHomeAndCompanyActivity in two sections. Saved history places
 * (oldPlaces) come first under a "历史地址" header, then POI results under "周边热门". History rows appear
 * only when oldPlaces is present and the activity's hasText flag is false; otherwise only POIs are
 * listed. Rows are recycled through a PlaceViewHolder kept in each view's tag.
 */
package com.lanrono.driver.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.example.aapinche_driver.R;

import java.util.List;

class PlaceListAdapter extends BaseAdapter {

	/**
	 * Raw list of PoiItem. The caller's list reference is kept, so later changes the caller makes
	 * show on the next refresh.
	 */
	private List poiItems;

    SearchHomeAndCompanyActivity activity;
	PlaceListAdapter(SearchHomeAndCompanyActivity searchHomeAndCompanyActivity, List arrayList) {
	super();

	this.activity=searchHomeAndCompanyActivity;
	poiItems = arrayList;
	}

	
    @Override
    public int getCount() {
        // History rows, when shown, come before the POI rows.
        return poiItems.size() + (activity.oldPlaces != null && !activity.hasText ? activity.oldPlaces.size() : 0);
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not a place; the click handlers read the activity's lists
        // by index instead.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        PlaceViewHolder viewholder = null;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) activity
                    .getSystemService(
                    activity.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_oldplace, null);
            viewholder = new PlaceViewHolder(
                    activity);
            viewholder.addressNameView = (TextView) view.findViewById(R.id.addressName);
            viewholder.cityNameView = (TextView) view.findViewById(R.id.cityName);
            viewholder.nowAddText = (TextView)view.findViewById(R.id.nowadd);
            view.setTag(viewholder);
        } else {
            viewholder = (PlaceViewHolder)view.getTag();
        }
        // history entries come first, followed by nearby POIs
        if (activity.oldPlaces != null
                && activity.oldPlaces.size() != 0
                && !activity.hasText) {
            // The header shows on row 0 and on the first POI row, at i == oldPlaces.size(). With 3
            // history places, rows 0 and 3 get a header and the others hide it. GONE is set
            // explicitly because a recycled view may still show an old header.
            if(i==0){
                viewholder.nowAddText.setText("历史地址");
                viewholder.nowAddText.setVisibility(View.VISIBLE);
            }else if(i == activity.oldPlaces.size()){
                viewholder.nowAddText.setText("周边热门");
                viewholder.nowAddText.setVisibility(View.VISIBLE);
            }else{
                viewholder.nowAddText.setVisibility(View.GONE);
            }
           
            // POI rows are indexed after taking away the history count, so row 5 with 3 history
            // places shows poiItems[2].
            if (i < activity.oldPlaces.size()) {
                viewholder.addressNameView.setText(new StringBuilder(String.valueOf(
                    activity.oldPlaces.get(i).getName1())).toString());
                viewholder.cityNameView.setText( activity.oldPlaces.get(i).getName2());
            } else {
                viewholder.addressNameView.setText(new StringBuilder(String.valueOf(
                    ((PoiItem) poiItems.get(i - activity.oldPlaces.size())).getTitle()))
                .toString());
                // City and district names are joined with no separator between them.
                viewholder.cityNameView.setText(new StringBuilder(String.valueOf(
                    ((PoiItem) poiItems.get(i - activity.oldPlaces.size()))
                            .getCityName())).append(
                    ((PoiItem) poiItems.get(i - activity.oldPlaces.size()))
                        .getAdName()).toString());
            }
        } else {
            // Every row here is a POI at index i, with the header only on row 0.
            if(i == 0){
                viewholder.nowAddText.setText("周边热门");
                viewholder.nowAddText.setVisibility(View.VISIBLE);
            }else{
                viewholder.nowAddText.setVisibility(View.GONE);
            }
            viewholder.addressNameView.setText(new StringBuilder(String.valueOf(
                ((PoiItem) poiItems.get(i)).getTitle())).toString());
            viewholder.cityNameView.setText(new StringBuilder(String.valueOf(
                ((PoiItem) poiItems.get(i)).getCityName())).append(
                ((PoiItem) poiItems.get(i)).getAdName())
                .toString());
        }
        return view;
    }

}
