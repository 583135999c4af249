/*
 * Order preview before submission: product, quantity, seat, bus pickup details and totalFee as an
 * int. The coordinates are primitive floats, so they cannot be null.
 */
package com.solrozo.app.bean;

public class PreOrderBean extends HttpBean
{
	public Body body;

	public class Body
	{
		public float busLatitude;
		public long busLocationId;
		public String busLocation;
		public float busLongitude;
		public String busTime;
		public String phone;
		public long productId;
		public String productName;
		public int productNums;
		public String seatInfo;
		public String ticketName;
		public int totalFee;
	}
}
