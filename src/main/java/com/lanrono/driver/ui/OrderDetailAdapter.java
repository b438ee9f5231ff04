/*
 * Binds each Waitpay item into a reused row. getView builds or recovers an OrderDetailViewHolder,
 * then on every call sets the review label, the three labeled HTML lines, the fare, the name and
 * the head image. loadHeadImage resets the image to the default head before any asynchronous
 * Picasso load starts.
 */
package com.lanrono.driver.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrono.driver.Entity.Waitpay;
import com.lanrono.driver.app.AppUtils;
import com.lanrono.driver.util.RoundAngleImageView;
import com.example.aapinche_driver.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Lists payment rows with route, time, fare, passenger name, a review label and a round head
 * image.
 */
public class OrderDetailAdapter extends BaseAdapter {

	Context context;
	List items;
	Handler handler;

	public OrderDetailAdapter(Context context, List items, Handler handler) {
		super();
		this.context = context;
		this.items = items;
		this.handler = handler;
	}
	
	/**
	 * Setting the tag and the default head first means a recycled view never keeps the previous
	 * passenger's image while the new one loads.
	 */
	public void loadHeadImage(ImageView imageView, String path) {
		// Both sides use AppUtils.dpToPx of 100, so the result is square; at 200 by 200 px,
		// RGB_565 takes 80,000 bytes against 160,000 for ARGB_8888.
		synchronized (this) {
			// The ImageView's tag holds the head path, while the row's holder lives on the row
			// view's tag, so the two do not collide.
			imageView.setTag(path);
			imageView.setImageResource(R.drawable.homepage_head);
			// A null or empty path leaves the default head in place.
			if (path != null && !path.equals("")) {
				// The image is resized to 100 dp per side and decoded as RGB_565, which uses 2
				// bytes per pixel instead of ARGB_8888's 4.
				Picasso.with(context)
				.load(path)
				.placeholder(R.drawable.homepage_head)
				.error(R.drawable.homepage_head)
				.resize(AppUtils.dpToPx(100.0F, context), AppUtils.dpToPx(100.0F, context))
				.centerCrop()
				.config(Bitmap.Config.RGB_565)
				.into(imageView);
			}
		}
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so getView is never asked for a row.
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderDetailViewHolder holder = null;
		// The cast assumes every item is a Waitpay.
		Waitpay wp = (Waitpay) items.get(position);

		if (null == convertView) {
			// Inflated without a parent, so the root's layout attributes from the XML are not
			// applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.orderdetailadapter, null);
			holder = new OrderDetailViewHolder(this);
			holder.endText = (TextView) convertView.findViewById(R.id.waitingpayadapter_end);
			holder.startText = (TextView) convertView.findViewById(R.id.waitingpayadapter_start);
			holder.moneyText = (TextView) convertView.findViewById(R.id.waitingpayadapter_money);
			holder.nameText = (TextView) convertView.findViewById(R.id.waitingpayadapter_name);
			holder.timeText = (TextView) convertView.findViewById(R.id.waitingpayadapter_time);
			holder.commentText = (TextView) convertView.findViewById(R.id.waitingpayadapter_comment);
			holder.headImage = (RoundAngleImageView) convertView.findViewById(R.id.adapter_head);
			convertView.setTag(holder);
		} else {
			holder = (OrderDetailViewHolder) convertView.getTag();
		}

		// Set on every bind because recycled views carry over their earlier state.
		holder.commentText.setVisibility(View.VISIBLE);
		// Only status 4 gets the first label. Any other value, including unknown ones, gets the
		// second.
		if (wp.getStatue() == 4) {
			holder.commentText.setText("已评价");
		} else {
			holder.commentText.setText("未评价");
		}

		// Each line is a gray label followed by the value in the default color, built as HTML so
		// that one TextView shows both colors.
		holder.startText.setText(Html.fromHtml("<font color='#999999'>上车</font>" + " " + wp.getStartaddress()));
		holder.endText.setText(Html.fromHtml("<font color='#999999'>下车</font>" + " " + wp.getEndaddress()));
		holder.timeText.setText(Html.fromHtml("<font color='#999999'>出发</font>" + " " + wp.getChildStarTime()));
		// The fare is shown as getMoney returns it, with no formatting.
		holder.moneyText.setText("￥" + wp.getMoney());
		holder.nameText.setText(wp.getName());
		loadHeadImage(holder.headImage, wp.getPassengerHead());

		return convertView;
	}
}
