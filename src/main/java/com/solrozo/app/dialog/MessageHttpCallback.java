/*
 * Handles the reply to a message-list request for one PersonMessageFragment. Every outcome stops
 * the list's refresh and load-more indicators. A successful reply replaces the fragment's whole
 * message list and redraws the adapter. It then reports the new count to the hosting activity,
 * which must implement OnMessageCountListener.
 */
package com.solrozo.app.dialog;

import com.lidroid.xutils.exception.HttpException;
import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.model.MessageListResponse;

class MessageHttpCallback extends ApiCallback<MessageListResponse> {

	final PersonMessageFragment fragment;
	
	MessageHttpCallback(PersonMessageFragment frag, Class<MessageListResponse> responseClass) {
		super(responseClass);
		fragment = frag;
	}
	
	@Override
	public void onSuccess(MessageListResponse model) {
		super.onSuccess(model);
		fragment.listView.stopRefresh();
		fragment.listView.stopLoadMore();
		// Each reply replaces the full list rather than appending a page, so pull-up has nothing
		// further to load after success or a business error.
		fragment.listView.disableLoadMore();
		
		fragment.messages = model.messages;
		fragment.adapter.notifyDataSetChanged();
		if (fragment.getActivity() != null) {
			((PersonMessageFragment.OnMessageCountListener)fragment.getActivity()).onCountChanged(fragment.messageType, fragment.messages == null ? 0 : fragment.messages.size());
		}
	}
	
	@Override
	public boolean onBusinessError(MessageListResponse response) {
		fragment.listView.stopRefresh();
		fragment.listView.stopLoadMore();
		fragment.listView.disableLoadMore();
		return super.onBusinessError(response);
	}
	
	@Override
	public void onFailure(HttpException ex, String strMsg) {
		super.onFailure(ex, strMsg);
		fragment.listView.stopRefresh();
		fragment.listView.stopLoadMore();
	}
}
