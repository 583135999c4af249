/*
 * Response giving a boxed pwdStatus, which may be null, together with the user's id and name.
 */
package com.solrozo.app.bean;

public class PwdStatusBean extends HttpBean
{
	public Body body;

	public class Body
	{
		public Integer pwdStatus;
		public Long userId;
		public String userName;
	}
}
