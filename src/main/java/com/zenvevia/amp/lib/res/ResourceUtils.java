package com.zenvevia.amp.lib.res;

import android.content.Context;

import com.zenvevia.amp.lib.LibraryApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a raw resource or an asset into a string.
 */
public class ResourceUtils {

	public static String loadResToString(int resId, Context context) {
		try {
			return readFully(context.getResources().openRawResource(resId));
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Returns null when the asset is missing.
	 */
	public static String loadAssetToString(String assetName) {
		try {
			return readFully(LibraryApplication.context.getAssets().open(assetName));
		} catch (IOException e) {
			return null;
		}
	}

	private static String readFully(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}
}
