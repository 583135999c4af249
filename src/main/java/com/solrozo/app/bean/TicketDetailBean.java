/*
 * Response whose body is a list of voucherSns strings.
 */
package com.solrozo.app.bean;

import java.util.List;

public class  TicketDetailBean extends HttpBean
{
	public Body body;

	public class Body
	{
		public List<String> voucherSns;
	}
}
