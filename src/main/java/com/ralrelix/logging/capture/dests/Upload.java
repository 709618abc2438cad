/*
 * Collects log lines from selected loggers into timestamped text files in the app's internal data
 * directory, then sends them one by one as HTTP PUTs from a background thread. logLine appends
 * through a lazily opened writer. flush pushes that writer's data to the file and starts the
 * upload thread if none is running. That thread waits 10 seconds, then loops: getUploadable picks
 * the oldest file, the file is PUT, and uploaded deletes it. The sorted fileTimes list is loaded
 * once from disk and shared by these methods under the object's own monitor, while the thread
 * field is guarded by the separate lock.
 */
package com.ralrelix.logging.capture.dests;

import android.content.Context;
import android.util.Log;

import com.ralrelix.logging.capture.LogCapture;
import com.ralrelix.logging.capture.LogDest;
import com.ralrelix.logging.capture.rest.Requester;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Upload implements LogDest, Runnable
{
	private final static String LOG_TAG = "----- Log Debug";
	
	private static final String prefix = "debug-";
	private static final String extension = ".txt";
	
	static String eol = System.getProperty("line.separator");

	private String host;
	private String appId;
	private String appInstance;
	private String authToken;
	private Context appContext;
	private Writer current;
	private List<Long> fileTimes;
	/**
	 * An empty set means every logger is accepted, as log checks.
	 */
	private Set<String> loggers = new HashSet<String>();
	
	public Upload(Context appContext, String host, String authToken, String appId, String appInstance)
	{
		this.appContext = appContext.getApplicationContext();
		this.host = host;
		this.authToken = authToken;
		setAppInfo(appId, appInstance);
		Log.i(LOG_TAG, "Uploading logs to url: " + getUrl());
	}
	
	public Upload setAppInfo(String appId, String appInstance)
	{
		this.appId = appId;
		this.appInstance = appInstance;
		Log.i(LOG_TAG, "Now uploading logs to url: " + getUrl());
		return this;
	}
	
	/**
	 * Splits on commas without trimming, so "a, b" stores "a" and " b"; null or an empty call
	 * leaves the set cleared.
	 */
	public Upload setUploadableLoggers(String loggers)
	{
		this.loggers.clear();
		if (loggers != null)
		{
			String[] lg = loggers.split(",");
			for (String l : lg)
			{
				this.loggers.add(l);
			}
		}
		return this;
	}
	
	/* LogDest implementation */
	
	public boolean log(LogCapture.LogEntry le)
	{
		// Returning false keeps the entry out of this destination.
		return (loggers.size() == 0 || loggers.contains(le.getLogger()));
	}
	
	public void logLine(String line)
	{
		if (line != null)
		{
			try
			{
				synchronized(this)
				{
					// Holds this object's monitor so writes cannot interleave with addFile
					// swapping the writer inside the synchronized methods.
					Writer w = getCurrent();
					w.append(line);
					w.append(eol);
				}
			}
			catch(IOException e)
			{
				Log.e(LOG_TAG, "Unable to save debug message [" + e.getClass().getSimpleName() + "/" + e.getMessage() + "]: " + line);
			}
		}
	}
	
	public void flush()
	{
		try
		{
			Writer w = getCurrent();
			w.flush();
			// Each flush may start an upload thread; start does nothing while one is running.
			start();
		}
		catch(IOException e)
		{
			Log.e(LOG_TAG, "Unable to flush [" + e.getClass().getSimpleName() + "/" + e.getMessage() + "]");
		}
	}
	
	public void roll()
	{
		try
		{
			// Called only for its side effect: when a single non-empty file exists, a new file is
			// started so the old one can be uploaded; errors are dropped.
			getUploadable();
		}
		catch(IOException e)
		{
		}
	}
	
	public void shutdown()
	{
		try
		{
			closeCurrent();
		}
		catch(IOException e)
		{
		}
	}
	
	/* Private / Protected implementation */
	
	private synchronized Writer getCurrent() throws IOException
	{
		if (current == null)
		{
			// An empty list means no debug files exist yet, so a fresh one is created.
			List<Long> times = getFileTimes();
			if (times.size() > 0)
			{
				// Resumes appending to the newest existing file.
				current = new FileWriter(getFile(times.get(times.size() - 1)), true);
			}
			else
			{
				File file = addFile();
				current = new FileWriter(file);
			}
		}
		return current;
	}

	private void closeCurrent() throws IOException
	{
		if (current != null)
			current.close();
		current = null;
	}
	
	private synchronized File addFile() throws IOException
	{
		closeCurrent();
		// generate an id that's definitely newer than previous ones
		long t = System.currentTimeMillis();
		// Uses the field directly, so getFileTimes must already have loaded it, as getCurrent and
		// getUploadable do before calling here.
		List<Long> times = fileTimes;
		// Newest time 1000 and clock 1000 gives 1001, keeping names distinct and the list
		// ascending.
		while (times.size() > 0 && times.get(times.size() - 1) == t)
			t++;
		times.add(t);
		return getFile(t);
	}

	public synchronized File getUploadable() throws IOException
	{
		List<Long> fileTimes = getFileTimes();
		File f;
		if (fileTimes.size() == 0)
		{
			// no files to upload
			f = null;
		}
		else
		{
			f = getFile(fileTimes.get(0));
			// With two or more files the oldest is already closed, so it is returned as is; with
			// one, that file is still being written.
			if (fileTimes.size() == 1)
			{
				if (f.length() == 0)
				{
					// file has no debug messages in it
					f = null;
				}
				else
				{
					// start a new file for further messages so this one can be uploaded
					addFile();
				}
			}
		}
		return f;
	}
	
	public synchronized void uploaded(File file) throws IOException
	{
		List<Long> fileTimes = getFileTimes();
		if (fileTimes.size() != 0)
		{
			// Only the oldest file is deleted and dropped from the list; any other path is
			// ignored.
			if (file.getAbsolutePath().equals(getFile(fileTimes.get(0)).getAbsolutePath()))
			{
				file.delete();
				fileTimes.remove(0);
			}
		}
	}

	private synchronized List<Long> getFileTimes() throws IOException
	{
		if (fileTimes == null)
		{
			List<Long> times = new ArrayList<Long>();
			// debug files live in the app's internal data dir
			File[] files = getDebugDir().listFiles();
			if (files != null)
			{
				for (File f : files)
				{
					
					System.out.println(f.getAbsolutePath() + ": " + f.length());
					String name = f.getName();
					if (name.startsWith(prefix) && name.endsWith(extension))
					{
						// For "debug-1700.txt", this gives "1700.txt", and the next line cuts 14 -
						// 6 - 4 = 4 characters, giving "1700".
						String time = name.substring(prefix.length());
						time = time.substring(0, name.length() - prefix.length() - extension.length());
						try
						{
							long t = Long.parseLong(time);
							times.add(t);
						}
						catch(NumberFormatException e) {}
					}
				}
			}
			// Sorting puts the oldest time first and the newest last, which getUploadable and
			// getCurrent rely on.
			Collections.sort(times);
			fileTimes = times;
		}
		return fileTimes;
	}
	
	private File getDebugDir() throws IOException
	{
		// Throws when the directory cannot be created, so callers fail with IOException instead of
		// writing elsewhere.
		File dir = new File(appContext.getApplicationInfo().dataDir + "/debug-logs");
		dir.mkdirs();
		if (!dir.exists())
		{
			throw new IOException("Couldn't create debug dir at: " + dir.getAbsolutePath());
		}
		return dir;
	}

	private File getFile(long time) throws IOException
	{
		return new File(getDebugDir(), prefix + time + extension);
	}
	
	
	/* main thread */
	private Thread thread;
	private Object lock = new Object();
	
	protected void start()
	{
		synchronized(lock)
		{
			if (thread == null)
			{
				thread = new Thread(this, "Debug Upload");
				thread.start();
			}
		}
	}

	public void run()
	{
		try
		{
			Thread.sleep(1000l * 10); // wait for a bit before uploading
			upload();
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
		catch(InterruptedException e) { }
		finally
		{
			synchronized(lock)
			{
				// Cleared in finally so a later flush can start a new thread after success,
				// failure or interrupt.
				thread = null;
			}
		}
	}
	
	public void upload() throws IOException, InterruptedException
	{
		// Stops on interrupt, when no file is left, or when a PUT fails.
		while(!Thread.currentThread().isInterrupted())
		{
			File uploadable = getUploadable();
			if (uploadable == null)
				break;
			// The file is kept when the PUT fails, so it is sent again on a later run.
			if (!upload(uploadable))
				break;
			uploaded(uploadable);
			Thread.sleep(1000l * 5); // wait for a bit
		}
	}
	
	protected boolean upload(File uploadable)
	{
		Requester r = new Requester();
		r.setLogOptions(false, false, 1000, true);
		// The auth token travels as a "token" request header.
		r.setExtraHeader("token", authToken);
		try
		{
			r.put(getUrl(), uploadable, "text/plain");
			return true;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return false;
		}
		
	}
	
	private String getUrl()
	{
		return "https://" + host + "/log/" + appId + "/" + appInstance + "/";
	}

}
