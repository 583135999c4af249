/*
 * Attraction detail response: description, average rating, coordinates, image URLs, tickets,
 * departure days and share content.
 */
package com.solrozo.app.bean;

import com.solrozo.app.bean.base.Ticket;

import java.util.List;

public class ScenicSpotIntroductionBean extends HttpBean {
	public Body body;
	public class Body {
		public Long attractionId;// 景点ID
		public Float avgCommentScore;// 平均评分
		public String attractionPage;// 景点描述
		public String attractionName;// 景点名称
		public Double latitude;// 纬度
		public Double longitude;// 经度
		public int commentsNum;// 评论条数
		public List<String> images;// 图片地址列表
		public List<Ticket> ticketList;
		public List<String> departureDays;
		public Share share;
	}
	/**
	 * Share is declared on the bean itself, not inside Body, so Body.share refers to
	 * ScenicSpotIntroductionBean.Share.
	 */
	public class Share{
		public String title;
		public String content;
		public String imageUrl;
		public String shareUrl;
	}
}
