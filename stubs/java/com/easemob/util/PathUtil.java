// Stand-in for the Easemob IM SDK's PathUtil: where chat pictures are kept (the app's files
// folder once EMChat is initialised, else the temp folder).
package com.easemob.util;

import com.easemob.chat.EMChat;

import java.io.File;

public class PathUtil {
	private static final PathUtil instance = new PathUtil();

	public static PathUtil getInstance() {
		return instance;
	}

	public File getImagePath() {
		File base = EMChat.getInstance().context != null ? EMChat.getInstance().context.getFilesDir()
				: new File(System.getProperty("java.io.tmpdir"));
		File dir = new File(base, "easemob/image");
		dir.mkdirs();
		return dir;
	}
}
