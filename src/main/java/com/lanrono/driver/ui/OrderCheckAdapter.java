/*
 * List adapter for checked orders, each an OrderCheckMode, that fills one recycled row per order.
 * A row shows a cancellation message or a message saying who took the order, then either a typed
 * end address or a voice area. An end address beginning with "http" is a clip URL: every bind
 * starts a VoiceFetchTask to download it. A click on the voice area reaches playVoice, whose
 * LocalVoicePlayThread reports completion to a PlayIconHandler. Delete clicks remove rows through
 * DeleteOrderClickListener.
 */
package com.lanrono.driver.ui;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrono.driver.bean.OrderCheckMode;
import com.lanrono.driver.util.FileDownloader;
import com.lanrono.driver.util.ToastUtil;
import com.lanrono.driver.request.JsonUtil;
import com.example.aapinche_driver.R;

import java.io.IOException;
import java.util.List;

public class OrderCheckAdapter extends BaseAdapter {

	Context context;
	/**
	 * Untyped list whose items getView casts to OrderCheckMode; DeleteOrderClickListener removes
	 * from it directly.
	 */
	List orders;
	private Thread playThread;
	/**
	 * Shared by all rows: each play replaces it with a new MediaPlayer, and the completion
	 * listener stops whichever one is current.
	 */
	MediaPlayer player;

	public OrderCheckAdapter(Context context, List orders) {
		super();
		this.context = context;
		this.orders = orders;
	} 

	/**
	 * The handler is built here on the clicking thread, so the icon reset runs on that thread's
	 * looper and targets this row's layout. Each call starts a new thread.
	 */
	final void playVoice(OrderCheckMode order, LinearLayout layout) {
		Handler handler = new PlayIconHandler(this, layout);
		playThread = new LocalVoicePlayThread(this, order, handler);
		playThread.start();
	}
	
	/**
	 * The file name comes from JsonUtil.toFileName, the same derivation LocalVoicePlayThread uses
	 * to read it back, in the folder it reads from. A failed download shows a toast.
	 */
	final void downloadVoice(String url) throws IOException {
		String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/pinche/voice";
		String fileName = JsonUtil.toFileName(url);
		FileDownloader downloader = new FileDownloader();
		boolean success = downloader.download(url, path, fileName + "");
		if (!success) {
			ToastUtil.show(context, "SD卡不存在");
		}
	}
	
	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift when a row above is deleted.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderCheckViewHolder holder = null;

		// Only a fresh inflate looks the views up; a recycled row reuses the holder stored in its
		// tag.
		if (null == convertView) {
			convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.item_order_check, null);
			holder = new OrderCheckViewHolder(this);
			holder.startText = (TextView) convertView.findViewById(R.id.item_order_check_startadd_tv);
			holder.endText = (TextView) convertView.findViewById(R.id.item_order_check_endadd_tv);
			holder.voiceLayout = (LinearLayout) convertView.findViewById(R.id.item_order_check_voice_ly);
			holder.moneyText = (TextView) convertView.findViewById(R.id.item_order_check_money_tv);
			holder.timeText = (TextView) convertView.findViewById(R.id.item_order_check_time_tv);
			holder.stateText = (TextView) convertView.findViewById(R.id.item_order_check_state_tv);
			holder.endLayout = (LinearLayout) convertView.findViewById(R.id.end_lng);
			holder.titleLayout = (LinearLayout) convertView.findViewById(R.id.item_order_check_title_ly);
			holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.item_order_check_connent_ly);
			holder.deleteButton = (ImageView) convertView.findViewById(R.id.item_order_check_del_tv);
			convertView.setTag(holder);
		} else {
			holder = (OrderCheckViewHolder) convertView.getTag();
		}

		OrderCheckMode mode = (OrderCheckMode) orders.get(position);
		holder.startText.setText(mode.getStartAddress());
		// Type "0" shows the cancellation text, and type "1" shows which car took the order and
		// for how much.
		if(mode.getType().equals("0")) {
			holder.stateText.setText("乘客已取消此订单");
		} else if(mode.getType().equals("1")) {
			String format = "此单被  <font color='#e52f17'>%s</font> 以  <font color='#e52f17'>%s元</font>  抢走";
			// intValue truncates the money, so 25.9 shows as 25.
			String html = String.format(format, mode.getCar(), new Double(mode.getMoney()).intValue());
			holder.stateText.setText(Html.fromHtml(html));
		}
		// indexOf returning 0 means the address begins with "http". The download is started again
		// each time this row is bound.
		if(mode.getEndAddress().indexOf("http") == 0) {
			new Thread(new VoiceFetchTask(this, mode)).start();
			holder.endLayout.setVisibility(View.GONE);
			holder.voiceLayout.setVisibility(View.VISIBLE);
			holder.voiceLayout.setOnClickListener(new VoiceToggleClickListener(this, holder, mode));
		} else {
			holder.endLayout.setVisibility(View.VISIBLE);
			holder.voiceLayout.setVisibility(View.GONE);
			holder.endText.setText(mode.getEndAddress());
		}
		// The listener keeps this position, so a delete uses the index the row had when it was
		// bound.
		holder.deleteButton.setOnClickListener(new DeleteOrderClickListener(this, position));
		String dateStr = "预约  " + mode.getStartTime();
		// Demand type "1" replaces the booking time with the real-time label.
		if(mode.getDemandType().equals("1")) {
			dateStr = "实时  马上出发";
		}
		holder.timeText.setText(dateStr);
		holder.moneyText.setText("￥" + new Double(mode.getDriverMoney()).intValue());
		// Alpha runs from 0 to 255, so 200 and 150 make the title and content backgrounds partly
		// see-through.
		holder.titleLayout.getBackground().setAlpha(200);
		holder.contentLayout.getBackground().setAlpha(150);
		return convertView;
	}

}
