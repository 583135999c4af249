/*
 * Common base for response beans: subclasses add a body, and callers switch on header.status,
 * where STATUS_SUCCESS is 0.
 */
package com.solrozo.app.bean;

public class HttpBean
{
	public Header header;
	
	public class Header
	{
		public static final int STATUS_SUCCESS = 0;
		public static final int STATUS_ERROR = 1;
		
		public int status;
		/**
		 * code is an int; the screens pass it to showToast whenever the status is not a success.
		 */
		public int code;
	}
}
