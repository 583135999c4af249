/*
 * Login response carrying the token, a primitive userId and the userName.
 */
package com.solrozo.app.bean;

import com.solrozo.app.bean.base.Token;

public class  LoginBean extends HttpBean
{
	public Body body;

	public class Body
	{
		public Token token;
		public long userId;
		public String userName;
	}
}
