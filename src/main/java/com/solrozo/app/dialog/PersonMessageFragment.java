/*
 * Lists the messages of one type, taken from the "type" argument, in a pull-to-refresh list with
 * an empty view. onDataLoad and both pull gestures go through loadMessages, which asks UserApi for
 * the list. MessageHttpCallback then writes into the package-private fields messages, listView and
 * adapter and reports the count to the activity. The adapter reads messages directly, so the rows
 * show whatever the last successful reply stored.
 */
package com.solrozo.app.dialog;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrozo.app.R;
import com.solrozo.app.api.UserApi;
import com.solrozo.app.base.BaseFragment;
import com.solrozo.app.model.MessageListResponse;
import com.solrozo.app.model.base.Message;
import com.solrozo.app.view.ptrlistview.NpPullToRefreshListView;

import java.util.List;

public class PersonMessageFragment extends BaseFragment {
	private final String tag = "PersonMessageFragment";
	int messageType;

	List<Message> messages;
	
	NpPullToRefreshListView listView;
	MessageAdapter adapter;
	
	private View emptyView;

	public static PersonMessageFragment newInstance(int type) {
		PersonMessageFragment fragment = new PersonMessageFragment();
		Bundle b = new Bundle();
		b.putInt("type", type);
		fragment.setArguments(b);
		return fragment;
	}

	@Override
	public View createView() {
		rootView = View.inflate(context, R.layout.fragment_person_message, null);
		Bundle b = getArguments();
		if (b != null) {
			// Without arguments, messageType stays 0.
			messageType = b.getInt("type");
		}
		initListView(rootView);
		return rootView;
	}
	
	private void initListView(View contentView) {
		listView = (NpPullToRefreshListView) contentView.findViewById(R.id.ptrlv_person_message);
		adapter = new MessageAdapter();
		listView.setAdapter(adapter);
		listView.setOnListViewListener(new PullRefreshListener(this));
		// 配置空页面
		emptyView = contentView.findViewById(R.id.fl_empty);
		listView.setEmptyView(emptyView);
	}
	
	final void loadMessages() {
		UserApi.listMessages(messageType , new MessageHttpCallback(this, MessageListResponse.class));
	}
	
	@Override
	public void onDataLoad() {
		loadMessages();
	}

	class MessageAdapter extends BaseAdapter {
		private MessageAdapter() {
		}

		@Override
		public int getCount() {
			// An unset list counts as empty, so the list can draw before any reply arrives.
			return messages == null ? 0 : messages.size();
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
			MessageViewHolder holder = null;
			if (convertView == null) {
				// A new row keeps its views in a holder stored as the tag; a recycled row reuses
				// that holder.
				convertView = getActivity().getLayoutInflater().inflate(R.layout.item_person_message, null);
				holder = new MessageViewHolder();
				holder.dateView = (TextView) convertView.findViewById(R.id.tv_person_message_date);
				holder.contentView = (TextView) convertView.findViewById(R.id.tv_person_message_content);
				convertView.setTag(holder);
			} else {
				holder = (MessageViewHolder) convertView.getTag();
			}
			Message message = messages.get(position);
			holder.dateView.setText(message.time);
			// Only the bracketed title is colored: title "Notice" and content "Hi" give
			// "[Notice]Hi", with the span covering characters 0 to 8.
			String title = "[" + message.title + "]";
			SpannableString content = new SpannableString(title + message.content);
			ForegroundColorSpan titleSpan = new ForegroundColorSpan(getResources().getColor(R.color.app_a));
			content.setSpan(titleSpan, 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.contentView.setText(content);
			return convertView;
		}

		private class MessageViewHolder {
			public TextView dateView;
			public TextView contentView;
		}
	}
	
	/**
	 * 数量某一状态变化后，通知调用该Fragment的Activity，以更新相关页面数量
	 */
	public interface OnMessageCountListener {
		/**
		 * MessageHttpCallback calls this with 0 when the reply held no list.
		 */
		void onCountChanged(int messageType, int newCount);
	}
}
