/*
 * Binds waiting-payment orders to card rows that show the passenger, route, departure time, fare,
 * party size, head image and order status. On every bind, each row's call area, over button and
 * arrive view get fresh listeners that post integer codes to the handler passed to the
 * constructor. getView reuses row views through WaitPayViewHolder and sizes the two inner layouts
 * from screenWidth.
 */
package com.lanrono.driver.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrono.driver.Entity.Waitpay;
import com.lanrono.driver.app.AppUtils;
import com.lanrono.driver.util.RoundAngleImageView;
import com.example.aapinche_driver.R;
import com.squareup.picasso.Picasso;

import java.util.List;

@SuppressWarnings("rawtypes")
public class WaitPayAdapter extends BaseAdapter {
	Context context;
	List waitPays;
	int screenWidth;
	/**
	 * Receives the row tap codes: the row position for call, 150 plus the position for arrive, and
	 * 1500 for over.
	 */
	Handler handler;

	public WaitPayAdapter(Context context, List waitPays, Handler handler,
			int screenWidth) {
		super();
		this.context = context;
		this.waitPays = waitPays;
		this.screenWidth = screenWidth;
		this.handler = handler;
	}

	/**
	 * Converts dp to pixels, rounding to the nearest pixel. For example, 158 dp at density 2.75
	 * gives 434.5 + 0.5, which is cast to 435.
	 */
	public static int dp2px(Context ctx, float dp) {
		final float scale = ctx.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	// 装载图片
	public void loadImage(final ImageView headImage, String imageUrl) {
		synchronized (this) {
			// The view is tagged with the URL and reset to the default head first, so a recycled
			// view does not keep showing the previous row's picture. A null or empty URL leaves
			// the default head in place.
			headImage.setTag(imageUrl);
			headImage.setImageResource(R.drawable.homepage_head);
			if (imageUrl != null && !imageUrl.equals("")) {
				Picasso picasso = Picasso.with(context);
				// Picasso loads a 100 dp square, center-cropped and decoded as RGB_565, showing
				// the default head while loading and on error.
				picasso.load(imageUrl)
						.placeholder(R.drawable.homepage_head)
						.error(R.drawable.homepage_head)
						.resize(AppUtils.dpToPx(100.0F, context),
								AppUtils.dpToPx(100.0F, context)).centerCrop()
						.config(Bitmap.Config.RGB_565).into(headImage);
			}
		}

	}

	@Override
	public int getCount() {
		// A null list shows no rows.
		if (waitPays != null)
			return waitPays.size();
		else
			return 0;
	}

	@Override
	public Object getItem(int position) {
		return waitPays.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Waitpay livePay = (Waitpay) waitPays.get(position);
		WaitPayViewHolder gHolder;
		// A new row is inflated and all its views are cached in a holder stored as the tag. A
		// recycled row gets the holder back from its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.gallery_adapter, null);
			gHolder = new WaitPayViewHolder(this);
			gHolder.callLayout = (RelativeLayout) convertView
					.findViewById(R.id.gallery_adapter_call);
			gHolder.endView = (TextView) convertView
					.findViewById(R.id.waitingpayadapter_end1);
			gHolder.startView = (TextView) convertView
					.findViewById(R.id.waitingpayadapter_start1);
			gHolder.moneyView = (TextView) convertView
					.findViewById(R.id.waitingpayadapter_money1);
			gHolder.nameView = (TextView) convertView
					.findViewById(R.id.waitingpayadapter_name1);
			gHolder.timeView = (TextView) convertView
					.findViewById(R.id.waitingpayadapter_time1);
			gHolder.peopleView = (TextView) convertView
					.findViewById(R.id.waitingpayadapter_people);
			gHolder.arriveView = (TextView) convertView
					.findViewById(R.id.gallery_adapter_arrive);
			gHolder.headImage = (RoundAngleImageView) convertView
					.findViewById(R.id.adapter_head1);

			gHolder.linearLayout1 = (LinearLayout) convertView
					.findViewById(R.id.gallery_adapter_lin1);
			gHolder.linearLayout = (LinearLayout) convertView
					.findViewById(R.id.gallery_adapter_lin);
			gHolder.layout1 = (LinearLayout) convertView
					.findViewById(R.id.gallery_adapter_layout1);
			gHolder.layout2 = (LinearLayout) convertView
					.findViewById(R.id.gallery_adapter_layout2);
			gHolder.overButton = (Button) convertView
					.findViewById(R.id.gallery_adapter_over);
			gHolder.statusView = (TextView) convertView
					.findViewById(R.id.gallery_adapter_statue);
			convertView.setTag(gHolder);
		} else {
			gHolder = (WaitPayViewHolder) convertView.getTag();
		}

		// Every bind shows the first layout and hides the second.
		gHolder.layout1.setVisibility(View.VISIBLE);
		gHolder.layout2.setVisibility(View.GONE);

		// The start, end and time lines begin with a grey label before the value, the fare gets
		// the yuan sign, and the party size gets the 人 suffix.
		gHolder.peopleView.setText(livePay.getPassengerpeoplecount() + "人");
		gHolder.startView.setText(Html
				.fromHtml("<font color='#999999'>上车</font> "
						+ livePay.getStartaddress()));
		gHolder.endView.setText(Html.fromHtml("<font color='#999999'>下车</font> "
				+ livePay.getEndaddress()));
		gHolder.timeView.setText(Html
				.fromHtml("<font color='#999999'>出发</font> "
						+ livePay.getChildStarTime()));
		gHolder.moneyView.setText("￥" + livePay.getMoney());
		gHolder.nameView.setText(livePay.getName());
		loadImage(gHolder.headImage, livePay.getPassengerHead());
		// Order state 1 shows 进行中 and enables arrive in dark text. States 2 to 5 set their own
		// text and size and disable arrive in grey. A non-zero statue disables arrive and leaves
		// the status text untouched. Any other order state changes nothing, so a recycled row
		// keeps what its earlier item set.
		if (livePay.getStatue() == 0) {
			if (((Waitpay) waitPays.get(position)).getOrderState() == 1) {// 1进行中
				gHolder.statusView.setText("进行中");
				gHolder.statusView.setTextSize(15);
				gHolder.arriveView.setEnabled(true);
				gHolder.arriveView.setTextColor(context.getResources().getColor(
						R.color.item_km_black));
			} else if (((Waitpay) waitPays.get(position)).getOrderState() == 2) {// 2已到达
				gHolder.statusView.setText("已到达预定位置");
				gHolder.statusView.setTextSize(12);
				gHolder.arriveView.setEnabled(false);
				gHolder.arriveView.setTextColor(context.getResources().getColor(
						R.color.gray));
			} else if (((Waitpay) waitPays.get(position)).getOrderState() == 3) {// 3已上车
				gHolder.statusView.setText("乘客点击上车");
				gHolder.statusView.setTextSize(12);
				gHolder.arriveView.setEnabled(false);
				gHolder.arriveView.setTextColor(context.getResources().getColor(
						R.color.gray));
			} else if (((Waitpay) waitPays.get(position)).getOrderState() == 4) {// 4已评价
				gHolder.statusView.setText("已评价");
				gHolder.statusView.setTextSize(15);
				gHolder.arriveView.setEnabled(false);
				gHolder.arriveView.setTextColor(context.getResources().getColor(
						R.color.gray));
			} else if (((Waitpay) waitPays.get(position)).getOrderState() == 5) {// 5已取消
				gHolder.statusView.setText("已取消");
				gHolder.statusView.setTextSize(15);
				gHolder.arriveView.setEnabled(false);
				gHolder.arriveView.setTextColor(context.getResources().getColor(
						R.color.gray));
			}
		} else {
			gHolder.arriveView.setEnabled(false);
			gHolder.arriveView.setTextColor(context.getResources().getColor(
					R.color.gray));
		}

		LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) gHolder.layout1
				.getLayoutParams();
		if (linearLayoutParams != null) {
			// The card is nine tenths of the screen width, e.g. 1080 - 108 = 972 pixels.
			linearLayoutParams.width = screenWidth - screenWidth / 10;
		}

		LinearLayout.LayoutParams linearLayoutParams1 = (LinearLayout.LayoutParams) gHolder.layout2
				.getLayoutParams();
		if (linearLayoutParams1 != null) {
			// The second layout is 30 pixels narrower than the screen and 158 dp tall.
			linearLayoutParams1.width = screenWidth - 30;
			linearLayoutParams1.height = dp2px(context, 158);
		}

		// Listeners are rebuilt on every bind, so a recycled row reports its current item and
		// position rather than those of the row it last showed.
		gHolder.callLayout.setOnClickListener(new WaitPayCallListener(this,
				livePay, position));
		gHolder.overButton.setOnClickListener(new WaitPayOverListener(this));
		// Example: tapping arrive on row 3 sends 153 to the handler, while tapping the call area
		// sends 3.
		gHolder.arriveView.setOnClickListener(new WaitPayArriveListener(this,
				position));
		return convertView;
	}

}
