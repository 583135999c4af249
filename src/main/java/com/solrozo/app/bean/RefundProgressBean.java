/*
 * Refund progress record: the stage times are kept as strings, and status and refundFee are ints,
 * unlike RefundFeeBean's Long.
 */
package com.solrozo.app.bean;

public class  RefundProgressBean extends HttpBean
{
	
	public Body body;

	public class Body
	{
		public String acceptTime;
		public String applyTime;
		public String completeTime;
		public String submitThirdPartTime;
		public Long orderId;
		public int status;
		public int refundFee;
	}
}
