/*
 * Binds order rows for a list that has one header view. It sizes parts of each row from the screen
 * width and picks labels and icons from travel type, demand type and state. The constructor needs
 * an Activity context and a non-empty order list, because it measures the window and
 * refreshDateFlags reads the first order. For voice playback it passes this adapter to separate
 * download, play and animation helpers, and keeps the playback state, such as playingPosition,
 * playProgress and selectedHolder, in its own fields.
 */
package com.lanrono.driver.ui;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrono.driver.Entity.Order;
import com.lanrono.driver.net.NetManager;
import com.lanrono.driver.view.DriverViewListener;
import com.example.aapinche_driver.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends BaseAdapter {

	List orders;
	Context context;
	private int screenWidth;
	DateFormat dayFormat = new java.text.SimpleDateFormat("MM月dd日");
	DateFormat dateTimeFormat = new java.text.SimpleDateFormat(
			"yyyy/MM/dd HH:mm:ss");
	private DateFormat timeFormat = new java.text.SimpleDateFormat(
			"MM-dd HH:mm:ss");// MM-dd
								// HH:mm:ss
	private List dateFlags;
	private String currentDay;
	/**
	 * Day of the first order, set again on each refreshDateFlags call.
	 */
	String firstDay;
	ListView listView;
	boolean enabled = true;

	boolean playing;
	boolean loading;
	MediaPlayer mediaPlayer;

	/**
	 * The three voice icon drawables, filled in the constructor.
	 */
	int[] voiceIcons;
	private Thread voiceThread;

	public OrderAdapter(Context context, List orders, ListView listview,
			Handler handler) {
		this.orders = orders;
		this.context = context;
		this.listView = listview;

		// The context must be an Activity, because any other Context fails this cast.
		WindowManager wm = ((Activity) context)
				.getWindowManager();
		screenWidth = wm.getDefaultDisplay().getWidth();

		// Runs before voiceIcons and handler are assigned. It reads only orders and throws if
		// orders is empty.
		refreshDateFlags();
		voiceIcons = new int[3];
		voiceIcons[0] = R.drawable.laba_1;
		voiceIcons[1] = R.drawable.laba_2;
		voiceIcons[2] = R.drawable.laba;
		this.handler = handler;
		// Created last, after the other fields of this constructor are assigned.
		voiceHandler = new VoiceAnimHandler(this);
	}

	Handler handler;
	int arrivePosition, playingPosition, playProgress;
	String voiceFileName;
	Handler voiceHandler;
	ViewCache selectedHolder;

	final void startVoiceThread() {
		// Each call resets playProgress to 0 and starts a new VoicePlayThread. voiceThread holds
		// only the latest one.
		playProgress = 0;
		voiceThread = new VoicePlayThread(this);
		voiceThread.start();
	}

	/**
	 * Synchronized on the adapter, so concurrent calls to this method take turns.
	 */
	final synchronized void playVoiceAt(int position) {

		playingPosition = position;

		int firstVisible = listView.getFirstVisiblePosition();
		int lastVisible = listView.getLastVisiblePosition();

		// 只处理当前可见的条目（列表带一个头部，所以位置要加 1）
		if (position + 1 >= firstVisible && position + 1 <= lastVisible) {
			selectedHolder = (ViewCache) listView.getChildAt(
					position + 1 - firstVisible).getTag();
			playProgress = 0;
			// playVoiceUrl only starts the download thread, and playback follows later.
			playVoiceUrl(((Order) orders.get(position)).getVoiceFile());
		}
	}

	public Order getOrder(int position) {
		return (Order) orders.get(position);
	}

	// 生成日期标志："0" 显示日期，"8" 隐藏（同一天只在第一条显示）
	public void refreshDateFlags() {
		// Uses the same flag scheme as the log list: "0" when the day differs from the current
		// group's day, and "8" when it repeats.
		dateFlags = new ArrayList();
		Order order;
		// Throws on an empty list, so the order list must hold at least one order whenever this
		// runs.
		order = (Order) orders.get(0);

		try {
			currentDay = dayFormat
					.format(dateTimeFormat.parse(order.getCreateTime()));
		} catch (ParseException e) {

			e.printStackTrace();
		}

		firstDay = currentDay;

		dateFlags.add("0");
		for (int i = 1; i < orders.size(); i++) {

			try {
				if (dayFormat.format(
						dateTimeFormat.parse(((Order) orders.get(i))
								.getCreateTime())).equals(currentDay)) {
					dateFlags.add("8");
				} else {
					dateFlags.add("0");
					currentDay = dayFormat.format(dateTimeFormat
							.parse(((Order) orders.get(i)).getCreateTime()));
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
	}

	public void playVoiceUrl(String url) {
		System.out.println("音频地址:" + url);

		// Each call starts a new thread that runs a VoiceDownloadTask with this adapter and the
		// url.
		Thread voiceDownloadThread = new Thread(new VoiceDownloadTask(this, url));
		voiceDownloadThread.start();
	}

	/**
	 * Field initializers run before the constructor body, so both listeners receive this adapter
	 * before orders and context are assigned.
	 */
	DriverViewListener voiceListener = new VoiceDownloadListener(this);

	NetManager.JSONObserver observer = new OrderUpdateObserver(this);

	public void appendOrders(List orders) {
		// Copies each new order into the held list one at a time, then rebuilds the day flags for
		// the whole list.
		for (int i = 0; i < orders.size(); i++) {
			this.orders.add(orders.get(i));
		}
		refreshDateFlags();
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return getOrder(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewCache viewCache = null;
		// The first use inflates order_item and caches every child view in a ViewCache tag. A
		// recycled row reuses that cache and shows its action area again.
		if (convertView == null) {
			LayoutInflater vi = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = vi.inflate(R.layout.order_item, null);
			viewCache = new ViewCache(this);
			viewCache.actionLayout = (LinearLayout) convertView
					.findViewById(R.id.createTime_area);
			viewCache.voiceInfoLayout = (RelativeLayout) convertView
					.findViewById(R.id.voiceInfo);
			viewCache.endLayout = (RelativeLayout) convertView
					.findViewById(R.id.end_point);
			viewCache.startText = (TextView) convertView
					.findViewById(R.id.startPlace);
			viewCache.endText = (TextView) convertView
					.findViewById(R.id.endPlace);

			viewCache.stateText = (TextView) convertView
					.findViewById(R.id.order_state);
			viewCache.moneyText = (TextView) convertView
					.findViewById(R.id.workcarpooling_price);

			viewCache.voiceLayout = (RelativeLayout) convertView
					.findViewById(R.id.voice);
			viewCache.voiceIcon = (TextView) convertView
					.findViewById(R.id.voice_ico);
			viewCache.startTimeText = (TextView) convertView
					.findViewById(R.id.createTime);
			viewCache.insuranceText = (TextView) convertView
					.findViewById(R.id.apply_insurance);
			viewCache.arriveIcon = (ImageView) convertView
					.findViewById(R.id.order_item_over);
			viewCache.headImage = (ImageView) convertView
					.findViewById(R.id.order_item_right);

			viewCache.typeIcon = (ImageView) convertView
					.findViewById(R.id.workcarpooling_ico);
			viewCache.peopleText = (TextView) convertView
					.findViewById(R.id.workcarpooling_num);
			viewCache.distanceText = (TextView) convertView
					.findViewById(R.id.workcarpooling_distance);

			viewCache.detailLayout = (LinearLayout) convertView
					.findViewById(R.id.listheader_lin);
			viewCache.topLayout = (RelativeLayout) convertView
					.findViewById(R.id.listheader_layout);

			viewCache.dividerView = convertView.findViewById(R.id.listeader_line);
			viewCache.spacerView = convertView.findViewById(R.id.listeader_line1);

			convertView.setTag(viewCache);
		} else {
			viewCache = (ViewCache) convertView.getTag();
			viewCache.actionLayout.setVisibility(View.VISIBLE);

		}

		((LinearLayout.LayoutParams) viewCache.dividerView.getLayoutParams()).height = 15 * screenWidth / 108;

		((LinearLayout.LayoutParams) viewCache.spacerView.getLayoutParams()).height = 15 * screenWidth / 108;

		((LinearLayout.LayoutParams) viewCache.topLayout.getLayoutParams()).height = 20 * screenWidth / 108;

		((LinearLayout.LayoutParams) viewCache.peopleText.getLayoutParams())
				.setMargins(0, 5, 0, 0);
		((LinearLayout.LayoutParams) viewCache.distanceText.getLayoutParams())
				.setMargins(0, 5, 0, 0);
		((LinearLayout.LayoutParams) viewCache.moneyText.getLayoutParams())
				.setMargins(0, 5, 0, 0);


		// The type icon is square at 13/108 of the screen width, multiplied before dividing: 1080 px
		// gives 130 and 720 gives 86. Sizes are reapplied on every bind because rows are recycled.
		RelativeLayout.LayoutParams typeIconLp = (RelativeLayout.LayoutParams) viewCache.typeIcon
				.getLayoutParams();
		typeIconLp.width = 13 * screenWidth / 108;
		typeIconLp.height = 13 * screenWidth / 108;

		Order order = (Order) orders.get(position);
		// The insurance text shows only when getIsBaoxian is exactly 1.
		if(order.getIsBaoxian() == 1){
			viewCache.insuranceText.setVisibility(View.VISIBLE);
		}else{
			viewCache.insuranceText.setVisibility(View.GONE);
		}
		
		// Travel type 1 hides the detail block and divider and uses its own icons and state
		// labels. Any other value shows distance and details.
		if (order.getTravelType() == 1) {
			viewCache.detailLayout.setVisibility(View.GONE);
			viewCache.dividerView.setVisibility(View.GONE);

			if (order.getDemandType() == 1) {
				viewCache.typeIcon.setImageResource(R.drawable.shishi1);
			} else {
				viewCache.typeIcon.setImageResource(R.drawable.yuyue1);
			}

			// Only states 1 to 4 set a label here. Any other state leaves the label and head image
			// as the recycled row had them.
			if (order.getState() == 1) {
				viewCache.stateText.setText("进行中");
				viewCache.headImage.setVisibility(View.VISIBLE);
			} else if (order.getState() == 2) {
				viewCache.stateText.setText("已上车");
				viewCache.headImage.setVisibility(View.GONE);
			} else if (order.getState() == 3) {
				viewCache.stateText.setText("已评价");
				viewCache.headImage.setVisibility(View.GONE);
			} else if (order.getState() == 4) {
				viewCache.stateText.setText("已关闭");
				viewCache.headImage.setVisibility(View.GONE);
			}

		} else {
			
			viewCache.distanceText.setText(order.getDistance() + "km");

			viewCache.detailLayout.setVisibility(View.VISIBLE);

			viewCache.dividerView.setVisibility(View.VISIBLE);
			
			int demandType = order.getDemandType();

			// Demand types other than 1 and 2 keep the icon the recycled row had.
			if (demandType == 1) {
				viewCache.typeIcon.setImageResource(R.drawable.gowork_ico);
				
			} else if (demandType == 2) {
				viewCache.typeIcon.setImageResource(R.drawable.offwork_ico);
				
			}

			// Only states 1 to 6 set a label. State 1 leaves the head image's visibility
			// unchanged.
			if (order.getState() == 1) {
				viewCache.stateText.setText("未生效");
			} else if (order.getState() == 2) {
				viewCache.stateText.setText("已生效");
				viewCache.headImage.setVisibility(View.GONE);
			} else if (order.getState() == 3) {

				viewCache.stateText.setText("已取消");
				viewCache.headImage.setVisibility(View.GONE);
			} else if (order.getState() == 4) {
				viewCache.stateText.setText("官方关闭");
				viewCache.headImage.setVisibility(View.GONE);
			} else if (order.getState() == 5) {
				viewCache.stateText.setText("完成");
				viewCache.headImage.setVisibility(View.GONE);
			}else if (order.getState() == 6) {
				viewCache.stateText.setText("已出发");
				viewCache.headImage.setVisibility(View.VISIBLE);
			}
		}

		viewCache.peopleText.setText(order.getPeopleCount() + "");
		// The yuan sign is put in front of the money's string form.
		viewCache.moneyText.setText("￥" + order.getMoney());

		// A null start time leaves the recycled row's time text in place.
		if (order.getStartTime() != null) {
			viewCache.startTimeText.setText(order.getStartTime());
		}

		// The arrive icon shows only when the order has not arrived and payType is 1 or 2.
		if (order.isIsDaoDa() == false) {
			if (order.getPayType() == 1 || order.getPayType() == 2) {
				viewCache.arriveIcon.setVisibility(View.VISIBLE);
			} else {
				viewCache.arriveIcon.setVisibility(View.GONE);
			}
		} else {
			viewCache.arriveIcon.setVisibility(View.GONE);
		}

		// A new listener on each bind carries this row's position and order, so a recycled view
		// never acts on its old order.
		viewCache.arriveIcon.setOnClickListener(new OrderArriveClickListener(
				this, position, order));

		viewCache.insuranceText
				.setOnClickListener(new OrderDetailClickListener(this, order));
		viewCache.startText.setText(order.getStartAddress());

		// A non-empty voice file swaps the end address area for the voice area and wires the voice
		// click. The end text is still set below in both cases.
		if ((((Order) orders.get(position)).getVoiceFile()) != null
				&& !((((Order) orders.get(position)).getVoiceFile()).equals(""))) {
			viewCache.voiceInfoLayout.setVisibility(View.VISIBLE);
			viewCache.endLayout.setVisibility(View.GONE);

			viewCache.voiceLayout
					.setOnClickListener(new PlayVoiceClickListener(this,
							position));
		} else {
			viewCache.voiceInfoLayout.setVisibility(View.GONE);
			viewCache.endLayout.setVisibility(View.VISIBLE);
		}

		viewCache.endText.setText((((Order) orders.get(position))
				.getEndAddress()));

		return convertView;
	}

}
