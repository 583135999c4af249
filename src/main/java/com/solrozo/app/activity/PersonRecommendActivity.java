/*
 * Shows the refer-a-friend page, whose title, texts, button label, rule link and share content all
 * come from UserApi.recommendFriend. Until RecommendCallback stores them, the rule link and share
 * button do nothing, because onClick checks ruleUrl and shareSpec first. The static share method
 * fills WeChat friend and moments content from one Share and opens the share board. It takes the
 * activity and service as parameters rather than reading fields.
 */
package com.solrozo.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solrozo.app.R;
import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.api.UserApi;
import com.solrozo.app.base.BaseActivity;
import com.solrozo.app.model.ShareInfoResponse;
import com.solrozo.app.model.base.Share;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

/**
 * 推荐有奖Activity: the page texts come from user/recommendFriend; the button shares its share
 * spec to WeChat friends and moments.
 */
public class PersonRecommendActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * One share service per activity, obtained under a fixed descriptor; share sets its media and
	 * opens the board.
	 */
	private final UMSocialService shareService = UMServiceFactory.getUMSocialService("com.umeng.share");

	TextView summaryText;
	TextView detailText;
	Button shareButton;
	String ruleUrl;
	Share shareSpec;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person_recommend);
		showTitleBar(1, getResources().getString(R.string.app_title_person_recommend), -1, null);
		summaryText = (TextView) findViewById(R.id.tv_person_recommend_summary);
		detailText = (TextView) findViewById(R.id.tv_person_recommend_detail);
		shareButton = (Button) findViewById(R.id.btn_person_recommend);
		shareButton.setOnClickListener(this);
		findViewById(R.id.tv_person_recommend_rule).setOnClickListener(this);
		UserApi.recommendFriend(new RecommendCallback(this, ShareInfoResponse.class));
	}

	@Override
	public void onClick(View v) {
		// The rule text opens the rule page in AppWebViewActivity with the "title" and "url"
		// extras; any other click is treated as the share button.
		if (v.getId() == R.id.tv_person_recommend_rule) {
			if (!TextUtils.isEmpty(ruleUrl)) {
				Intent intent = new Intent(this, AppWebViewActivity.class);
				intent.putExtra("title", getResources().getString(R.string.app_title_rules));
				intent.putExtra("url", ruleUrl);
				startActivity(intent);
			}
		} else if (shareSpec != null) {
			share(this, shareService, shareSpec);
		}
	}

	/** Shares the spec to WeChat friends and moments and opens the share board (also the web page's share). */
	static void share(Activity activity, UMSocialService shareService, Share shareSpec) {
		// One image object built from the spec's imageUrl is used for both targets.
		UMImage image = new UMImage(activity.getApplicationContext(), shareSpec.imageUrl);

		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setTitle(shareSpec.title);
		weixinContent.setShareContent(shareSpec.content);
		weixinContent.setTargetUrl(shareSpec.url);
		weixinContent.setShareMedia(image);
		shareService.setShareMedia(weixinContent);

		CircleShareContent circleContent = new CircleShareContent();
		circleContent.setTitle(shareSpec.title);
		circleContent.setShareContent(shareSpec.content);
		circleContent.setTargetUrl(shareSpec.url);
		circleContent.setShareMedia(image);
		shareService.setShareMedia(circleContent);

		shareService.openShare(activity, false);
	}

	static class RecommendCallback extends ApiCallback<ShareInfoResponse> {
		final PersonRecommendActivity activity;

		RecommendCallback(PersonRecommendActivity activity, Class clz) {
			super(clz);
			this.activity = activity;
		}

		@Override
		public void onSuccess(ShareInfoResponse t) {
			super.onSuccess(t);
			// The title and button text replace the defaults only when the server sends them
			// non-empty; the summary and detail are set as received, even if empty.
			if (!TextUtils.isEmpty(t.pageTitle)) {
				activity.showTitleBar(1, t.pageTitle, -1, null);
			}
			activity.summaryText.setText(t.summaryDesc);
			activity.detailText.setText(t.detailDesc);
			if (!TextUtils.isEmpty(t.buttonInfo)) {
				activity.shareButton.setText(t.buttonInfo);
			}
			// Saved last; these two fields are what enable the rule link and the share button in
			// onClick.
			activity.ruleUrl = t.ruleUrl;
			activity.shareSpec = t.shareSpec;
		}
	}
}
