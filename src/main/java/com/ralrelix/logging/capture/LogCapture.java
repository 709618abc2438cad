/*
 * Collects log calls into LogEntry records and passes them to a static list of LogDest
 * destinations. capture builds an entry only while at least one destination is registered, filling
 * in time, level, logger, thread, a length-capped message and, for a throwable, its class, message
 * and flattened cause chain. It then runs notifyDests before flushDests. Each accepted entry
 * becomes one formatted line plus one line per stack line. addDest and removeDest manage the list,
 * and roll is passed straight to each destination.
 */
package com.ralrelix.logging.capture;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class LogCapture {
	final private static String LOG_TAG = "Log Capture";
	
	static Context appContext;
	public static void setAppContext(Context appContext) { LogCapture.appContext = appContext; }

    static Object lock = new Object();
    static long nextId;
    static { nextId = 0; }

    static List<LogDest> dests;
    static {
    	dests = new ArrayList<LogDest>();
    }

	public static class LogEntry {
    	/**
    	 * Ids come from the shared static counter at construction, so they rise in the order
    	 * entries are created.
    	 */
    	public long id = nextId++;

    	long time;
    	String logger;
    	String level;
    	String thread;
    	String msg;
    	String exception;
    	String error;
        String[] stack;
    	
        public long getTime() {
            return time;
        }
        public void setTime(long time) {
            this.time = time;
        }
        public String getLogger() {
            return logger;
        }
        public void setLogger(String logger) {
            this.logger = logger;
        }
        public String getLevel() {
            return level;
        }
        public void setLevel(String level) {
            this.level = level;
        }
        public String getThread() {
            return thread;
        }
        public void setThread(String thread) {
            this.thread = thread;
        }
        public String getMsg() {
            return msg;
        }
        public void setMsg(String msg) {
            this.msg = msg;
        }
        public String getException() {
            return exception;
        }
        public void setException(String exception) {
            this.exception = exception;
        }
        public String getError() {
            return error;
        }
        public void setError(String error) {
            this.error = error;
        }
        public String[] getStack() {
            return stack;
        }
        public void setStack(String[] stack) {
            this.stack = stack;
        }
	}
	
	public static void capture(String level, String logger, String msg) {
    	// Error-level records from loggers whose name contains the given text are dropped before
    	// any entry is built; every other call continues with no throwable.
    	if (level.equals("ERROR") && logger.contains("denali")) return;		// Ignore these logs
	    capture(level, logger, msg, null);
	}
	
	public static synchronized void capture(String level, String logger, String msg, Throwable t) {
		if (dests.size() > 0) {
			LogEntry le = new LogEntry();
			le.setTime(System.currentTimeMillis());
			le.setLevel(level);
			le.setLogger(logger);
			le.setThread(Thread.currentThread().getName());
			le.setMsg(limit(msg));
			if (t != null) {
			    le.setException(t.getClass().getName());
			    le.setError(t.getMessage());
			    stack(le, t);
			}
			logEntry(le);
		}
	}

    /**
     * Flattens the throwable and each cause into the lines a printed stack trace shows: a
     * class-and-message header, prefixed with Caused by for every cause after the first, then one
     * indented at-line per frame. Any exception here leaves the entry without a stack and only
     * warns in the Android log.
     */
    protected static void stack(LogEntry le, Throwable t) {
        try {
            List<String> stack = new ArrayList<String>();
            boolean top = true;

            while (t != null) {
                String message = t.getMessage();
                String s = t.getClass().getName() + (t == null ? "" : ": " + message);

                if (top) {
                    stack.add(s);
                } else {
                    stack.add("Caused by: " + s);
                }
                top = false;

                StackTraceElement[] array = t.getStackTrace();
                if (array != null)
                    for (StackTraceElement ste : array) {
                        s = "    at " + ste.getClassName() + "." + ste.getMethodName() + "(" + ste.getFileName()
                                + ":" + ste.getLineNumber() + ")";
                        stack.add(s);
                    }

                t = t.getCause();
            }

            le.setStack(stack.toArray(new String[0]));
        } catch (Exception e) {
            Log.w(LOG_TAG, "Unable to capture stack");
        }

    }
	
    private static void logEntry(LogEntry logEntry) {
    	notifyDests(logEntry);
    	flushDests();
	}

	/**
	 * Walks the dots right to left and returns the first trailing part whose length from its dot
	 * reaches 20. For com.app.network.HttpClient (26 chars) the dots give 11, 19, then 23, so
	 * app.network.HttpClient is returned; without such a dot the name is returned whole.
	 */
	protected static String shortName(String n) {
		if (n == null) return null;
		
		// Keep the shortest trailing part after a dot that is still long enough
		int dot = n.lastIndexOf(".");
		while (dot >= 0) {
			if (n.length() - dot >= 20) {
				return n.substring(dot + 1);
			}
			dot = n.lastIndexOf(".", dot - 1);
		}
		
		return n;
	}

	protected static void saveLine(String s) throws IOException {
    }

	/**
	 * A message of 2000 characters or more is cut to its first 2000 and marked with a trailing
	 * ellipsis, so one of exactly 2000 still gains the marker.
	 */
	protected static String limit(String s) {
		if (s != null && s.length() >= 2000) {
			s = s.substring(0, 2000) + " ....";
		}
		return s;
	}

	public static void notifyDests(LogEntry le) {
		if (dests.size() > 0) {
			for (LogDest dest : dests) {
				try {
					// Only a destination whose log returns true receives the formatted lines.
					if (dest.log(le)) {

						String msg = le.getMsg();
						// A leading bracketed tag is stripped when its closing bracket and space
						// start before index 30: [net] hello has the bracket at 4 and becomes
						// hello.
						if (msg != null && msg.startsWith("[")) {
							int end = msg.indexOf("] ");
							if (end > 0 && end < 30) {
								msg = msg.substring(end + 2);
							}
						}

						String s = String.format("%s:  %5s %-35s [%-20s]   %s",
								Rfc3339DateTime.local(le.getTime(), true),
								le.getLevel(), shortName(le.getLogger()), le.getThread(), limit(msg));
						dest.logLine(s);

						if (le.getStack()!=null) {
						    for (String line : le.getStack()) {
						        dest.logLine(line);
						    }
						}
					}
				} catch (Exception e) {
                    // can log to android log directly as loggers listens should not send log statements
                    Log.w(LOG_TAG, "Listener failed", e);
                }
			}
		}
	}

	public static void flushDests() {
		if (dests.size() > 0) {
			for (LogDest dest : dests) {
				try {
					dest.flush();
				} catch (Exception e) {
                    // can log to android log directly as loggers listens should not send log statements
                    Log.w(LOG_TAG, "Listener failed", e);
                }
			}
		}
	}

	public static synchronized void addDest(LogDest dest) {
		dests.add(dest);
	}

	public static synchronized void removeDest(LogDest dest) {
		if (dests.remove(dest)) {
			dest.shutdown();
		}
	}

	/**
	 * Removes and shuts down each destination whose class is exactly the given one, leaving
	 * subclasses in place; the iterator's own remove keeps the loop valid.
	 */
	public static synchronized void removeDest(Class<? extends LogDest> cls) {
		ListIterator<LogDest> iter = dests.listIterator();
		while (iter.hasNext()) {
			LogDest dest = iter.next();
			if (dest.getClass() == cls) {
				iter.remove();
				dest.shutdown();
			}
		}
	}

	/**
	 * Unlike notify and flush, an exception from one destination's roll is not caught, so it ends
	 * the loop and reaches the caller.
	 */
	public static void roll() {
		if (dests.size() > 0) {
			for (LogDest dest : dests) {
				dest.roll();
			}
		}
	}

}
