/*
 * Response returning the new user id, token and user name in its body.
 */
package com.solrozo.app.bean;

import com.solrozo.app.bean.base.Token;

public class  BindPhoneBean extends HttpBean
{
	public Body body;

	public class Body
	{
		public Long newUserId;
		public Token token;
		public String userName;
	}
}
