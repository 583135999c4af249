/*
 * Response carrying the Alipay order string that the unpaid-order screen hands to the secure
 * payer.
 */
package com.solrozo.app.bean;

public class  AliPayParamsBean extends HttpBean
{
	public Body body;

	public class Body
	{
		public String alipayParam;
	}
}
