/*
 * Response holding a list of OrderItem entries plus a separate total count.
 */
package com.solrozo.app.bean;

import com.solrozo.app.bean.base.OrderItem;

import java.util.List;

public class OrderListBean extends HttpBean
{
	public Body body;

	public class Body
	{
		public List<OrderItem> orders;
		public int total;
	}
}
