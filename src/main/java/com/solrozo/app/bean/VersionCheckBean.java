/*
 * Update-check response with a download URL and a boxed enforce flag, which may be null.
 */
package com.solrozo.app.bean;

public class VersionCheckBean extends HttpBean
{
	public Body body;

	public class Body
	{
		//是否强制更新。true，强制；false，非强制。
		public Boolean enforce;
		public String downUrl;
	}
}
