/*
 * WeChat pay parameters. The unpaid-order screen copies each field into a PayReq, first trimming
 * Sign=WXPay from packageStr.
 */
package com.solrozo.app.bean;

public class WXPayBean extends HttpBean
{
	public Body body;
	
	public class Body
	{
		public String appid;
		public String partnerid;
		public String noncestr;
		public String timestamp;
		public String prepayid;
		public String packageStr;
		public String sign;
	
	}
}
