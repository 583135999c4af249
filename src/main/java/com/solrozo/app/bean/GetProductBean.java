/*
 * Response whose body carries only a productId, which is a boxed Long and so may be null.
 */
package com.solrozo.app.bean;

public class  GetProductBean extends HttpBean
{
	public Body body;

	public class Body
	{
		public Long productId;
	}
}
