/*
 * Makes the folder if needed, opens an HTTP connection with 10-second connect and read timeouts,
 * and copies the body in 4096-byte chunks to the target file.
 */
package com.lanrono.driver.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a url to dirPath/fileName. It blocks, so callers run it on a worker thread; false
 * when the folder cannot be made or the server does not answer 200.
 */
public class FileDownloader {

	public boolean download(String url, String dirPath, String fileName) throws IOException {
		File dir = new File(dirPath);
		if (!dir.exists() && !dir.mkdirs()) {
			return false;
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(10000);
		// From here on, every path, including the non-200 return, ends with disconnect.
		try {
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return false;
			}
			InputStream in = connection.getInputStream();
			// An existing file is overwritten. An IOException while copying propagates after both
			// streams close, and whatever was already written stays in the file.
			OutputStream out = new FileOutputStream(new File(dir, fileName));
			try {
				byte[] buffer = new byte[4096];
				int count;
				while ((count = in.read(buffer)) != -1) {
					out.write(buffer, 0, count);
				}
			} finally {
				out.close();
				in.close();
			}
			return true;
		} finally {
			connection.disconnect();
		}
	}
}
