package com.zenvevia.amp.lib.messaging;

import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.util.Log;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.di.HasApplicationComponent;
import com.zenvevia.amp.lib.persistance.DatabaseManager;
import com.zenvevia.amp.lib.persistance.DatabaseService;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

/**
 * Keeps two things in shared preferences: an unread counter and the last few message texts, newest
 * first. Full messages go in the user database's Message table, where status marks them deleted
 * instead of removing rows.
 */
public class MessageManager {

	@Inject NavigationManager navManager; 
	
	private static String TAG = "MessageManager";

	private final static String MESSAGES_LIST_KEY = "MessagesList";
	private final static String MESSAGE_COUNT_KEY = "MessageCount";
	/**
	 * Caps the preference list. addMessage drops the oldest entry once this many are held.
	 */
	private final static int MAX_MESSAGES = 5;
	private final static String PRIMARY_MESSAGE_INBOX_ID = "PrimaryMessageInboxItemId";

	private Gson gson;
	private LinkedList<String> previousMessages;
	/**
	 * Uses the same preferences file that MessageReceiver.saveRegistrationInfo writes, so keys in
	 * both classes share one namespace.
	 */
	private SharedPreferences prefs = LibraryApplication.context.getSharedPreferences("com.google.android.c2dm", Context.MODE_PRIVATE);
	private int messageCount = 0;
	/**
	 * Reads the counter from preferences once, then serves the cached field. Increment and clear
	 * write through to prefs but never reset this flag.
	 */
	private boolean haveMessageCount = false;

	private List<MessageCountUpdateListener> listeners;
	
	@Inject
	public MessageManager() {
		super();
		((HasApplicationComponent)LibraryApplication.context).getComponent().inject(this);
	}
	
	public int getMessageCount() {

		// incrementMessageCount can run before this first read. It then counts up from 0 in
		// memory, which overwrites the stored value on save.
		if (!haveMessageCount) {
			messageCount = prefs.getInt(MESSAGE_COUNT_KEY, 0);
			haveMessageCount = true;
		}

		return messageCount;

	}

	public void incrementMessageCount() {
		messageCount++;
		saveMessageCountToPrefs();
	}
	
	public void clearMessageCount() {
		messageCount = 0;
		saveMessageCountToPrefs();
	}
	
	private void saveMessageCountToPrefs() {
		
		SharedPreferences.Editor e = prefs.edit();
		e.putInt(MESSAGE_COUNT_KEY, messageCount);
		e.apply();		
		
	}
	
	/**
	 * Notifies with the cached count, not a database count. Listeners therefore see what
	 * incrementMessageCount and clearMessageCount last set.
	 */
	private void sendListenerUpdate() {
		if(listeners != null) {
			for(MessageCountUpdateListener l : listeners) {
				l.onMessageCountUpdate(messageCount);
			}
		}
	}
	
	/**
	 * Loads the list from its JSON string on first call and returns the live list, so callers see
	 * later addMessage changes. Returns an empty list when nothing is stored.
	 */
	public List<String> getLastMessages() {
		
		if(previousMessages == null) {
			String messageString = prefs.getString(MESSAGES_LIST_KEY, null);
			if(messageString != null) {
				Type type = new TypeToken<LinkedList<String>>(){}.getType();
				previousMessages = getGson().fromJson(messageString, type);
			} else {
				previousMessages = new LinkedList<String>();
			}
		}

		return previousMessages;
	}
	
	private void clearLastMessages() {
		previousMessages = new LinkedList<String>();
		saveMessages();
	}

	

	private Gson getGson() {


		if(gson == null) {
			GsonBuilder builder = new GsonBuilder();
			gson = builder.create();
		}

		return gson;
	}

	public void addMessage(String message) {
		
		// Does not load from preferences first. If getLastMessages has not run yet, the saved list
		// is replaced by one holding only this message.
		if(previousMessages == null) {
			previousMessages = new LinkedList<String>();
		}

		// Keeps at most MAX_MESSAGES. With 5 held, the oldest is dropped before the new one is put
		// at the front, so the size stays 5.
		if(previousMessages.size() >= MAX_MESSAGES) {
			previousMessages.removeLast();
		}

		previousMessages.addFirst(message);

		saveMessages();
		
		// Bumps the counter but sends no listener update. SaveMessageTask sends the update once
		// the database row is written.
		incrementMessageCount();
		
	}
	
	
	/**
	 * One row of the Message table. The string constants are the values stored in its Status
	 * column.
	 */
	public static class Message {
		protected static final String NEW = "new";
		protected static final String UNREAD = "unread";
		protected static final String READ = "read";
		protected static final String DELETED = "deleted";
		
		public static enum Status {NEW, UNREAD, READ, DELETED};

		private String messageId;
		private String message;
		private String path;
		private String imagePath;
		private Date timestamp;
		private Status status;
		private String title;

		public String getMessageId() {
			return messageId;
		}

		public void setMessageId(String messageId) {
			this.messageId = messageId;
		}

		public String getMessage() {
			return message;
		}

		public void setMessage(String message) {
			this.message = message;
		}

		public String getPath() {
			return path;
		}

		public void setPath(String path) {
			this.path = path;
		}
		
		public String getImagePath() {
			return imagePath;
		}

		public void setImagePath(String imagePath) {
			this.imagePath = imagePath;
		}
		
		public Date getTimestamp() {
			return timestamp;
		}

		public void setTimestamp(Date timestamp) {
			this.timestamp = timestamp;
		}

		public Status getStatus() {
			return status;
		}

		public void setStatus(Status status) {
			this.status = status;
		}
		
		/**
		 * Matching ignores case. An unknown string leaves the status unchanged, and a null string
		 * throws.
		 */
		public void setStatus(String status) {
			if(status.equalsIgnoreCase(NEW)) {
				this.status = Status.NEW;
			} else if(status.equalsIgnoreCase(UNREAD)) {
				this.status = Status.UNREAD;
			} else if(status.equalsIgnoreCase(READ)) {
				this.status = Status.READ;
			} else if(status.equalsIgnoreCase(DELETED)) {
				this.status = Status.DELETED;
			}
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}
		
		
		/**
		 * Takes the last segment of the path as an item id. For example, "/a/b/42/" is trimmed to
		 * "a/b/42", which gives 42. A non-numeric last segment, or an empty path, gives 0. This
		 * rewrites path with the trimmed value, and a null path throws.
		 */
		public int getItemId() {
			int itemId = 0;
			
			if(path.length() != 0) {
				if(path.charAt(0) == '/') {
					path = path.substring(1);
				}
				// A path of just "/" is empty after the first trim, so charAt here throws.
				if(path.charAt(path.length()-1) == '/') {
					path = path.substring(0,path.length()-1);
				}
				
				String[] pathParts = path.split("/");
				
				try {
					int pathItemId = Integer.valueOf(pathParts[pathParts.length-1]);
					itemId = pathItemId;
				} catch (NumberFormatException nfe) {
					//ignore
				}
				
			}
			
			return itemId;
		}

	}

	//gets messages from the database
	public List<Message> getMessages() {

		DatabaseService database = DatabaseManager.getUserDatabase();
	

		List<Message> messages = new ArrayList<Message>();

		try {
			// The lock is taken inside try, so unlock in finally runs even if lock itself fails.
			database.lock();
			// Rows marked 'deleted' are left out, and the newest come first.
			String sql = "SELECT MessageId, Message, Path, Timestamp, Status, Title, ImageUrl FROM Message WHERE Status != 'deleted' ORDER BY Timestamp DESC";

			Cursor cursor = database.rawQuery(sql);
			Message m;
			while(cursor.moveToNext()) {
				m = new Message();
				m.setMessageId(cursor.getString(cursor.getColumnIndex("MessageId")));
				m.setMessage(cursor.getString(cursor.getColumnIndex("Message")));
				m.setPath(cursor.getString(cursor.getColumnIndex("Path")));
				// Timestamp holds epoch milliseconds, as written by insertMessage.
				m.setTimestamp(new Date(cursor.getLong(cursor.getColumnIndex("Timestamp"))));
				m.setStatus(cursor.getString(cursor.getColumnIndex("Status")));
				m.setTitle(cursor.getString(cursor.getColumnIndex("Title")));
				m.setImagePath(cursor.getString(cursor.getColumnIndex("ImageUrl")));
				messages.add(m);
			}
			
		} finally {
			database.unlock();
		}

		return messages;
	}
	
	//sets the messageStatus to deleted but doesnt delete from the database
	public void deleteMessage(Message message) {
		// Runs on an AsyncTask thread. The caller's Message gets its new status only after the
		// database update finishes.
		MarkMessageDeletedTask markDeleted = new MarkMessageDeletedTask(message);
		markDeleted.execute();
	}

	public class MarkMessageDeletedTask extends AsyncTask<Void, Void, Void> {
		private Message message;
		
		public MarkMessageDeletedTask(Message message) {
			this.message = message;
		}
		
		protected Void doInBackground(Void... params) {
			updateMessageStatus(message, Message.DELETED);
			return null;
		}
	}
	

	//counts the messages that are still new
	public int queryUnreadMessageCount() {
		
		DatabaseService database = DatabaseManager.getUserDatabase();
		


		try {
			database.lock();
			int count = 0;
			String sql = "SELECT COUNT(*) FROM Message WHERE Status='new'";

			Cursor cursor = database.rawQuery(sql);
			
			// COUNT(*) always returns exactly one row, so the result of moveToNext is not checked.
			cursor.moveToNext();
			count = cursor.getInt(0);
			
			return count;
		} finally {
			database.unlock();
		}

		
	}
	
	//changes message status from new to unread
	public void updateNewMessagesUnread() {
		DatabaseService database = DatabaseManager.getUserDatabase();
		

		
		try {
			database.lock();
			ContentValues values = new ContentValues();
			values.put("Status", Message.UNREAD);
			database.update("Message", values, "Status=?", Message.NEW);
			clearMessageCount();
			clearLastMessages();

			NotificationManager notifyManager = (NotificationManager) 
				LibraryApplication.context.getSystemService(Context.NOTIFICATION_SERVICE);
				notifyManager.cancel(MessageReceiver.NOTIFICATION_ID);
			sendListenerUpdate();
		} finally {
			database.unlock();
		}
	}
	
	public void updateMessageStatus(Message message, String status) {
		DatabaseService database = DatabaseManager.getUserDatabase();

		try {
			database.lock();
			ContentValues values = new ContentValues();
			values.put("Status", status);
			database.update("Message", values, "MessageId=?", message.getMessageId());
		} finally {
			database.unlock();
		}
		
		// Updates the in-memory object only after the lock is released. If the database update
		// throws, this line is skipped.
		message.setStatus(status);

	}

	private void saveMessages() {
		SharedPreferences.Editor e = prefs.edit();

		String messageString = getGson().toJson(previousMessages);
		e.putString(MESSAGES_LIST_KEY, messageString);
		e.apply();		
	}
	
	public Intent getMainInboxIntent() {
		// A setting of 0 or less means no inbox is configured, and then null is returned.
		int itemId = LibraryApplication.getAppDomainSettingInt(PRIMARY_MESSAGE_INBOX_ID, 0);
		
		if(itemId <= 0) {
			return null;
		}
		
		return navManager.getIntentForItemId(itemId);
		
		
	}
	
	//adds a listener for message count updates
	public void addMessageCountListener(MessageCountUpdateListener listener) {
		if(listeners == null) {
			listeners = new ArrayList<MessageCountUpdateListener>();
		}
		listeners.add(listener);
	}
	
	public void removeMessageCountListener(MessageCountUpdateListener listener) {
		if(listeners != null) {
			listeners.remove(listener);
		}
	}
	
	/**
	 * Writes on a background thread. onPostExecute then notifies listeners on the main thread.
	 */
	private class SaveMessageTask extends AsyncTask<Void, Void, Void> {
		
		private String messageId;
		private String message;
		private String path;
		private Date timestamp;
		private String title;
		private String topicArn;
		private String type;
		private String imageUrl;

		public SaveMessageTask(
				String messageId, String title, String message, String path,
				Date timestamp, String topicArn, String type, String imageUrl) {
			super();
			this.messageId = messageId;
			this.title = title;
			this.message = message;
			this.path = path;
			this.timestamp = timestamp;
			this.topicArn = topicArn;
			this.type = type;
			this.imageUrl = imageUrl;

		}
		

		protected Void doInBackground(Void... params) {
			DatabaseService database = DatabaseManager.getUserDatabase();
			insertMessage(database, messageId, title, message, path, timestamp, topicArn, type, imageUrl);
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			sendListenerUpdate();			
		}
		
	}

	public interface MessageCountUpdateListener {
		public void onMessageCountUpdate(int newCount);
	}
	
	public void saveMessageToDb(String messageId, String title, String message, String path,
			Date timestamp, String topicArn, String type, String imageUrl) {
		

		SaveMessageTask task = new SaveMessageTask(messageId, title, message, path,
				timestamp, topicArn, type, imageUrl);
		task.execute();
		
		
	}
	//inserts message into the database
	private void insertMessage(DatabaseService database, String messageId, String title,
			String message, String path, Date timestamp, String topicarn,
			String type, String imageUrl) {
		insertMessage(database, messageId, title, message, path, timestamp, topicarn, type, Message.NEW, imageUrl);
	}
	
	public void insertMessage(DatabaseService database, String messageId, String title,
			String message, String path, Date timestamp, String topicarn,
			String type, String status, String imageUrl) {
		try {
			database.lock();
			ContentValues values = new ContentValues();
			values.put("[MessageId]", messageId);
			values.put("Message", message);
			values.put("Path", path);
			// Throws if timestamp is null.
			values.put("Timestamp", timestamp.getTime());
			values.put("TopicArn", topicarn);
			values.put("Type", type);
			values.put("Status", status);
			values.put("Title", title);
			values.put("ImageUrl", imageUrl);

			Log.d(TAG +"-sinsertMessage():", "values=" + values);
			// MessageId is the key, so a repeated id updates the existing row instead of adding
			// one.
			database.insertOrUpdate("Message", values, "MessageId", 4);
		} finally {
			database.unlock();
		}

	}
	
	
}
