// Stand-in for Umeng share's UMServiceFactory under the obfuscated name some screens call.
package com.umeng.socialize.controller;

public class a_2 {
	public static UMSocialService a(String descriptor) {
		return UMServiceFactory.getUMSocialService(descriptor);
	}
}
