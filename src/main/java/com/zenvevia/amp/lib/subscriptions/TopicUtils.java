/*
 * Static helpers for topics. They list the topics under Topic.ROOT_ID, sort them by subscription
 * type, and read and write the user's subscribed, RSS-filter and event-filter id lists through
 * ItemManager. getRSSFiltered and getCalFiltered turn filtered topic ids into the ids of those
 * topics' rssfeed or schedule children. getRSSUrl2 packs the feed ids into a feedIds query
 * parameter. No field other than TAG is kept, so each call reads ItemManager again.
 */
package com.zenvevia.amp.lib.subscriptions;

import android.util.Log;

import com.zenvevia.amp.lib.SettingsManager;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.util.Utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TopicUtils {

	private static String TAG = TopicUtils.class.getSimpleName();

	/**
	 * Example: "x/amp-messaging-42-customtopics-news" is cut to start at "amp-messaging",
	 * "amp-messaging-42-" is stripped, then "customtopics-", giving "customtopic/news". The result
	 * is null when the topic has no messaging id. The id must contain "amp-messaging", because
	 * substring(-1) would throw.
	 */
	public static String getTopicSyncUrl(Topic topic){

		String mtid = getMessagingTopicID(topic);
		Log.i(TAG, "mtid=" + mtid);
		String s4 = null;
		if(mtid != null){
			int f1 = mtid.indexOf("amp-messaging");
			Log.i(TAG, "f1=" + f1);
			String s1 = mtid.substring(f1);
			Log.i(TAG, "s1=" + s1);
			String s2 = s1.replaceAll("amp-messaging-\\d+-", "");
			Log.i(TAG, "s2=" + s2);
			String s3 = s2.replaceAll("customtopics-","");
			Log.i(TAG, "s3=" + s3);
			s4 = "customtopic/" + s3;
			Log.i(TAG, "s4=" + s4);
		}
		return s4;
	}

	/**
	 * Returns only the query part. Feed ids pass through a set, so a feed shared by two filtered
	 * topics appears once. With no filtered feeds the result is just the paging suffix
	 * "&$top=20&$skip=0".
	 */
	public static String getRSSUrl2(){
		String url_post = "&$top=20&$skip=0";
		StringBuilder sb = new StringBuilder();

		Log.d(TAG + "-getRSSUrl2():", "db fil=" + ItemManager.getFilteredRSS() );

		List<Integer> l_f_topics = getRSSFiltered();

		Set<Integer> s_rss = new HashSet<>();
		s_rss.addAll(l_f_topics);
		Log.d(TAG + "-getRSSUrl2():", "s_rss.size()=" + s_rss.size() );

		sb.append( getFeedIdsParameter(s_rss) );
		sb.append(url_post);
		Log.d(TAG + "-getRSSUrl2():", "sb=" + sb );

		return sb.toString();
	}



	/**
	 * Builds the same query as getRSSUrl2 but prefixed with a fixed feed endpoint.
	 */
	private static String getRSSUrl(){

		String url = "http://rss.host.example/app/295/rss/feeds/?";
		String url_post = "&$top=20&$skip=0";
		StringBuilder sb  = new StringBuilder(url);

		Log.i(TAG, "db fil=" + ItemManager.getFilteredRSS() );

		List<Integer> l_f_topics = getRSSFiltered();

		Set<Integer> s_rss = new HashSet<Integer>();
		s_rss.addAll(l_f_topics);

		sb.append(getFeedIdsParameter(s_rss));
		sb.append(url_post);
		Log.i(TAG, "sb=" + sb );

		return sb.toString();
	}

	protected static String getFeedIdsParameter(Set<Integer> feedIds)
	{
		//&feedIds=3443,52,1123,28
		StringBuilder sb = new StringBuilder();

		// An empty set yields an empty string, so callers can append the result unconditionally.
		if (feedIds.size() > 0)
		{
			sb.append("&feedIds=");
			sb.append(Utils.getCommaSeparatedStringFromIntegerSet(feedIds, false));
		}

		return sb.toString();
	}


	public static List<Item> getTopics(){
		int id = Topic.ROOT_ID;
		return ItemManager.getMenuItems(id);
	}

	/**
	 * The two checks are independent, so a topic that is both required and autosubscribed is added
	 * twice.
	 */
	public static List<Item> getRequiredAndAutoSubscribed(){
		List<Item> l_all = getTopics();
		List<Item> l_raas = new ArrayList<Item>();
		for(Item item : l_all){

			if(isRequired(item)){
				l_raas.add(item);
			}
			if(isAutoSubscribe(item)){
				l_raas.add(item);
			}
		}
		return l_raas;

	}

	public static List<Item> getRequired(){
		List<Item> l_items = getTopics();
		List<Item> l_req = new ArrayList<Item>();

		for(Item item : l_items){
			if(isRequired(item)){
				l_req.add(item);
			}
		}
		return l_req;
	}

	public static List<Item> getOptional(){
		List<Item> l_items = getTopics();
		List<Item> l_opt= new ArrayList<Item>();

		for(Item item : l_items){
			if(isOptional(item)){
				l_opt.add(item);
			}
		}
		return l_opt;
	}

	public static boolean hasTopics(){
		boolean hasTopics = false;
		List<Item> l_topics = getTopics();
		Log.i(TAG , "l_topics=" + l_topics);
		// Guards against a null list as well as an empty one.
		if(l_topics!=null && l_topics.size()>0){
			hasTopics = true;
		}
		return hasTopics;
	}

	public static boolean shouldShowSubScreen(){
		boolean shouldShow = false;
		// Example: three topics that are all required give hasTopics true and hasOnlyReq true, so
		// the screen is not shown; one optional topic among them makes it show.
		if( hasTopics() && !hasOnlyReq() ){
			shouldShow = true;
		}

		Log.d(TAG + "-shouldShowSubScreen():", "shouldShow=" + shouldShow);
		return shouldShow;
	}

	/**
	 * The result depends only on the optional count: it is true whenever no topic is optional,
	 * even when none is required. The required list is fetched only for logging.
	 */
	public static boolean hasOnlyReq(){
		boolean hasOnlyReq = false;
		List<Item> l_req = getRequired();
		Log.i(TAG , "l_req=" + l_req);
		List<Item> l_opt = getOptional();
		Log.i(TAG , "l_req.size=" + l_req.size() + " l_opt.size=" + l_opt.size());

		if( l_opt.size()==0 ){
			hasOnlyReq = true;
		}

		return hasOnlyReq;
	}

	public static List<Item> getAutoSubscribed(){

		List<Item> l_items = getTopics();

		List<Item> l_auto= new ArrayList<Item>();

		for(Item item : l_items){
			if(isAutoSubscribe(item)){
				l_auto.add(item);
			}
		}
		return l_auto;
	}

	//user subscriptions/filter
	public static List<Integer> getSubscribed(){
		return ItemManager.getSubscribed();
	}
	public static List<Integer> getFilteredEvents(){
		return ItemManager.getFilteredEvents();
	}

	public static List<Integer> getFilteredRSS(){
		return ItemManager.getFilteredRSS();
	}

	/**
	 * Setting true forwards to ItemManager only when the id is not already stored, so repeated
	 * calls do not add it twice; setting false is always forwarded. setFilteredRSS and
	 * setFilteredEvents follow the same rule for their lists.
	 */
	public static void setSubscribedDb(Item _item,boolean _value){
		if(_value){
			Set<Integer> set = new HashSet<Integer>();
			List<Integer> l_rss = getSubscribed();
			set.addAll(l_rss);
			if(!set.contains(  _item.getId())  ){
				ItemManager.setSubscribed(_item.getId(),_value);
			}
		}else{
			ItemManager.setSubscribed(_item.getId(),_value);
		}
	}

	public static void setFilteredRSS(Item _item,boolean _value){
		if(_value){
			Set<Integer> set = new HashSet<Integer>();
			List<Integer> l_rss = getFilteredRSS();
			set.addAll(l_rss);
			if(!set.contains(  _item.getId())  ){
				ItemManager.setFilteredRSS(_item.getId(),_value);
			}
		}else{
			ItemManager.setFilteredRSS(_item.getId(),_value);
		}
	}

	public static void setFilteredEvents(Item _item,boolean _value){

		if(_value){
			Set<Integer> set = new HashSet<Integer>();
			List<Integer> l_fil = getFilteredEvents();
			Log.i(TAG,  "bb l_fil=" + l_fil);
			set.addAll(l_fil);
			Log.i(TAG ,  "bb set l_fil=" + set);
			if(!set.contains(  _item.getId())  ){
				ItemManager.setFilteredEvents(_item.getId(), _value);
			}
		}else{
			ItemManager.setFilteredEvents(_item.getId(), _value);
		}
		Log.i(TAG, "bb l_fil after=" + getFilteredEvents());



	}

	/**
	 * For each filtered topic id, the loaded item is wrapped in a new Topic, so its feed list is
	 * rebuilt from ItemManager on every call. The returned ids are feed children, not topics, and
	 * may repeat if a feed sits under two filtered topics.
	 */
	public static List<Integer>  getRSSFiltered(){

		List<Integer> l_f = getFilteredRSS();
		Log.i(TAG , "l_f=" + l_f);
		List<Item> l_items= ItemManager.getItemsForIds(l_f);

		List<Integer> l_ret = new ArrayList<Integer>();
		for(Item item: l_items) {
			Topic t = new Topic(item);
			List<Item> l_rss = t.getFeeds();
			for(Item te: l_rss) {
				l_ret.add(te.getId() );
			}

		}

		List<Item> l_all = getTopics();
		for(Item item : l_all){

		}
		Log.i(TAG , "l_ret=" + l_ret);
		return l_ret;
	}

	/**
	 * Same walk as getRSSFiltered, but collects the ids of each filtered topic's schedule children
	 * through TopicEvent.
	 */
	public static List<Integer>  getCalFiltered(){

		List<Integer> l_f = getFilteredEvents();
		Log.i(TAG , "l_f=" + l_f);
		List<Item> l_items= ItemManager.getItemsForIds(l_f);

		List<Integer> l_cals = new ArrayList<Integer>();
		for(Item item: l_items) {
			Topic t = new Topic(item);
			List<TopicEvent> l_events = t.getEvents();
			for(TopicEvent te: l_events) {
				l_cals.add(te.getId() );
			}

		}

		List<Item> l_all = getTopics();
		for(Item item : l_all){

		}
		Log.i(TAG , "l_cals=" + l_cals);
		return l_cals;
	}

	// -- topic properties


	public static Boolean isAutoSubscribe(Item topic){
		return topic.getItemExtraPropertyBool("autosubscribe", false);
	}

	public static Boolean isRequired(Item topic){
		String subscriptionType = topic.getItemExtraProperty("subscriptiontype");
		Boolean isRequired = false;
		if( subscriptionType !=null  && subscriptionType.trim().length()>0 ){
			isRequired = (subscriptionType.equalsIgnoreCase("required") ? true : false);
		}
		return isRequired;
	}

	public static Boolean isOptional(Item topic){
		String subscriptionType = topic.getItemExtraProperty("subscriptiontype");
		Boolean isOptional = false;

		if(subscriptionType != null && subscriptionType.trim().length()>0 ){
			isOptional = (subscriptionType.equalsIgnoreCase("optional") ? true : false);
		}

		return isOptional;
	}

	public static String getMessagingTopicID(Item topic){
		return topic.getItemExtraProperty("messagingtopicid-gcm");
	}

	/**
	 * Reads the same key from SettingsManager by item id, passing "" as the default, whereas
	 * getMessagingTopicID reads it from the item's extra properties.
	 */
	public static String getMessagingTopicIDForItemID(int topicItemId){
		return SettingsManager.getStringSetting(topicItemId,"messagingtopicid-gcm", "");
	}

	/**
	 * Maps each filtered item id to its parent topic id, and the set removes repeats. Example:
	 * feeds 52 and 28, both under topic 7, give {7}.
	 */
	public static Set<Integer> getTopicForFiltered(List<Integer> l_fil){
		Set<Integer> set_topics = new HashSet<Integer>();
		for(Integer ii : l_fil){

			Integer topic = ItemManager.getParentIdForItem(ii);
			set_topics.add(topic);
		}

		Log.i( TAG ,  "set_topics="  + set_topics);

		return set_topics;
	}

	/**
	 * Each wrapper is a new Topic with empty caches, so its events and feeds load on first use.
	 */
	public static List<Topic> getTopicsFromItems(List<Item> _l_items){
		List<Topic> l_topic = new ArrayList<Topic>();
		for(Item item : _l_items){
			Topic t = new Topic(item);
			l_topic.add(t);
		}
		return l_topic;
	}

	/**
	 * Scans every topic without stopping early, so if ids repeat the last match wins; an unknown
	 * id returns "".
	 */
	public static String getTopicNameFromId(int topicID){

		String topicName = "";
		List<Item> l_topic = TopicUtils.getTopics();
		for(Item item : l_topic){
			if(item.getId() == topicID){
				topicName = item.getName();
			}
		}
		return topicName;
	}

}
