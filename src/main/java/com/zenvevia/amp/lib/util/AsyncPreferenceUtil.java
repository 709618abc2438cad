package com.zenvevia.amp.lib.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.zenvevia.amp.lib.LibraryApplication;

/**
 * Writes a preference off the calling thread.
 */
public class AsyncPreferenceUtil {

	private final String prefsFileName;

	public AsyncPreferenceUtil(String prefsFileName) {
		this.prefsFileName = prefsFileName;
	}

	public void saveValue(final String key, final boolean value) {
		save(new Writer() {
			@Override
			public void write(SharedPreferences.Editor editor) {
				editor.putBoolean(key, value);
			}
		});
	}

	public void saveValue(final String key, final int value) {
		save(new Writer() {
			@Override
			public void write(SharedPreferences.Editor editor) {
				editor.putInt(key, value);
			}
		});
	}

	private interface Writer {
		void write(SharedPreferences.Editor editor);
	}

	private void save(final Writer writer) {
		AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				SharedPreferences.Editor editor = LibraryApplication.context
						.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).edit();
				writer.write(editor);
				editor.commit();
			}
		});
	}
}
