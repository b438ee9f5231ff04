/*
 * Binds a list of messages to rows that show the content, the creation day and an unread marker.
 * Each row is recycled through a MessageViewHolder kept in its view's tag. addMessages appends to
 * the same list the adapter reads from.
 */
package com.lanrono.driver.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.lanrono.driver.Entity.Message;
import com.example.aapinche_driver.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class MessageAdapter extends BaseAdapter {

	private Context context;
	private List messages;
	/**
	 * Creation times arrive in the timeFormat pattern and are shown in dayFormat, so only the date
	 * part reaches the screen.
	 */
	private DateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
	private DateFormat timeFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

	public MessageAdapter(Context context, List messages) {
		this.context = context;
		this.messages = messages;
	}

	public void addMessages(List newMessages) {
		// Appends each new message, in order, to the backing list without calling
		// notifyDataSetChanged.
		for (Message message : (List<Message>) newMessages)
			messages.add(message);
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageViewHolder messageViewHolder = null;
		// A new row is inflated and its views are looked up once. A recycled row reuses the holder
		// stored in its tag.
		if (convertView == null) {
			LayoutInflater layoutInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = layoutInflater.inflate(R.layout.message_item, null);
			messageViewHolder = new MessageViewHolder();
			messageViewHolder.titleView = (TextView) convertView
					.findViewById(R.id.msg_title);
			messageViewHolder.timeView = (TextView) convertView
					.findViewById(R.id.msg_time);
			messageViewHolder.iconButton = (Button) convertView
					.findViewById(R.id.msg_ico);
			convertView.setTag(messageViewHolder);
		} else {
			messageViewHolder = (MessageViewHolder) convertView.getTag();
		}

		// 消息内容
		messageViewHolder.titleView.setText(((Message) messages.get(position))
				.getContent());

		// 消息时间
		try {
			messageViewHolder.timeView.setText(dayFormat
					.format(timeFormat.parse(((Message) messages.get(position))
							.getCreateTime())));
		} catch (ParseException e) {
			// When a creation time does not match the pattern, the stack trace is printed and the
			// time view keeps its previous text.
			e.printStackTrace();
		}

		// 如果短消息未读则显示图标
		if (!((Message) messages.get(position)).isIsRead())
			messageViewHolder.iconButton.setVisibility(View.VISIBLE);
		else
			messageViewHolder.iconButton.setVisibility(View.INVISIBLE);

		return convertView;
	}

}
