/*
 * Response returning the created order's id as a primitive long.
 */
package com.solrozo.app.bean;

public class SubmitOrderBean extends HttpBean
{
	public Body body;

	public class Body
	{
		public long orderId;
	}
}
