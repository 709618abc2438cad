package com.zenvevia.amp.lib;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

/**
 * Closes input streams off the calling thread.
 */
public class InputStreamTask extends AsyncTask<InputStream, Void, Void> {

	private static final String TAG = "InputStreamTask";

	@Override
	protected Void doInBackground(InputStream... streams) {
		for (InputStream in : streams) {
			try {
				in.close();
			} catch (IOException e) {
				Log.e(TAG, "close failed", e);
			}
		}
		return null;
	}
}
