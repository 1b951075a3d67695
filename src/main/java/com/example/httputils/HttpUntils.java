/*
 * Static helper that drains a stream into memory.
 */
package com.example.httputils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class HttpUntils {

	/**
	 * 把输入流读到末尾，关闭流，返回读到的全部字节
	 */
	public static byte[] readStream(InputStream inStream) throws IOException {
		// The whole body is held in memory; the stream is closed in finally even if a read throws.
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		try {
			byte[] buffer = new byte[4096];
			int len = -1;
			while ((len = inStream.read(buffer)) != -1) {
				outStream.write(buffer, 0, len);
			}
		} finally {
			inStream.close();
		}
		return outStream.toByteArray();
	}
}
