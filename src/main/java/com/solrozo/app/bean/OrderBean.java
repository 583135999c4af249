/*
 * Full order record. The pay-success screen reads only header.status and body.vouchers, turning
 * each Code's codeNumber into one list row. The other fields describe the product, the payment and
 * the bus pickup.
 */
package com.solrozo.app.bean;

import com.solrozo.app.bean.base.Code;
import com.solrozo.app.bean.base.ProductItem;

import java.util.List;

public class  OrderBean extends HttpBean
{
	public Body body;

	public class Body
	{
		public String customTel;
		public Long orderId;
		public String orderSn;
		public int payType;
		public String phone;
		public ProductItem product;
		public float reviewsScore;
		public String seat;
		public int status;
		public String ticketName;
		public String createTime;
		public long totalFee;
		public List<Code> vouchers;
		public int totalVoucher;
		public String busNo;
		public String busLocation;
		public String busTime;
		/**
		 * The bus coordinates are boxed Double values, so they may be null, unlike the primitive
		 * float pair in PreOrderBean.
		 */
		public Double busLatitude;
		public Double busLongitude;
	}
}
