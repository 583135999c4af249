/*
 * Shows one order's details and acts on them. The order id arrives in the launching intent;
 * onStart fetches the order through OrderApi, and fillOrderDetail renders orderInfo. It shows the
 * one status panel that matches the order, builds the fee list, and computes the amount paid.
 * Clicks start other screens based on orderInfo.status. The order is reloaded when an Integer
 * event of value 3 arrives on the EventBus. Sharing runs through the Umeng social service:
 * per-platform content is set on shareService before the share panel opens, and onActivityResult
 * forwards login results back to that service.
 */
package com.solrozo.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrozo.app.R;
import com.solrozo.app.api.OrderApi;
import com.solrozo.app.application.AppConstants;
import com.solrozo.app.base.BaseFragmentActivity;
import com.solrozo.app.baidumap.RoutePlanActivity;
import com.solrozo.app.dialog.OrderShareDialogFragment;
import com.solrozo.app.hx.ChatActivity;
import com.solrozo.app.model.OrderDetailBodyResponse;
import com.solrozo.app.model.base.BoughtTicket;
import com.solrozo.app.model.base.OrderDetail;
import com.solrozo.app.model.base.Share;
import com.solrozo.app.model.base.Voucher;
import com.solrozo.app.view.ListViewForScrollView;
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

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailActivity extends BaseFragmentActivity implements OrderShareDialogFragment.OrderShareListener {
	/**
	 * Null when the intent carries no "orderId" extra, because -1 is read as "absent".
	 */
	protected Long orderId;
	/**
	 * Order being displayed; every click handler that needs order data checks it for null first.
	 */
	protected OrderDetail orderInfo;
	protected Boolean justPaid;
	protected int orderStatus;
    protected int resultCode;

	protected LinearLayout unhandleLayout;
	protected LinearLayout unusedLayout;
	protected LinearLayout abnormalLayout;
	protected LinearLayout refundingLayout;
	protected LinearLayout refundedLayout;
	protected LinearLayout usedLayout;
	protected LinearLayout evaluatedLayout;

	protected Button refundButton;

	protected LinearLayout productLayout;
	protected TextView startText;
	protected TextView destinationText;

	protected TextView totalText;
	protected TextView totalPayText;
	protected ListViewForScrollView ticketListView;

	protected TextView snText;
	protected TextView remarkText;
    protected TextView phoneText;
	protected LinearLayout voucherLayout;
	
	/**
	 * These four views are looked up in fillOrderDetail, only for the statuses that use them, not
	 * in initViews.
	 */
	protected TextView descSubText;
	protected TextView descSubText2;
	protected TextView busAddressText;
	protected TextView busTimeText;

	private android.support.v4.app.FragmentManager fragmentManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_order_detail);
		initTitleBar();
		initViews();
		
		// Called a second time after initViews has set the title with a null listener, this time
		// passing the home click listener.
		showTitleBar(POSITION_LEFT, getResources().getString(R.string.app_title_order_detail), NO_RESOURCE, new OrderDetailHomeClickListener(this));
		// Registration is paired with the unregister in onDestroy; onEventMainThread receives the
		// events.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		
		// The order is fetched only when the inherited restarted flag is false, so coming back
		// from another screen does not trigger a fetch here.
		if(!this.restarted) {
			loadOrderDetail();
		}
	}

	protected void initTitleBar() {
		// getLongExtra returns the default -1 when the extra is missing, and that sentinel becomes
		// null just below.
		orderId = this.getIntent().getLongExtra("orderId", -1);
		if(orderId == -1) {
			orderId = null;
		}
		
		justPaid = this.getIntent().getBooleanExtra("flag", false);
	}
	
	protected void initViews() {
		showTitleBar(POSITION_LEFT, getResources().getString(R.string.app_title_order_detail), NO_RESOURCE, null);
		
		unhandleLayout = (LinearLayout)findViewById(R.id.ll_order_detail_unhandle);
		unusedLayout = (LinearLayout)findViewById(R.id.ll_order_detail_unused);
		abnormalLayout = (LinearLayout)findViewById(R.id.ll_order_detail_abnormal);
		refundingLayout = (LinearLayout)findViewById(R.id.ll_order_detail_refunding);
		refundedLayout = (LinearLayout)findViewById(R.id.ll_order_detail_refunded);
		usedLayout = (LinearLayout)findViewById(R.id.ll_order_detail_used);
		evaluatedLayout = (LinearLayout)findViewById(R.id.ll_order_detail_evaluated);
		
		refundButton = (Button)findViewById(R.id.btn_order_detail_refund);

		productLayout = (LinearLayout)findViewById(R.id.ll_order_detail_product);
		startText = (TextView)findViewById(R.id.tv_order_detail_start);
		destinationText = (TextView)findViewById(R.id.tv_order_detail_destination);

		totalText = (TextView)findViewById(R.id.tv_order_detail_total);
		totalPayText = (TextView)findViewById(R.id.tv_order_detail_total_pay);
		ticketListView = (ListViewForScrollView)findViewById(R.id.lvfsv_order_detail);

		snText = (TextView)findViewById(R.id.tv_order_detail_sn);
		remarkText = (TextView)findViewById(R.id.tv_order_detail_remark);
        phoneText = (TextView)findViewById(R.id.tv_order_detail_phonenumber);
		voucherLayout = (LinearLayout)findViewById(R.id.ll_order_detail_voucher);
		
		fragmentManager = getSupportFragmentManager();
	}

	/**
	 * Passes orderId as it is, so the request is made with null when the intent had no id.
	 */
	protected void loadOrderDetail() {
		OrderApi.getOrderDetail(orderId, new OrderDetailLoadCallback(this, OrderDetailBodyResponse.class));
	}

	/**
	 * Does nothing while orderInfo is null. Otherwise it shows one panel per status and fills the
	 * text fields and the fee list. All amounts are integers that the display divides by 100.
	 */
	protected void fillOrderDetail() {
		if(orderInfo != null) {
			// A reload after a status change must not leave the previous panel or the refund button shown.
			for (View panel : new View[] {unhandleLayout, unusedLayout, abnormalLayout, refundingLayout, refundedLayout, usedLayout, evaluatedLayout, refundButton}) {
				panel.setVisibility(View.GONE);
			}
			// Status to panel: 2 unhandled, 21 unused, 22 abnormal, 3 refunding, 4 refunded, 5
			// used, 6 evaluated. Only 2 and 21 also show the refund button, and any other value
			// leaves every panel hidden.
			switch(orderInfo.status) {
				case 21:
					unusedLayout.setVisibility(View.VISIBLE);
					refundButton.setVisibility(View.VISIBLE);
					break;
				case 22:
					abnormalLayout.setVisibility(View.VISIBLE);
					break;
				case 3:
					refundingLayout.setVisibility(View.VISIBLE);
					break;
				case 4:
					refundedLayout.setVisibility(View.VISIBLE);
					break;
				case 2:
					unhandleLayout.setVisibility(View.VISIBLE);
					refundButton.setVisibility(View.VISIBLE);
					break;
				case 5:
					usedLayout.setVisibility(View.VISIBLE);
					break;
				case 6:
					evaluatedLayout.setVisibility(View.VISIBLE);
					break;
			}
			
			if(orderInfo.status == 2){
				descSubText = (TextView) findViewById(R.id.tv_order_detail_desc_sub);
				descSubText2 = (TextView) findViewById(R.id.tv_order_detail_desc_sub2);
				descSubText.setText(orderInfo.statusDesc);
				descSubText2.setText("预计上车时间：" + orderInfo.busTime);
			}
			if(orderInfo.status == 21){
				busAddressText = (TextView) findViewById(R.id.tv_order_detail_busadd);
				busTimeText = (TextView) findViewById(R.id.tv_order_detail_bustime);
				busAddressText.setText("上车点：" + orderInfo.busLocation);
				busTimeText.setText("上车时间：" + orderInfo.busTime);
			}
			if(orderInfo.status == 5){
				busAddressText = (TextView) findViewById(R.id.tv_order_detail_used_busadd);
				busTimeText = (TextView) findViewById(R.id.tv_order_detail_used_bustime);
				busAddressText.setText("上车点：" + orderInfo.busLocation);
				busTimeText.setText("上车时间：" + orderInfo.busTime);
			}

			startText.setText(orderInfo.communityName);
			destinationText.setText(orderInfo.attractionName);

			List<BoughtTicket> tickets = orderInfo.ticketBoughts;
			// When the order has bought tickets, the extra rows below are added to that same list
			// object; otherwise they go into a new empty list.
			if(tickets == null || tickets.size() < 1) {
				tickets = new ArrayList<BoughtTicket>();
			}
			// The share reward becomes a negative row with quantity 1, e.g. shareReward 200 gives
			// fee -200, shown as "¥-2".
			if(orderInfo.shareReward != null && orderInfo.shareReward >0){
				BoughtTicket shareTicket=new BoughtTicket();
				shareTicket.boughtNum=1;
				shareTicket.ticketName="分享立减优惠";
				shareTicket.fee=orderInfo.shareReward*-1;
				tickets.add(shareTicket);
			}
			if(orderInfo.coupon != null && !TextUtils.isEmpty(orderInfo.coupon.value)) {
				BoughtTicket ticket=new BoughtTicket();
				ticket.boughtNum=1;
				ticket.ticketName=orderInfo.coupon.desc;
				// The coupon value is a decimal string turned into hundredths: "5.5" gives
				// Math.round(550.0) = 550, so the row fee is -550, shown as "¥-5.5". A value that
				// is not a number makes parseFloat throw.
				ticket.fee= Math.round(Float.parseFloat(orderInfo.coupon.value)*100)*-1;
				tickets.add(ticket);
			}
			if(orderInfo.busFee != null && orderInfo.busFee > 0) {
				BoughtTicket ticket=new BoughtTicket();
				// The bus fee row uses the voucher count as its quantity but shows busFee itself,
				// not multiplied by that count.
				ticket.boughtNum=orderInfo.vouchers == null ? 0 : orderInfo.vouchers.size();
				ticket.ticketName="往返车费";
				ticket.fee=orderInfo.busFee;
				tickets.add(ticket);
			}
			
			totalText.setText((orderInfo.vouchers == null ? 0 : orderInfo.vouchers.size()) + "张");
			// Without totalFee the paid amount is left as it was.
			if(orderInfo.totalFee != null) {
				// Amount paid = totalFee minus coupon minus share reward, e.g. 3000 - 550 - 200 =
				// 2250.
				Integer totalPayNum = orderInfo.totalFee;
				if(orderInfo.coupon != null && !TextUtils.isEmpty(orderInfo.coupon.value)) {
					totalPayNum -= Math.round(Float.parseFloat(orderInfo.coupon.value)*100);
				}
				if(orderInfo.shareReward != null && orderInfo.shareReward>0){
					totalPayNum -= orderInfo.shareReward;
				}
				// Whole amounts print without decimals, others as a double: 2400 gives "¥24", 2250
				// gives "¥22.5".
				if(totalPayNum%100 == 0){
					totalPayText.setText("¥" + (totalPayNum/100));
				}else{
					totalPayText.setText("¥" + (totalPayNum/100.0));
				}
			}
			ticketListView.setAdapter(new TicketAdapter(tickets));

			snText.setText(orderInfo.orderSn);
            phoneText.setText(orderInfo.phone);
			if(TextUtils.isEmpty(orderInfo.remark)) {
				remarkText.setText("无");
			} else {
				remarkText.setText(orderInfo.remark);
			}
		}
	}

	protected void onTitleAction(int titleAction) {
	}

	/**
	 * Click handler for the detail rows and contact buttons; the view id chooses the target
	 * screen.
	 */
	public void onViewClick(View view) {
		switch(view.getId()){
			case R.id.ll_order_detail_voucher:
				if(orderInfo!=null){
					Intent intent=new Intent();
					intent.setClass(OrderDetailActivity.this, PersonTicketDetailActivity.class);
					// The ticket screen gets a Voucher assembled from order fields, with
					// voucherNum set to the number of vouchers (0 when the list is null).
					Voucher voucher = new Voucher();
					voucher.attractionName= orderInfo.attractionName;
					voucher.returnTime= orderInfo.returnTime;
					voucher.busLocation= orderInfo.busLocation;
					voucher.departureTime= orderInfo.busTime;
					voucher.voucherNum= orderInfo.vouchers == null ? 0 : orderInfo.vouchers.size();
					voucher.busNo= orderInfo.busNo;
					intent.putExtra("content", voucher);
					intent.putExtra("orderId", orderInfo.orderId);
					startActivity(intent);
				}
				break;
			case R.id.ll_order_detail_product:
				if(orderInfo!=null && orderInfo.attractionId!=null){
					Intent intent=new Intent();
					intent.setClass(OrderDetailActivity.this, ScenicDetailActivity.class);
					intent.putExtra("attractionId", orderInfo.attractionId);
					startActivity(intent);
				}
				break;
			case R.id.btn_order_detail_online:
				if(orderInfo!=null){
					Intent intent = new Intent();
					intent.setClass(OrderDetailActivity.this,ChatActivity.class);
					intent.putExtra("attractionId", orderInfo.attractionId);
					intent.putExtra("orderId", orderInfo.orderId);
					startActivity(intent);
				}
				break;
			case R.id.btn_order_detail_custom:
				if(orderInfo!=null && !TextUtils.isEmpty(orderInfo.customTel)){
					Intent intent=new Intent();
					intent.setAction(Intent.ACTION_DIAL);
					// Hyphens are removed before dialing, so "010-1234" becomes tel:0101234.
					intent.setData(Uri.parse("tel:" + orderInfo.customTel.replace("-", "")));
					startActivity(intent);
				}
				break;
			case R.id.btn_order_detail_feedback:
				// Feedback opens even when the order has not loaded yet.
				Intent intent=new Intent();
				intent.setClass(OrderDetailActivity.this, PersonFeedBackActivity.class);
				startActivity(intent);
				break;
		}
	}

	public void onBtnClick(View view) {
		switch(view.getId()){
			case R.id.btn_order_detail_refund:
				Intent intent=new Intent();
				intent.setClass(OrderDetailActivity.this, OrderRefundActivity.class);
				// Uses orderId from the intent, not orderInfo.orderId, so it works before the
				// order has loaded.
				intent.putExtra("orderId", orderId);
				startActivity(intent);
				break;
			case R.id.btn_order_detail_op:
				if(orderInfo != null) {
					// The main action button depends on the status: 21 opens route planning to the
					// boarding point, 22 the abnormal-order screen, 3 refund progress, and 5
					// evaluation. Any other status does nothing.
					switch(orderInfo.status) {
						case 21:
							intent = new Intent();
							intent.setClass(getApplicationContext(), RoutePlanActivity.class);
							intent.putExtra("orderId", orderId);
							intent.putExtra("addLat",orderInfo.latitude);
							intent.putExtra("addLng",orderInfo.longitude);
							intent.putExtra("busLocationLat",orderInfo.busLatitude);
							intent.putExtra("busLocationLng",orderInfo.busLongitude);
							intent.putExtra("name",orderInfo.busLocation);
							intent.putExtra("time",orderInfo.timeConsuming);
							intent.putExtra("content",orderInfo.distance);
							startActivity(intent);
							break;
						case 22:
							intent = new Intent();
							intent.setClass(getApplicationContext(), OrderAbnormalActivity.class);
							intent.putExtra("orderId", orderId);
							startActivity(intent);
							break;
						case 3:
							intent = new Intent();
							intent.setClass(getApplicationContext(), OrderRefundProgressActivity.class);
							intent.putExtra("orderId", orderId);
							startActivity(intent);
							break;
						case 5:
							intent = new Intent();
							intent.setClass(getApplicationContext(), OrderEvaluateActivity.class);
							intent.putExtra("orderId", orderId);
							intent.putExtra("add", orderInfo.communityName);
							intent.putExtra("attractionName", orderInfo.attractionName);
							intent.putExtra("time", orderInfo.busTime);
							startActivity(intent);
							break;
					}
				}
				break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back starts MainActivity and consumes the key instead of letting the default back
		// handling run.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			
			Intent intent=new Intent();
			intent.setClass(OrderDetailActivity.this, MainActivity.class);
	    	startActivity(intent);
			
			return true;
		}
		else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	/**
	 * Adds a full-screen transparent overlay to the window's decor view, with the share button
	 * pinned to the right and centred vertically, 16 px in from the edge. The overlay is returned
	 * so the caller can remove it later.
	 */
	final ViewGroup addSuspendShareView() {
		ViewGroup decorView = (ViewGroup)getWindow().getDecorView();
		
		LinearLayout layout = new LinearLayout(this);
		layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		layout.setBackgroundResource(android.R.color.transparent);
		layout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		layout.setPadding(0, 0, 16, 0);
		
		View view = getLayoutInflater().inflate(R.layout.layout_order_share_suspend, layout, false);
        view.setOnClickListener(new OrderDetailActionClickListener(this));
		layout.addView(view);
		
		decorView.addView(layout);
		
		return layout;
	}
	
	void showCodeDialog(String title, String message){
		// The dialog reports back through onShare, which this activity implements as
		// OrderShareListener.
		OrderShareDialogFragment.newInstance(title, message).show(fragmentManager, "");
	}
	
	@Override
	public void onShare() {
		// Content has to be set on shareService before initShareSdk ends with openShare, which is
		// why shareToPlatforms runs first. Without shareInfo nothing happens.
		if(shareInfo != null) {
			shareToPlatforms();
			initShareSdk();
		}
	}

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread for every posted Integer; only value 3 causes a
     * reload.
     */
    public void onEventMainThread(Integer eventType) {
        switch(eventType) {
            case 3:
                loadOrderDetail();
                break;
        }
    }
	
	/**
	 * Adapter for the fee list; rows built in fillOrderDetail set no ticketId, and that picks
	 * their colour.
	 */
	private class TicketAdapter extends BaseAdapter {
		private class ViewHolder {
			TextView nameText;
			TextView numText;
			TextView feeText;
		}

		private List<BoughtTicket> tickets;
		int colorNormal = getResources().getColor(R.color.app_a);
		int colorHighlight = getResources().getColor(R.color.app_d);

		public TicketAdapter(List<BoughtTicket> tickets) {
			this.tickets = tickets;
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
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;

			if(convertView == null) {
				// Inflated with a null parent, so the row's own layout params from XML are not
				// applied.
				convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_order_detail_ticket, null);
				holder = new ViewHolder();
				holder.nameText = (TextView)convertView.findViewById(R.id.tv_order_detail_ticket_name);
				holder.numText = (TextView)convertView.findViewById(R.id.tv_order_detail_ticket_num);
				holder.feeText = (TextView)convertView.findViewById(R.id.tv_order_detail_ticket_fee);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder)convertView.getTag();
			}

			BoughtTicket ticket = tickets.get(position);
			holder.nameText.setText(ticket.ticketName);
			holder.numText.setText("x" + ticket.boughtNum);
			if(ticket.fee != null) {
			    // Same hundredths formatting as the paid total; negative fees keep their sign,
			    // e.g. -550 gives "¥-5.5".
			    if(ticket.fee%100 == 0){
			        holder.feeText.setText("¥" + (ticket.fee/100));
                }else{
			        holder.feeText.setText("¥" + (ticket.fee/100.0));
                }
			}
			// Rows without a ticketId get the normal colour and bought tickets the highlight
			// colour. Both branches set the colour, so a recycled view never keeps the previous
			// row's colour.
			if(ticket.ticketId == null) {
				holder.nameText.setTextColor(colorNormal);
				holder.numText.setTextColor(colorNormal);
				holder.feeText.setTextColor(colorNormal);
			} else {
				holder.nameText.setTextColor(colorHighlight);
				holder.numText.setTextColor(colorHighlight);
				holder.feeText.setTextColor(colorHighlight);
			}

			return convertView;
		}
	}
	
	/**
	 * Shared Umeng service under the "com.umeng.share" descriptor; the content, platforms and SSO
	 * handlers are all set on it.
	 */
	private final UMSocialService shareService = UMServiceFactory
			.getUMSocialService("com.umeng.share");
    Share shareInfo;
	
	private void shareToPlatforms(){
		String shareUrl = shareInfo.url;
		// Adds a target query parameter whose value names each platform, e.g. "/s?id=7" becomes
		// "/s?id=7&target=qq", and "/s" becomes "/s?target=qq".
		if(shareUrl.contains("?")){
			shareUrl += "&target=";
		} else {
			shareUrl += "?target=";
		}
		
		UMImage shareImage = new UMImage(getApplicationContext(), shareInfo.imageUrl);

		// WeChat, WeChat Moments, Sina, QQ and QZone each get their own content object with the
		// same title, text and image but a different target suffix.
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setTitle(shareInfo.title);
		weixinContent.setShareContent(shareInfo.content);
		weixinContent.setTargetUrl(shareUrl + "weixin");
		weixinContent.setShareMedia(shareImage);
		shareService.setShareMedia(weixinContent);

		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setTitle(shareInfo.title);
		circleMedia.setShareContent(shareInfo.content);
		circleMedia.setShareMedia(shareImage);
		circleMedia.setTargetUrl(shareUrl + "weixin_circle");
		shareService.setShareMedia(circleMedia);

		SinaShareContent sinaMedia = new SinaShareContent();
		sinaMedia.setTitle(shareInfo.title);
		sinaMedia.setShareContent(shareInfo.content);
		sinaMedia.setShareMedia(shareImage);
		sinaMedia.setTargetUrl(shareUrl + "sina");
		shareService.setShareMedia(sinaMedia);

		QQShareContent qqMedia = new QQShareContent();
		qqMedia.setTitle(shareInfo.title);
		qqMedia.setShareContent(shareInfo.content);
		qqMedia.setShareMedia(shareImage);
		qqMedia.setTargetUrl(shareUrl + "qq");
		shareService.setShareMedia(qqMedia);

		QZoneShareContent qzone = new QZoneShareContent();
		qzone.setTitle(shareInfo.title);
		qzone.setShareContent(shareInfo.content);
		qzone.setShareMedia(shareImage);
		qzone.setTargetUrl(shareUrl + "qzone");
		shareService.setShareMedia(qzone);
	}
    
    /**
     * Registers the platform handlers, limits the panel to the same five platforms given content
     * in shareToPlatforms, and then opens the share panel.
     */
    private void initShareSdk(){
    	initWeixinSdk();
		
    	shareService.getConfig().setPlatforms(SHARE_MEDIA.WEIXIN, 
    			SHARE_MEDIA.WEIXIN_CIRCLE, 
    			SHARE_MEDIA.SINA,
                SHARE_MEDIA.QQ,
                SHARE_MEDIA.QZONE);
		
		shareService.getConfig().setSsoHandler(new SinaSsoHandler());
		
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this, AppConstants.QQ_APP_ID, AppConstants.QQ_APP_KEY);
		qqSsoHandler.addToSocialSDK();
		
		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(this, AppConstants.QQ_APP_ID, AppConstants.QQ_APP_KEY);
		qZoneSsoHandler.addToSocialSDK();
		
        shareService.openShare(this, false);
    }
    
    /**
     * Moments needs its own handler with setToCircle(true); the first handler covers WeChat chats.
     */
    private void initWeixinSdk(){
    	String weixinAppId = "YOUR_WEIXIN_APP_ID";
		String weixinAppSecret = "YOUR_WEIXIN_APP_SECRET";
		UMWXHandler wxHandler = new UMWXHandler(getApplicationContext(),
				weixinAppId, weixinAppSecret);
		wxHandler.addToSocialSDK();
		// 加载微信朋友圈分享
		UMWXHandler wxCircleHandler = new UMWXHandler(getApplicationContext(),
				weixinAppId, weixinAppSecret);
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();
    }
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Sign-in flows started by the share SDK return here; the handler registered for this
		// request code completes the login, and other request codes are ignored.
		UMSsoHandler ssoHandler = shareService
				.getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
}
