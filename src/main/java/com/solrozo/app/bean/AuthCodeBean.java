/*
 * Response whose body has a single field, smsRecordId, alongside the inherited header.
 */
package com.solrozo.app.bean;

public class  AuthCodeBean extends HttpBean
{
	public Body body;

	public class Body
	{
		public long smsRecordId;
	}
}
