/*
 * Standalone response that does not extend HttpBean, and its Header holds code as a String rather
 * than an int.
 */
package com.solrozo.app.bean;

public class UserBean
{
	public Header header;
	public Body body;
	
	public class Header
	{
		public int status;
		public String code;
	}
	
	public class Body
	{
		public int userId;
	}
}
