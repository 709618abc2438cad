/*
 * Downloads message history into the user database at startup, then removes the messages the
 * server lists as deleted. call() builds a history URL for the topic set by init, or for the
 * broadcast when topic is null, and fetches it as JSON. It inserts each message as "unread", with
 * its send time parsed as GMT. clearDeletedMessages then fetches the broadcast deleted list and
 * one deleted list per subscribed, required or auto-subscribed topic. It deletes the matching rows
 * under the database lock. The constructor fills messageManager and hostProvider through the
 * application component.
 */
package com.zenvevia.amp.lib.messaging;

import android.util.Log;

import com.zenvevia.amp.lib.AppDomain;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.SyncCallableService;
import com.zenvevia.amp.lib.di.HasApplicationComponent;
import com.zenvevia.amp.lib.host.HostProvider;
import com.zenvevia.amp.lib.http.HttpAmpService;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.persistance.DatabaseManager;
import com.zenvevia.amp.lib.persistance.DatabaseService;
import com.zenvevia.amp.lib.subscriptions.TopicUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

public class DownloadMessagesCallable extends SyncCallableService.StartupCallable {

    private static final String MESSAGE_HISTORY_PREFIX = "messagehistory";
    private static final String BROADCAST_URL_POSTFIX_1 = "messaging/api/history/";
    private static final String BROADCAST_URL_POSTFIX_2 = "/broadcast/gcm/0";
    private static final String BROADCAST_URL_POSTFIX_3 = "/broadcast/gcm/deleted/0";
    private static final String DELETE_URL_POSTFIX_1 = "messaging/api/history/";
    private static final String DELETE_URL_POSTFIX_2 = "/customtopic/";
    private static final String DELETE_URL_POSTFIX_3 = "-gcm/deleted/0";

    private static final String TAG = "DownloadMessagesCallable";

    //in case this needs to point to a topic specific message list
    private String webService;
    /**
     * Null selects the broadcast history; init sets it and must be called before call() for topic
     * history.
     */
    private String topic;

    //Services
    private HttpAmpService httpService;
    /**
     * The trailing Z is a quoted literal, not a zone, so the zone comes from setTimeZone in
     * call().
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);

    @Inject
    MessageManager messageManager;

    @Inject
    HostProvider hostProvider;

    /**
     * Casts the application context to HasApplicationComponent, so construction throws
     * ClassCastException if the application does not implement it.
     */
    @Inject
    public DownloadMessagesCallable() {
        ((HasApplicationComponent)LibraryApplication.context).getComponent().inject(this);
    }

    public void init(final String _topic) {
        topic = _topic;
    }

    @Override
    public Void call() throws Exception {
        final DatabaseService database = DatabaseManager.getUserDatabase();
        // Makes the parsed sent times GMT instants.
        dateFormat.setTimeZone(TimeZone.getTimeZone("gmt"));

        try {
             // For example, topic "news" gives host + "messaging/api/history/" + domain id +
             // "/news/0"; with no topic the URL ends in "/broadcast/gcm/0".
             if(topic != null){
                webService = hostProvider.getUrl(MESSAGE_HISTORY_PREFIX) + BROADCAST_URL_POSTFIX_1 + AppDomain.getAppDomainID() + "/" + topic + "/0";
            } else {
                 webService = hostProvider.getUrl(MESSAGE_HISTORY_PREFIX) + BROADCAST_URL_POSTFIX_1 + AppDomain.getAppDomainID() + BROADCAST_URL_POSTFIX_2;
            }

            Log.i(TAG, "webService=" + webService);
            httpService = new HttpAmpService(webService);
            final MessageListTO messageList = (MessageListTO) httpService.getJsonForGet(MessageListTO.class);

            // A date that fails to parse throws out of the loop. Messages inserted before it stay
            // in the database.
            for(final MessageTO messageTO : messageList.messages) {
                // insert into the database
                 messageManager.insertMessage(database, messageTO.id, null,
                        messageTO.message, messageTO.navigatePath,  dateFormat.parse(messageTO.dateSent), messageTO.topicArn, messageTO.type, "unread", null);
            }

        } catch (final Exception e) {
            // Rethrown after printing, so the caller still sees the download as failed.
            e.printStackTrace();
            throw e;
        } finally {
            // The finally block runs deletion even after a failed download.
            clearDeletedMessages();
        }
        return null;
    }

    /*
    Upon a refresh of messages from the web service, deletes the messages in the database that are referenced
    in the deleted lists of the broadcast and of each subscribed topic.
     */
    public void clearDeletedMessages() {
        final DatabaseService database = DatabaseManager.getUserDatabase();
        MessageListTO messageDeleteList = null;
        // Same history path as the download, ending in "/broadcast/gcm/deleted/0".
        final String url = hostProvider.getUrl(MESSAGE_HISTORY_PREFIX) + BROADCAST_URL_POSTFIX_1 + AppDomain.getAppDomainID() + BROADCAST_URL_POSTFIX_3;
        // Records whether the fetch succeeded. On failure the broadcast deletes are skipped, but
        // the per-topic pass below still runs.
        boolean hasDb = true;

        try {
            httpService = new HttpAmpService(url);
            messageDeleteList = (MessageListTO) httpService.getJsonForGet(MessageListTO.class);
        } catch (Exception e) {
            Log.d("DB Error", "can't access" + url);
            hasDb = false;
        }
        if (hasDb) {
            try {
                // The lock covers the whole delete loop and is released in finally even if a
                // delete throws.
                database.lock();
                for (int i = 0; i < messageDeleteList.messages.size(); i++) {
                    final String ID = messageDeleteList.messages.get(i).id;
                    // Single quotes in the id are doubled so the value stays inside the quoted SQL
                    // literal; a null id becomes the text "null".
                    database.delete("Message", "MessageId = '" + String.valueOf(ID).replace("'", "''") + "'");
                }
            } finally {
                database.unlock();
            }
        }

        // Holds lowercase, URL-encoded topic names without duplicates, so each topic's deleted
        // list is fetched only once.
        final List<String> alreadyCoveredTopics = new ArrayList<String>();
        final List<Integer> sub_topics = TopicUtils.getSubscribed();
        final List<Item> req_auto_sub_topics = TopicUtils.getRequiredAndAutoSubscribed();
        String topicName;
        for(final Integer integer : sub_topics){
            topicName = TopicUtils.getTopicNameFromId(integer).toLowerCase();
            try{
                // UTF-8 is a charset every Java platform must support, so this catch is not
                // reached in practice.
                alreadyCoveredTopics.add(URLEncoder.encode(topicName, "UTF-8"));
            } catch (UnsupportedEncodingException e){
                e.printStackTrace();
            }
        }
        for(final Item item : req_auto_sub_topics){
            // The one-argument encode uses the platform default charset, which is UTF-8 on
            // Android, so names match those encoded above. For example, "Local News" becomes
            // "local+news".
            topicName = URLEncoder.encode(item.getName().toLowerCase());
            if(!alreadyCoveredTopics.contains(topicName)){
                alreadyCoveredTopics.add(topicName);
            }
        }

        for(final String topicName_ : alreadyCoveredTopics){
            MessageListTO customTopicMessageDeleteList = null;
            // For example: host + "messaging/api/history/" + domain id +
            // "/customtopic/local+news-gcm/deleted/0".
            final String customTopicUrl = hostProvider.getUrl(MESSAGE_HISTORY_PREFIX) + DELETE_URL_POSTFIX_1 + AppDomain.getAppDomainID() + DELETE_URL_POSTFIX_2 + topicName_ + DELETE_URL_POSTFIX_3;
            // Reset for each topic so that one failed fetch does not skip the deletes of later
            // topics.
            hasDb = true;

            try {
                httpService = new HttpAmpService(customTopicUrl);
                customTopicMessageDeleteList = (MessageListTO) httpService.getJsonForGet(MessageListTO.class);
            } catch (Exception e) {
                Log.d("DB Error", "can't access" + customTopicUrl);
                hasDb = false;
            }
            if (hasDb) {
                try {
                    database.lock();
                    for (int i = 0; i < customTopicMessageDeleteList.messages.size(); i++) {
                        final String ID = customTopicMessageDeleteList.messages.get(i).id;
                        database.delete("Message", "MessageId = '" + String.valueOf(ID).replace("'", "''") + "'");
                    }
                } finally {
                    database.unlock();
                }
            }
        }
    }

    @Override
    public String getDescription() {
        return "Message Inbox History";
    }

    @Override
    public void logException() {

    }

    private class MessageTO {
        private String id;
        private String message;
        private String navigatePath;
        private String dateSent;
        private String topicArn;
        private String type;
    }

    private class MessageListTO {
        private List<MessageTO> messages;
    }
}
