package com.zenvevia.amp.lib.map.tiled;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a zip file into a folder, making the folders its entries name.
 */
public class Decompress {
	private static final String TAG = "Decompress";

	private final String zipFile;
	private final String location;

	public Decompress(String zipFile, String location) {
		this.zipFile = zipFile;
		this.location = location;
	}

	/**
	 * Returns false when the zip could not be read to the end; what was unpacked until then stays.
	 */
	public boolean unzip() {
		ZipInputStream zin = null;
		try {
			zin = new ZipInputStream(new FileInputStream(zipFile));
			byte[] buffer = new byte[8192];
			ZipEntry entry;
			while ((entry = zin.getNextEntry()) != null) {
				File target = new File(location, entry.getName());
				if (entry.isDirectory()) {
					target.mkdirs();
				} else {
					File parent = target.getParentFile();
					if (parent != null) {
						parent.mkdirs();
					}
					OutputStream out = new FileOutputStream(target);
					try {
						int n;
						while ((n = zin.read(buffer)) != -1) {
							out.write(buffer, 0, n);
						}
					} finally {
						out.close();
					}
				}
				zin.closeEntry();
			}
			return true;
		} catch (IOException e) {
			Log.e(TAG, "unzip failed for " + zipFile, e);
			return false;
		} finally {
			if (zin != null) {
				try {
					zin.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
