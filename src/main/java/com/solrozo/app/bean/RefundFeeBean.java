/*
 * Response whose body carries the refund amount as a boxed Long, which may be null.
 */
package com.solrozo.app.bean;

public class  RefundFeeBean extends HttpBean
{
	public Body body;

	public class Body
	{
		public Long refundFee;
	}
}
