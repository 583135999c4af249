/*
 * Shows one attraction's detail screen. It reads an attraction id from the launching Intent,
 * requests the product detail with the app's current coordinates, and bindDetail spreads the
 * result over the image slider, rating, bus stops, ticket list, tips, extra merchant sections and
 * a date grid. Three adapters read the activity's locations, tickets and dates lists, so those
 * lists must be assigned before notifyDataSetChanged or setAdapter redraws them. Ticket selection,
 * the slide of the bottom date and buy panel, and the fly-to-cart animation run through listener
 * classes that are handed this activity. Sharing goes through the Umeng social service, whose SSO
 * login results come back through onActivityResult.
 */
package com.solrozo.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.solrozo.app.R;
import com.solrozo.app.api.ProductApi;
import com.solrozo.app.application.AppApplication;
import com.solrozo.app.application.AppConstants;
import com.solrozo.app.model.ProductDetailResponse;
import com.solrozo.app.model.base.AdditionContent;
import com.solrozo.app.model.base.AttractionDetail;
import com.solrozo.app.model.base.BusStop;
import com.solrozo.app.model.base.TicketItem;
import com.solrozo.app.view.AdditionItemView;
import com.solrozo.app.view.ImageSlider;
import com.solrozo.app.view.LinearListView;
import com.solrozo.app.view.ListViewForScrollView;
import com.solrozo.app.view.NpContentLayout;
import com.solrozo.app.view.ScrollView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Also acts as the image slider's page listener, so onPageChanged keeps the "current/total"
 * counter under the gallery in step with swipes.
 */
public class ScenicDetailActivity extends FragmentActivity implements ImageSlider.OnSlideListener {

	private FrameLayout titleBar;
	LinearLayout titleBarLayout;
	private ImageView returnButton;
	private TextView titleText;
	private ImageView customOnlineButton;
	private ImageView shareButton;

	private LinearLayout buyLayout;
	private ScrollView scrollView;
	private FragmentManager fragmentManager;
	private ImageSlider imageSlider;
	private LinearLayout detailLayout;
	private TextView addText;
	private TextView sliderCounterText;
	private TextView introText;

	private TextView salesText;
	private LinearLayout commentsLayout;
	private RatingBar ratingBar;
	private TextView commentNumText;
	private ImageView commentArrow;
	private ListViewForScrollView busListView;
	private TextView busLocationText;
	private TextView startTimeText;
	private TextView returnTimeText;
	private TextView busFeeText;
	private LinearListView ticketListView;
	private TextView tipsText;
	private TextView tipsViewText;
	private TextView customTelText;

	NpContentLayout contentLayout;

	Long attractionId;
	private List<BusStop> locations;
	List<String> dates;
	private List<TicketItem> tickets;
	LinearLayout daysLayout;
	private GridView daysGrid;
	TextView ticketNumText;
	ImageView cartIcon;
	TextView totalPayText;
	TextView busTotalFeeText;
	Button buyButton;
	LinearLayout[] ticketContentLayouts;
	private ImageView daysArrow;
	int selectedDay;
	int ticketCount, totalPrice;
	ImageView cartImage;

	private int pendingIndex;
	private final int pageSize = 20;
	/**
	 * Stays false until the activity has been stopped and restarted once; onStart reads it to
	 * decide whether to fetch the detail.
	 */
	protected boolean restarted = false;

	/**
	 * A single Umeng service instance keyed by a fixed descriptor; setShareContent fills it,
	 * configureShare opens it, and onActivityResult asks it for SSO handlers.
	 */
	private final UMSocialService shareService = UMServiceFactory
			.getUMSocialService("com.umeng.share");

	/**
	 * The four share fields are copied from the attraction in bindDetail and read later by
	 * setShareContent, so sharing before the detail loads uses their initial values.
	 */
	private String shareTitle = "";
	private String shareContent = "";
	private String shareImageUrl = "";
	private String shareUrl = "";

	// 每张票另需的车费（分）
	int busFee;

	/**
	 * Both adapters are created with the activity, so they exist before initViews attaches them
	 * and before any data arrives; until then their counts are zero because the lists are null.
	 */
	private LocationAdapter locationAdapter = new LocationAdapter();
	private TicketAdapter ticketAdapter = new TicketAdapter();
	/**
	 * Maps each ticketId to a chosen quantity; bindDetail seeds every listed ticket with 0, and a
	 * repeated ticketId keeps a single entry.
	 */
	Map<Long, Integer> ticketCounts = new HashMap<Long, Integer>();

	/**
	 * Inflates the layout, looks up and wires every view, then registers the Weixin handlers; the
	 * network request is left to onStart.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_scenic_detail_new); // 加载主界面
		initViews();
		initShareSdk();
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (!restarted) {
			loadAttraction();
		}

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		restarted = true;
	}

	/**
	 * Puts the content layout into status 1 before the request, then reads the id with -1 as the
	 * "absent" default. With no id the field becomes null and no request is sent, so the layout
	 * stays in that status. Otherwise the app's stored longitude and latitude go with the id, and
	 * the response is parsed as ProductDetailResponse by AttractionDetailCallback.
	 */
	final void loadAttraction() {
		contentLayout.setStatus(1);
		attractionId = this.getIntent().getLongExtra("attractionId", -1l);
		if (attractionId.longValue() == -1l) {
			attractionId = null;
		} else {
			AppApplication application = (AppApplication) this.getApplication();
			ProductApi.getProductDetail(application.getLongitude(),
					application.getLatitude(), attractionId,
					new AttractionDetailCallback(this,
							ProductDetailResponse.class));
		}
	}

	/**
	 * Must run before any data binding because every later method touches these fields. The retry
	 * listener on the content layout, the back, chat and share buttons, the buy button and the
	 * scroll-driven title colour are all wired here.
	 */
	private void initViews() {
		contentLayout = (NpContentLayout) findViewById(R.id.npcl_container);
		contentLayout.setListener(new ContentRetryListener(this));
		titleBar = (FrameLayout) findViewById(R.id.fl_title_bar);
		titleBarLayout = (LinearLayout) findViewById(R.id.ll_title_bar);
		returnButton = (ImageView) findViewById(R.id.iv_scenic_detail_return);
		titleText = (TextView) findViewById(R.id.tv_scenic_detail_title);
		customOnlineButton = (ImageView) findViewById(R.id.iv_scenic_detail_custom_online);
		shareButton = (ImageView) findViewById(R.id.iv_scenic_detail_share);
		returnButton.setOnClickListener(new BackClickListener(this));
		customOnlineButton.setOnClickListener(new ChatClickListener(
				this));
		// shareClickListener is a field initialiser, so it already exists when onCreate reaches
		// this line.
		shareButton.setOnClickListener(shareClickListener);
		buyLayout = (LinearLayout) findViewById(R.id.ll_buy);
		scrollView = (ScrollView) findViewById(R.id.sv_content);
		fragmentManager = getSupportFragmentManager();
		imageSlider = (ImageSlider) findViewById(R.id.is_scenic_detail);
		detailLayout = (LinearLayout) findViewById(R.id.ll_scenic_detail);
		addText = (TextView) findViewById(R.id.tv_scenic_detail_add);
		sliderCounterText = (TextView) findViewById(R.id.tv_scenic_detail_slider);
		introText = (TextView) findViewById(R.id.tv_scenic_detail_intro);
		salesText = (TextView) findViewById(R.id.tv_scenic_detail_buy);
		commentsLayout = (LinearLayout) findViewById(R.id.ll_scenic_comments);
		ratingBar = (RatingBar) findViewById(R.id.rb_scenic_detail_commnet);
		commentNumText = (TextView) findViewById(R.id.tv_scenic_detail_comment_num);
		commentArrow = (ImageView) findViewById(R.id.iv_scenic_detail_comment_arrow);
		busListView = (ListViewForScrollView) findViewById(R.id.lvfs_scenic_detail_bus_add);
		busListView.setAdapter(locationAdapter);
		busLocationText = (TextView) findViewById(R.id.tv_scenic_detail_busloaction_desc);
		startTimeText = (TextView) findViewById(R.id.tv_scenic_detail_start_time);
		returnTimeText = (TextView) findViewById(R.id.tv_scenic_detail_return_time);
		busFeeText = (TextView) findViewById(R.id.tv_scenic_detail_bus_fee);
		ticketListView = (LinearListView) findViewById(R.id.llv_scenic_detail_tickets);
		ticketListView.setAdapter(ticketAdapter);
		tipsText = (TextView) findViewById(R.id.tv_scenic_detail_tips);
		tipsViewText = (TextView) findViewById(R.id.tv_scenic_detail_tips_view);
		customTelText = (TextView) findViewById(R.id.tv_scenic_detail_custom_tel);
		daysGrid = (GridView) findViewById(R.id.gv_scenic_detail_days);
		daysLayout = (LinearLayout) findViewById(R.id.ll_scenic_detail_days);
		daysArrow = (ImageView) findViewById(R.id.iv_scenic_detail_days);
		ticketNumText = (TextView) findViewById(R.id.tv_scenic_detail_ticket_num);
		cartIcon = (ImageView) findViewById(R.id.iv_buy_cart);
		totalPayText = (TextView) findViewById(R.id.tv_scenic_detail_totalpay);
		busTotalFeeText = (TextView) findViewById(R.id.tv_scenic_detail_bus_totalfee);
		buyButton = (Button) findViewById(R.id.btn_scenic_detail_buy);

		// Starts out opening the date panel; bindDetail swaps it for a direct order listener when
		// only one date is offered.
		buyButton.setOnClickListener(buyClickListener);
		scrollView.setOnScrollListener(new ScrollColorListener(this));

	}

	/**
	 * Fills the whole screen from one AttractionDetail: it sets the title and share fields, fills
	 * the gallery, rating, bus, ticket, tip, phone, extra-section and date parts, and attaches the
	 * listeners that need the attraction. The helper views are appended to detailLayout, so each
	 * call adds another set.
	 */
	void bindDetail(AttractionDetail attraction) {
		titleText.setText(attraction.attractionName);
		shareTitle = attraction.share.title;
		shareContent = attraction.share.content;
		shareImageUrl = attraction.share.imageUrl;
		shareUrl = attraction.share.url;
		// Keeps at most the first five image URLs; with no images the slider is never given a URL
		// list.
		int size = attraction.images.size();
		List<String> urls = new ArrayList<String>();
		if (size > 5) {
			size = 5;
		}
		if (size > 0) {
			for (int i = 0; i < size; i++) {
				urls.add(attraction.images.get(i));
			}
			imageSlider.setImageUrls(urls);
		}

		imageSlider.setOnSlideListener(this);
		addText.setText(attraction.attractionAddress);
		introText.setText("      " + attraction.simpleDesc);
		introText.setOnClickListener(new AttractionIntroClickListener(this, attraction));
		salesText.setText("月售：" + attraction.sold);
		// Turns the average score into a half-star step: 3.2 rounds to 3, which is not above 3.2,
		// so the bar shows 3.5; 3.6 rounds to 4, which is above 3.6, so it shows 4.
		float mark = attraction.avgCommentScore;
		int starCount = Math.round(mark);
		if (starCount > mark) {
			mark = starCount;
		} else {
			mark = starCount + 0.5f;
		}
		ratingBar.setRating(mark);
		commentNumText.setText("(" + attraction.commentsNum + ")");
		// The arrow and the tap through to the comment list appear only when there is at least one
		// comment; with zero comments the row shows "(0)" and does nothing on tap.
		if (attraction.commentsNum > 0) {
			commentArrow.setVisibility(View.VISIBLE);
			commentsLayout.setOnClickListener(new AttractionCommentClickListener(this,
					attraction));
		}

		// 班车接送信息
		locations = attraction.busLocations;
		// The adapter reads the locations field directly, so the field must be set before this
		// notify, or the list keeps its old size.
		locationAdapter.notifyDataSetChanged();
		busLocationText.setText(attraction.busLocationDesc);

		startTimeText.setText(attraction.departureTime);
		returnTimeText.setText(attraction.returnTime);
		busFee = attraction.busFee;
		busFeeText.setText(attraction.busFeeInfo);

		// 单日票信息
		if (attraction.ticketList != null && attraction.ticketList.size() > 0) {
			tickets = attraction.ticketList;
			if (ticketAdapter == null) {
				ticketAdapter = new TicketAdapter();
			}
			// Setting the adapter again makes the list rebuild its rows from the newly assigned
			// tickets list.
			ticketListView.setAdapter(ticketAdapter);
			// Seeds a 0 count for every ticket so the listeners can read a count for any listed
			// ticket without a missing key.
			for (TicketItem item : tickets) {
				ticketCounts.put(item.ticketId, 0);
			}
		}

		// 温馨提示
		tipsText.setText(attraction.simplePrompt);
		tipsViewText.setOnClickListener(new AttractionTipsClickListener(this, attraction));
		// 客服电话
		customTelText.setText("客服电话：" + attraction.customTel);
		customTelText.setOnClickListener(new CustomTelClickListener(this,
				attraction));
		// 添加商家附加信息
		if (attraction.additionContents != null && attraction.additionContents.size() > 0) {
			for (AdditionContent addition : attraction.additionContents) {
				AdditionItemView adsView = new AdditionItemView(
						ScenicDetailActivity.this, addition.title, addition.content, addition.icon);
				adsView.setBackgroundColor(getResources().getColor(
						R.color.app_b));
				LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				// A bottom margin of one line padding spaces each appended section from the next.
				llp.setMargins(
						0,
						0,
						0,
						(int) getResources().getDimension(
								R.dimen.app_line_vpadding));
				detailLayout.addView(adsView, llp);
			}
		}
		// 日期信息
		com.lidroid.xutils.util.LogUtils.d("=====" + (attraction.days == null ? 0 : attraction.days.size()));
		// With no dates the grid keeps no adapter, and the buy button keeps the listener that
		// opens the date panel.
		if (attraction.days != null && attraction.days.size() > 0) {
			dates = attraction.days;
			// With exactly one date there is nothing to choose, so buying skips the panel and goes
			// straight to the order listener.
			if (dates.size() == 1) {
				buyButton.setOnClickListener(singleDayClickListener);
			}
			// selectedDay starts at 0, so the first date is drawn as selected until
			// DateItemClickListener changes it through this adapter.
			DateAdapter adapter = new DateAdapter();
			daysGrid.setAdapter(adapter);
			daysGrid.setOnItemClickListener(new DateItemClickListener(this,
					adapter));
		}

		// The arrow on the date panel hides the panel again.
		daysArrow.setOnClickListener(new DaysPanelHideListener(this));
		// A fresh layout pass gives daysLayout a measured height, which slideBottomBar uses as its
		// travel distance.
		daysLayout.requestLayout();
	}

	public void onClick(long index) {

	}

	/**
	 * Lists the shuttle pickup points from the locations field, each row showing a gray dot, the
	 * stop name and its distance.
	 */
	private class LocationAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return locations == null ? 0 : locations.size();
		}

		@Override
		public Object getItem(int position) {
			return locations.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled: a new row is inflated once and its child views are cached in a
			// holder on the tag, and a reused row takes its holder back from the tag.
			LocationHolder holder;
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.item_scenic_detail_location, parent, false);

				holder = new LocationHolder();
				holder.iconView = (ImageView) convertView.findViewById(R.id.iv);
				holder.nameText = (TextView) convertView
						.findViewById(R.id.tv_name);
				holder.distanceText = (TextView) convertView
						.findViewById(R.id.tv_distance);

				convertView.setTag(holder);
			} else {
				holder = (LocationHolder) convertView.getTag();
			}

			BusStop location = locations.get(position);
			// A null entry leaves the recycled row showing whatever it held before.
			if (location != null) {
				holder.iconView.setImageResource(R.drawable.dot_8dp_gray);
				holder.nameText.setText(location.busLocation);
				holder.distanceText.setText(location.distance);
			}
			return convertView;
		}

		private class LocationHolder {
			public ImageView iconView;
			public TextView nameText;
			public TextView distanceText;
		}

	}

	/**
	 * Draws one row per ticket with a name, a price, an expandable HTML description and plus and
	 * minus buttons; item ids are the ticketIds, not positions.
	 */
	class TicketAdapter extends BaseAdapter {
		final ScenicDetailActivity activity = ScenicDetailActivity.this;

		class TicketHolder {
			public TextView nameText;
			public TextView priceText;
			public TextView viewText;
			public ImageButton plusButton;
			public ImageButton minusButton;
			public TextView buyNumText;
			public WebView contentWebView;
			public LinearLayout contentLayout;

			private TicketHolder() {
			}
		}

		private TicketAdapter() {
		}

		@Override
		public int getCount() {
			return tickets == null ? 0 : tickets.size();
		}

		@Override
		public Object getItem(int position) {
			return tickets.get(position);
		}

		@Override
		public long getItemId(int position) {
			return tickets.get(position).ticketId;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TicketHolder holder;
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.item_scenic_detail_ticket, parent, false);

				holder = new TicketHolder();
				holder.nameText = (TextView) convertView
						.findViewById(R.id.tv_name);
				holder.priceText = (TextView) convertView
						.findViewById(R.id.tv_totalprice);
				holder.viewText = (TextView) convertView
						.findViewById(R.id.tv_view);
				holder.plusButton = (ImageButton) convertView
						.findViewById(R.id.ib_buy_plus);
				holder.minusButton = (ImageButton) convertView
						.findViewById(R.id.ib_buy_minus);
				holder.buyNumText = (TextView) convertView
						.findViewById(R.id.tv_buy_num);
				holder.contentWebView = (WebView) convertView
						.findViewById(R.id.wv_ticket_content);
				holder.contentLayout = (LinearLayout) convertView
						.findViewById(R.id.ll_ticket_content);

				convertView.setTag(holder);
			} else {
				holder = (TicketHolder) convertView.getTag();
			}

			// The array is sized once from the ticket count at the first bind, then each bind
			// records that row's expandable content layout by position, so the expand listener can
			// reach the other rows' panels.
			if (ticketContentLayouts == null) {
				ScenicDetailActivity.this.ticketContentLayouts = new LinearLayout[this
						.getCount()];
			}
			ScenicDetailActivity.this.ticketContentLayouts[position] = holder.contentLayout;

			TicketItem ticket = tickets.get(position);
			holder.nameText.setText(ticket.ticketName);

			SpannableString price;
			// Price is treated as hundredths of the shown unit: 1500 shows "¥15", while 1550
			// leaves the whole-number branch and shows "¥15.5".
			if (ticket.price % 100 == 0) {
				price = new SpannableString("¥" + ticket.price.intValue() / 100);
			} else {
				price = new SpannableString("¥" + ticket.price.intValue() / 100.0);
			}
			// Shrinks only the first character, the currency sign, to 60% of the text size.
			price.setSpan(new RelativeSizeSpan(0.6f), 0, 1,
					android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.priceText.setText(price);
			// A tap on the row toggles the description for this position through the holder.
			convertView.setOnClickListener(new TicketExpandClickListener(this,
					position, holder));
			// A null description is loaded as an empty page so the WebView is always given a
			// string.
			holder.contentWebView.loadData(
					(ticket.ticketDesc == null) ? "" : ticket.ticketDesc, "text/html;charset=UTF-8", null);

			// Every bind shows 0 and stores 0 in the tag, which is the count the plus and minus
			// listeners work from.
			holder.buyNumText.setTag(0);
			holder.buyNumText.setText("0");
			// Both buttons carry the ticket's price in their tag for the listeners to add or
			// subtract.
			holder.minusButton.setTag(ticket.price);
			holder.plusButton.setTag(ticket.price);
			holder.minusButton.setOnClickListener(new TicketMinusClickListener(this,
					holder, ticket));
			holder.plusButton.setOnClickListener(new ScenicTicketClickListener(
					this, holder, ticket));
			return convertView;
		}

	}

	/**
	 * Goes straight to ordering; bindDetail assigns it to the buy button only when one date is
	 * offered.
	 */
	public View.OnClickListener singleDayClickListener = new OrderBuyClickListener(
			this);

	/**
	 * The default buy action, which slides the date panel up so a day can be chosen.
	 */
	public View.OnClickListener buyClickListener = new DaysPanelShowListener(this);

	private void resetState() {
	}

	private View.OnClickListener shareClickListener = new ShareClickListener(
			this);

	/**
	 * Only the Weixin handlers are registered at creation; the other platforms are set up when
	 * configureShare runs.
	 */
	private void initShareSdk() {
		configureWeixin();
	}

	/**
	 * Builds one content object per platform, Weixin chat, Weixin moments, Sina, QQ and QZone,
	 * each with the same title, text, target URL and image taken from the share fields, and sets
	 * each on the share service.
	 */
	final void setShareContent() {
		UMImage img = new UMImage(getApplicationContext(), shareImageUrl);

		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setTitle(shareTitle);
		weixinContent.setShareContent(shareContent);
		weixinContent.setTargetUrl(shareUrl);
		weixinContent.setShareMedia(img);
		shareService.setShareMedia(weixinContent);

		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setTitle(shareTitle);
		circleMedia.setShareContent(shareContent);
		circleMedia.setShareMedia(img);
		circleMedia.setTargetUrl(shareUrl);
		shareService.setShareMedia(circleMedia);

		SinaShareContent sinaContent = new SinaShareContent();
		sinaContent.setTitle(shareTitle);
		sinaContent.setShareContent(shareContent);
		sinaContent.setShareMedia(img);
		sinaContent.setTargetUrl(shareUrl);
		shareService.setShareMedia(sinaContent);

		QQShareContent qqContent = new QQShareContent();
		qqContent.setTitle(shareTitle);
		qqContent.setShareContent(shareContent);
		qqContent.setShareMedia(img);
		qqContent.setTargetUrl(shareUrl);
		shareService.setShareMedia(qqContent);

		QZoneShareContent qzoneContent = new QZoneShareContent();
		qzoneContent.setTitle(shareTitle);
		qzoneContent.setShareContent(shareContent);
		qzoneContent.setShareMedia(img);
		qzoneContent.setTargetUrl(shareUrl);
		shareService.setShareMedia(qzoneContent);
	}

	/**
	 * Registers Weixin again, limits the panel to five platforms in the listed order, adds the
	 * Sina, QQ and QZone SSO handlers, then opens the share panel; the handlers must be added
	 * before openShare so the chosen platform can log in.
	 */
	final void configureShare() {

		configureWeixin();
		shareService.getConfig().setPlatforms(SHARE_MEDIA.WEIXIN,
				SHARE_MEDIA.WEIXIN_CIRCLE,
				SHARE_MEDIA.SINA,
				SHARE_MEDIA.QQ,
				SHARE_MEDIA.QZONE);
		shareService.getConfig().setSsoHandler(new SinaSsoHandler());

		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this, AppConstants.QQ_APP_ID,
				AppConstants.QQ_APP_KEY);
		qqSsoHandler.addToSocialSDK();
		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(
				this, AppConstants.QQ_APP_ID, AppConstants.QQ_APP_KEY);
		qZoneSsoHandler.addToSocialSDK();
		shareService.openShare(this, false);
	}

	/**
	 * Two handlers are registered with the same credentials; the second is flagged for moments, so
	 * chat and moments sharing each have their own handler.
	 */
	private void configureWeixin() {
		UMWXHandler wxHandler = new UMWXHandler(
				getApplicationContext(), "YOUR_WEIXIN_APP_ID",
				"YOUR_WEIXIN_APP_SECRET");
		wxHandler.addToSocialSDK();

		UMWXHandler wxCircleHandler = new UMWXHandler(
				getApplicationContext(), "YOUR_WEIXIN_APP_ID",
				"YOUR_WEIXIN_APP_SECRET");
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// SSO login runs through another activity and returns here, so the result is passed to
		// whichever handler owns this request code; codes that belong to no handler are ignored.
		UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	/**
	 * Shows the bookable dates in the grid. Resource values are read once when the adapter is
	 * built, and the row matching selectedDay gets the red selected background, the padding and
	 * the highlight colour.
	 */
	class DateAdapter extends BaseAdapter {
		int linePadding = (int) getResources().getDimension(
				R.dimen.app_line_vpadding);
		int selectedColor = getResources().getColor(R.color.app_b);
		int normalColor = getResources().getColor(R.color.app_d);

		private DateAdapter() {
		}

		@Override
		public int getCount() {
			return dates == null ? 0 : dates.size();
		}

		@Override
		public Object getItem(int position) {
			return dates.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			// The row layout's root is itself a TextView, which the casts below depend on.
			if (view == null) {
				view = getLayoutInflater().inflate(
						R.layout.item_order_info_fill_date, parent, false);
			}
			String date = dates.get(position);
			if (selectedDay == position) {
				view.setBackgroundResource(R.drawable.bg_red_info_sel_xml);
				view.setPadding(0, linePadding, 0, linePadding);
				((TextView) view).setTextColor(selectedColor);
			} else {
				view.setBackgroundResource(R.drawable.corners_bg);
				((TextView) view).setTextColor(normalColor);
			}
			((TextView) view).setText(date.replace(" ", "\n"));
			return view;
		}
	}

	/**
	 * Adds a full-screen, transparent LinearLayout straight onto the window's decor view, so a
	 * view placed in it draws above all screen content. The caller must pass it to removeOverlay
	 * when done, or it stays over the screen.
	 */
	private ViewGroup createOverlay() {
		ViewGroup parent = (ViewGroup) getWindow().getDecorView();

		LinearLayout overlay = new LinearLayout(ScenicDetailActivity.this);

		LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		overlay.setLayoutParams(lparams);
		overlay.setId(Integer.MAX_VALUE);
		overlay.setBackgroundResource(android.R.color.transparent);
		parent.addView(overlay);

		return overlay;
	}

	void removeOverlay(ViewGroup overlay) {
		ViewGroup parent = (ViewGroup) getWindow().getDecorView();
		parent.removeView(overlay);
	}

	/**
	 * Because the overlay fills the decor view, left and top margins equal to window coordinates
	 * put the view at that spot on screen; position holds x then y, as from getLocationInWindow.
	 */
	private View placeView(ViewGroup overlay, View view, int[] position) {
		int x = position[0];
		int y = position[1];

		LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lparams.leftMargin = x;
		lparams.topMargin = y;
		view.setLayoutParams(lparams);

		return view;
	}

	/**
	 * Flies a view from the given window position to the cart counter in two stages. Offsets are
	 * relative to the start point: it ends 50 px from the left edge, level with ticketNumText.
	 * Example: start (400, 900) and counter top 1700 give distanceX -350 and distanceY 800, so the
	 * hop moves -87 across and 60 px up, and the landing moves from (-87, -60) to (-350, 800).
	 */
	void flyToCart(View view, int[] location) {
		ViewGroup overlay = createOverlay();

		// 加入到Overlay中
		overlay.addView(view);

		placeView(overlay, view, location);

		int[] cartLocation = new int[2];
		ticketNumText.getLocationInWindow(cartLocation);

		int distanceX = -location[0] + 50;
		int distanceY = cartLocation[1] - location[1];
		// Integer division truncates toward zero, so -350 / 4 gives -87.
		int dX2 = distanceX / 4;
		int dY2 = -60;
		TranslateAnimation moveATranstrateAnimation = new TranslateAnimation(0,
				dX2, 0, 0);
		moveATranstrateAnimation.setInterpolator(new LinearInterpolator());
		moveATranstrateAnimation.setRepeatCount(0);
		moveATranstrateAnimation.setFillAfter(false);

		TranslateAnimation moveA2Transtrate = new TranslateAnimation(0, 0, 0,
				dY2); // 以减速的方式移动
		moveA2Transtrate.setInterpolator(new DecelerateInterpolator());
		moveA2Transtrate.setRepeatCount(0);
		moveA2Transtrate.setFillAfter(false);

		// The landing begins at the offsets where the hop ended, so the view moves on without
		// jumping back to its start.
		int dX1B = dX2;
		int dX2B = distanceX;
		int dY1B = dY2;
		int dY2B = distanceY;
		TranslateAnimation moveBTranslateAnimation = new TranslateAnimation(
				dX1B, dX2B, 0, 0);
		moveBTranslateAnimation.setInterpolator(new LinearInterpolator());
		moveBTranslateAnimation.setRepeatCount(0);
		moveBTranslateAnimation.setFillAfter(true);

		TranslateAnimation moveB2Transtrate = new TranslateAnimation(0, 0,
				dY1B, dY2B); // 以增速的方式移动
		moveB2Transtrate.setInterpolator(new AccelerateInterpolator());
		moveB2Transtrate.setRepeatCount(0);
		moveBTranslateAnimation.setFillAfter(true);

		// The 300 ms landing phase is started by FlyToCartListener once the 100 ms hop ends.
		// FlyToCartAnimationListener then takes the view and overlay down.
		AnimationSet landingSet = new AnimationSet(false);

		landingSet.setFillAfter(false);
		landingSet.addAnimation(moveB2Transtrate);
		landingSet.addAnimation(moveBTranslateAnimation);
		landingSet.setDuration(300);
		// FlyToCartAnimationListener is handed both the flying view and the overlay.
		landingSet.setAnimationListener(new FlyToCartAnimationListener(this, view,
				overlay));

		AnimationSet hopSet = new AnimationSet(false);
		hopSet.addAnimation(moveATranstrateAnimation);
		hopSet.addAnimation(moveA2Transtrate);
		hopSet.setFillAfter(false);
		hopSet.setDuration(100);
		hopSet.setAnimationListener(new FlyToCartListener(this, view,
				landingSet));
		view.startAnimation(hopSet);
	}

	/**
	 * Direction 0 slides the date panel down by the daysLayout and buyLayout heights combined,
	 * which hides it; any other value slides it up from that offset back into place. Both heights
	 * are measured sizes, so the panel must already have been laid out, and fill-after keeps it at
	 * the end position once the 800 ms finish.
	 */
	void slideBottomBar(final int direction) {
		TranslateAnimation ta;
		if (direction == 0) {
			ta = new TranslateAnimation(0f, 0f, 0f, daysLayout.getMeasuredHeight()
					+ buyLayout.getMeasuredHeight()); // 向下移出，隐藏
		} else {
			ta = new TranslateAnimation(0f, 0f, daysLayout.getMeasuredHeight()
					+ buyLayout.getMeasuredHeight(), 0f);
		}
		ta.setDuration(800);
		ta.setInterpolator(new AccelerateDecelerateInterpolator());
		ta.setFillAfter(true);
		ta.setAnimationListener(new TicketPanelAnimationListener(this, direction));

		daysLayout.startAnimation(ta);

	}

	@Override
	public void onPageChanged(int index, int all) {
		// The slider reports a zero-based index, so the third of five pages reads "3/5".
		sliderCounterText.setText((index + 1) + "/" + all);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Baidu Mobile Stats pairs this call with onPause to time each visit, so both must stay in
		// place.
		StatService.onResume(this);

	}

	@Override
	public void onPause() {
		super.onPause();

		StatService.onPause(this);

	}
}
