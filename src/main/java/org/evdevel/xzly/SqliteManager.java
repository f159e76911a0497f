/*
 * Copies an asset database to external storage once and returns its path. The folder is named by
 * apkpackName and the file by dbName, while fileName names the asset to copy.
 */
package org.evdevel.xzly;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class SqliteManager {

	public static String getDataBasePath(Context context, String apkpackName, String dbName, String fileName) {

		String pack = Environment.getExternalStorageDirectory().getPath() + "/" + apkpackName + "/";
		File filePath = new File(pack);
		// mkdir creates only the last folder level, and its result is not checked.
		filePath.mkdir();

		final String path = pack + dbName;
		File file = new File(path);
		System.out.println(path);
		try {
			// An existing file is never replaced, so a changed asset only reaches devices that
			// have no copy yet.
			if (!file.exists()) {
				FileOutputStream fileOutputStream = new FileOutputStream(file);
				InputStream is = context.getAssets().open(fileName);
				byte[] b = new byte[1024];
				int len = 0;
				while ((len = is.read(b)) != -1) {
					fileOutputStream.write(b, 0, len);
				}
				fileOutputStream.close();
				is.close();
				System.out.println("init success!");
			}

		} catch (Exception e) {
			e.printStackTrace();
			// A part-copied database is removed, so the next start copies it again.
			file.delete();

		}
		return path;

	}
}
