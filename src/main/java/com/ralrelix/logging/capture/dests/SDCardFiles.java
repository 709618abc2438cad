package com.ralrelix.logging.capture.dests;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.ralrelix.logging.capture.LogCapture;
import com.ralrelix.logging.capture.LogDest;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

/**
 * Log destination that writes each line as UTF-8 to a file under external storage, starting a new
 * file every HOURS_IN_SINGLE_LOG_FILE hours and deleting files older than DAYS_OF_LOGS_TO_KEEP
 * days.
 */
public class SDCardFiles implements LogDest {

	private final static String LOG_TAG = "File Logging";
	/** The max number of days of logs to keep */
	private static final int DAYS_OF_LOGS_TO_KEEP = 4;
	/** The max number of hours of time to capture per log file */
	private static final int HOURS_IN_SINGLE_LOG_FILE = 6;
	
	/**
	 * Line terminator bytes, written after every line; computed once from the platform separator.
	 */
	static byte[] eol;
	static
	{
		try {
			eol = System.getProperty("line.separator").getBytes("UTF8");
		} catch (UnsupportedEncodingException e) {}
	}

	Context appContext;
	OutputStream out;
	long lastFileCreation;
	Object lock = new Object();
	
	public SDCardFiles(Context appContext)
	{
		// Keep the application context, so the instance does not hold on to an activity.
		this.appContext = appContext.getApplicationContext();
		open();
	}
	
	/**
	 * Closing first means a repeated enable(true) replaces the stream instead of leaking the old
	 * one.
	 */
	public void enable(boolean enable)
	{
		try
		{
			close();
			if (enable)
				open();
		}
		catch(Exception e)
		{
			Log.e(LOG_TAG, "Log saving setup failed", e);
		}
	}
	
	/* LogDest implementation */
	
	@Override
	public boolean log(LogCapture.LogEntry le)
	{
		// Rotation is checked on each entry, but only while a file is open; after a failed open,
		// nothing retries until enable or roll.
		if (out != null)
		{
			rotateLogFile();
		}
		// Always accepts the entry; this destination does not filter by logger.
		return true;
	}
	
	@Override
	public void logLine(String line)
	{
		if (out != null && line != null)
		{
			synchronized(lock)
			{
				try
				{
					// Flushing after every line means a crash loses at most the line being
					// written, at the cost of one write per line.
					byte[] b = line.getBytes("UTF8");
					out.write(b);
					out.write(eol);
					out.flush();
				}
				catch (UnsupportedEncodingException e)
				{
					// ignore - should never happen
				}
				catch (IOException e)
				{
					// it's just a log message, so report it and reopen the file
					Log.e(LOG_TAG, "Unable to save log message [" + e.getClass().getSimpleName() + "/" + e.getMessage() + "]: " + line);
					// One failed write drops that line and reopens a fresh file, so later lines
					// can still be saved.
					reopen();
				}
			}
		}
	}
	
	@Override
	public void flush()
	{
		synchronized(lock)
		{
			// Reads the field once, so the null check and the flush use the same stream.
			OutputStream o = out;
			if (o != null)
			{
				try
				{
					o.flush();
				}
				catch (IOException e)
				{
					Log.e(LOG_TAG, "failed to flush log file", e);
				}
			}
		}
	}
	
	@Override
	public void roll()
	{
		synchronized(lock)
		{
			if (out != null)
			{
				reopen();
			}
		}
	}
	
	@Override
	public void shutdown()
	{
		close();
	}

	/* Private / Protected implementation */
	
	/** open an OutputStream for logging */
	private void open()
	{
		File dir = getLogDir();
		if (dir != null)
		{
			cleanupLogDir(dir);
			File file = getLogFile(dir);
			Log.i(LOG_TAG, "Saving logs to: " + file.getAbsolutePath());
			synchronized(lock)
			{
				try
				{
					out = new BufferedOutputStream(new FileOutputStream(file, true));
					// The rotation clock starts when the file is opened, not when the first line
					// is written.
					lastFileCreation = System.currentTimeMillis();
					lock.notifyAll();
					Log.i(LOG_TAG, "Writing logs to file: " + file.getAbsolutePath());
					
				}
				catch (IOException e)
				{
					Log.e(LOG_TAG, "Failed to setup log file: " + file.getAbsolutePath(), e);
				}
			}
		}
		else
		{
			Log.w(LOG_TAG, "Unable to get log file directory");
		}
	}

	private void close()
	{
		if (out != null)
		{
			try
			{
				out.close();
			}
			catch (IOException e)
			{
				Log.e(LOG_TAG, "failed to close log file", e);
			}
			finally
			{
				out = null;
			}
		}
	}
	
	private void reopen()
	{
		close();
		open();
	}

	protected void rotateLogFile()
	{
		// 6 hours is 1000 * 60 * 60 * 6 = 21,600,000 ms; int arithmetic is enough at this size.
		if (lastFileCreation < System.currentTimeMillis() - 1000 * 60 * 60 * HOURS_IN_SINGLE_LOG_FILE)
		{
			// Rotate file
			reopen();
		}
		
	}

	protected void cleanupLogDir(File dir)
	{
		// expire log files older than DAYS_OF_LOGS_TO_KEEP days
		if (dir == null)
		{
			Log.w(LOG_TAG, "No directory found to cleanup");
		}
		else
		{
			try
			{
				// Only files starting with baseLogFileName() are deleted, so other files in the
				// directory are left alone.
				for (File f : dir.listFiles())
				{
					if (!f.isHidden() && !f.isDirectory())
					{
						if (f.getName().startsWith(baseLogFileName()))
						{
							// 4 days is 345,600,000 ms, which still fits in an int; raising
							// DAYS_OF_LOGS_TO_KEEP to 25 or more overflows it before the widening
							// to long.
							if (f.lastModified() < System.currentTimeMillis() - 1000 * 60 * 60 * 24 * DAYS_OF_LOGS_TO_KEEP)
							{
								f.delete();
								Log.i(LOG_TAG, "Removed old log file: " + f.getAbsolutePath());
							}
						}
					}
				}
			}
			catch(Exception e)
			{
				// make sure this doesn't kill everything
				Log.e(LOG_TAG, "Failed to cleanup log dir", e);
			}
		}
	}


	protected File getLogFile(File dir)
	{
		// The suffix is minutes since the epoch, for example 1,700,000,000,000 ms gives
		// "log-28333333"; two opens in the same minute reuse the name, and the stream appends
		// to the file.
		File file = new File(dir, baseLogFileName() + "-" + (System.currentTimeMillis() / 1000 / 60));
		Log.i(LOG_TAG, "Capturing logs to: " + file.getAbsolutePath() + "...");
		return file;
	}

	protected File getLogDir()
	{
		// Get a place to put the files
		String mediaState = Environment.getExternalStorageState();
		Log.i(LOG_TAG, "MediaState: " + mediaState);
		
		File sdcardDir = Environment.getExternalStorageDirectory();
		if (sdcardDir == null)
		{
			Log.w(LOG_TAG, "No storage card to log to");
			return null;
		}
		else
		{
			// Each app gets its own directory, named by logDirName().
			File dir = new File(sdcardDir, logDirName());
			dir.mkdirs();
			if (!dir.exists())
			{
				Log.w(LOG_TAG, "Can't create logging directory: " + dir.getAbsolutePath());
				return null;
			}
			// The probe name uses only the millisecond remainder, 0 to 999, so it can clash with a
			// file left from an earlier run.
			File test = new File(dir, "test-" + (System.currentTimeMillis() % 1000));
			try
			{
				if (!test.exists() && !test.canWrite())
				{
					test.createNewFile();
					if (!test.canWrite())
					{
						Log.w(LOG_TAG, "Can't write logs to file: " + test);
					}
					test.delete();
				}
				
				if (!dir.canWrite())
				{
					Log.w(LOG_TAG, "Can't write logs to: " + dir.getAbsolutePath());
				}
			}
			catch(IOException e)
			{
				Log.w(LOG_TAG, "Can't write logs to: " + dir.getAbsolutePath());
				return null;
			}
			
			// A directory that fails the write checks is still returned, since those checks only
			// log warnings.
			return dir;
		}
	}

	/** Name of the log directory on external storage; the package name when a context is available */
	protected String logDirName()
	{
		return (appContext == null ? "gimbal-logs" : appContext.getPackageName());
	}
	
	protected static String baseLogFileName()
	{
		return "log";
	}

}
