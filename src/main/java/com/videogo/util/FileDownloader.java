/*
 * Copies an HTTP(S) resource or a local file into a randomly named sibling of the target, then
 * renames that temporary file onto the target. One flag tracks success across the copy, the rename
 * and the cleanup. If the copy or the rename fails, the temporary file is deleted. The method
 * returns the target's absolute path only when every step worked, and "" otherwise.
 */
package com.videogo.util;

import android.os.SystemClock;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;

public class FileDownloader {
	public static String downloadFile(String urlString, File file) {

		LogUtil.d("FileDownloader", "start download " + urlString);
		long begin = SystemClock.elapsedRealtime();

		final long beginTS = System.currentTimeMillis();

		InputStream in = null;
		OutputStream out = null;
		boolean downloadSuccess = false;
		SecureRandom r = new SecureRandom();
		// The suffix is 0x1000 plus a value below 0xf000, so it is always four hex digits from
		// 1000 to ffff. For example, a random value of 0x2345 gives "name.3345".
		File tmpBundle = new File(file.getAbsolutePath() + "." + Integer.toHexString(0x1000 + r.nextInt(0xf000)));
		try {
			// Any string beginning with "http" is treated as a URL; everything else is treated as
			// a local path.
			if (urlString.startsWith("http")) {

				URL url = new URL(urlString);

				HttpURLConnection connection;

				if (url.getProtocol().toLowerCase().equals("https")) {
					connection = (HttpsURLConnection) url.openConnection();
				} else {
					connection = (HttpURLConnection) url.openConnection();
				}

				if (connection instanceof HttpsURLConnection) {
					((HttpsURLConnection) connection).setSSLSocketFactory(HttpsUtils.getSslSocketFactory().sSLSocketFactory);
				}
				connection.setConnectTimeout(15 * 1000);
				connection.setReadTimeout(15 * 1000);
				in = connection.getInputStream();
				out = new FileOutputStream(tmpBundle);
				byte[] buffer = new byte[4096];
				int len = 0;
				while ((len = in.read(buffer, 0, buffer.length)) != -1) {
					out.write(buffer, 0, len);
				}
				connection.disconnect();
			} else {
				File src = new File(urlString);
				in = new FileInputStream(src);
				out = new FileOutputStream(tmpBundle);
				byte[] buffer = new byte[4096];
				int len = 0;
				while ((len = in.read(buffer, 0, buffer.length)) != -1) {
					out.write(buffer, 0, len);
				}
			}

			// Reached only after the whole stream has been copied.
			downloadSuccess = true;
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.d("FileDownloader", "fail to download from " + urlString + ", " + e.getMessage());
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		if (!downloadSuccess) {
			LogUtil.d("FileDownloader", urlString + " download fail");
		}

		if (downloadSuccess) {
			// mkdir creates only the immediate parent. If renameTo cannot move the file it returns
			// false, and the download is then treated as failed.
			file.getParentFile().mkdir();
			downloadSuccess = tmpBundle.renameTo(file);
			if (!downloadSuccess) {
				LogUtil.d("FileDownloader", "fail to move " + urlString + " from " + tmpBundle.getAbsolutePath() + " to " + file.getAbsolutePath());
			}
		}
		if (!downloadSuccess) {
			if (!tmpBundle.delete()) {
				LogUtil.d("FileDownloader", "delete tmp bundle fail");
			}
		}

		// Checking isFile also rejects a target that exists only as a directory.
		if (downloadSuccess && file.isFile()) {
			long end = SystemClock.elapsedRealtime();
			LogUtil.d("FileDownloader", urlString + " (" + file.length() + " bytes) finished in " + (end - begin) + "ms");

			return file.getAbsolutePath();

		} else {
			return "";
		}
	}
}
