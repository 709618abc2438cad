package com.zenvevia.amp.lib.subscriptions;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.zenvevia.amp.lib.AppDomain;
import com.zenvevia.amp.lib.SyncCallableService;
import com.zenvevia.amp.lib.host.HostProvider;
import com.zenvevia.amp.lib.http.HttpAmpService;
import com.zenvevia.amp.lib.messaging.DownloadMessagesCallable;
import com.zenvevia.amp.lib.messaging.Messaging;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers this device for a topic's push messages, or removes it, on the data service; run as
 * execute(topic, subscribe). After a subscribe, the topic's message history is downloaded.
 */
public class TaskPushRegistration extends AsyncTask<Object, Void, Boolean> {

	private static final String TAG = "TaskPushRegistration";

	private final Context context;
	private final HostProvider hostProvider;
	private final DownloadMessagesCallable downloadMessageCallable;
	private final SyncCallableService callableSvc;

	public TaskPushRegistration(Context context, HostProvider hostProvider, DownloadMessagesCallable downloadMessageCallable, SyncCallableService callableSvc) {
		this.context = context;
		this.hostProvider = hostProvider;
		this.downloadMessageCallable = downloadMessageCallable;
		this.callableSvc = callableSvc;
	}

	@Override
	protected Boolean doInBackground(Object... params) {
		Topic topic = (Topic) params[0];
		boolean subscribe = (Boolean) params[1];

		String url = subscribe ? hostProvider.getTopicSubscribe() : hostProvider.getTopicUnSubscribe();
		JSONObject obj = new JSONObject();
		try {
			obj.put("AppDomainId", AppDomain.getAppDomainID());
			obj.put("DeviceToken", Messaging.getRegistrationId());
			obj.put("DeviceType", "AndroidGcm");
			obj.put("UDID", Messaging.getGcmDeviceId());
			obj.put("TopicId", TopicUtils.getMessagingTopicID(topic));
			obj.put("TopicName", topic.getName());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.d(TAG, "url=" + url + " body=" + obj);

		HttpAmpService poster = new HttpAmpService(url);
		poster.sendRequestOnly(obj.toString(), HttpAmpService.JSON_CONTENT, HttpAmpService.POST);
		boolean success = poster.isSuccess();
		Log.d(TAG, "topic=" + topic + " subscribe=" + subscribe + " success=" + success);

		if (success && subscribe) {
			String topicSyncUrl = TopicUtils.getTopicSyncUrl(topic);
			if (topicSyncUrl != null) {
				downloadMessageCallable.init(topicSyncUrl);
				try {
					downloadMessageCallable.call();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return success;
	}
}
