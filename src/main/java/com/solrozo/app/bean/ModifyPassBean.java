/*
 * Response whose body echoes a newPassword string and a boxed userId.
 */
package com.solrozo.app.bean;

public class ModifyPassBean extends HttpBean
{
	public Body body;
	public class Body
	{
		public String newPassword;
		public Long userId;
	}
}
