/*
 * Ticket list response: each Voucher groups a product's name, voucherCount and validTime.
 */
package com.solrozo.app.bean;

import java.util.List;

public class  TicketsBean extends HttpBean
{
	public Body body;

	public class Body
	{
		public int total;
		public List<Voucher> vouchers;
	}

	/**
	 * Voucher is declared on the bean, next to Body, and is not nested inside Body.
	 */
	public class Voucher
	{
		public String name;
		public int voucherCount;
		public Long productId;
		public String validTime;
	}
}
