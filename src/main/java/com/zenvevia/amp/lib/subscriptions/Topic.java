/*
 * Wraps a menu Item as a subscribable topic. Its child items come from ItemManager by the topic's
 * id and are split by type: "schedule" children become TopicEvent objects and "rssfeed" children
 * are kept as feed items. Each list is built on the first call and cached on this instance.
 * Subscription flags are read from the item's extra properties. print also reports whether the id
 * appears in the stored subscribed, RSS-filter and event-filter lists.
 */
package com.zenvevia.amp.lib.subscriptions;

import android.util.Log;

import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class Topic extends Item{

	/**
	 * Parent id whose menu children TopicUtils.getTopics returns as topics; it stays 0 until
	 * something assigns it.
	 */
	public static int ROOT_ID;
	private static String TAG = Topic.class.getSimpleName();
	List<TopicEvent> events;
	List<Item> feeds;

	/**
	 * Selection state held in memory only; this class never writes it to ItemManager.
	 */
	private boolean checked = false;



	public Topic(Item _item) {
		super(_item);
	}

	/**
	 * Built once and cached, so items added to ItemManager later are not seen by this Topic
	 * instance. The type is trimmed and compared ignoring case, so " Schedule " still counts.
	 */
	public List<TopicEvent> getEvents(){
		if(events==null){
			events= new ArrayList<TopicEvent>();
			List<Item> mItems = ItemManager.getMenuItems(getId());
			Log.i(TAG, "yy events mItems=" + mItems);
			for(Item mi : mItems) {
				Log.i(TAG, "yy events mi.getItemType()=" +mi.getItemType() );
				if(mi.getItemType().trim().equalsIgnoreCase("schedule")){
					TopicEvent te = new TopicEvent(this,mi);
					events.add(te);
				}
			}
		}
		return events;
	}

	/**
	 * Cached the same way as events, keeping only children whose trimmed type is "rssfeed",
	 * ignoring case.
	 */
	public List<Item> getFeeds(){
		if(feeds==null){
			feeds= new ArrayList<Item>();
			List<Item> mItems = ItemManager.getMenuItems(getId());
			Log.i(TAG, "yy feeds mItems=" + mItems);
			for(Item mi: mItems) {
				if(mi.getItemType().trim().equalsIgnoreCase("rssfeed")){
					feeds.add(mi);
				}
			}
		}
		return feeds;
	}


	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public String toString(){
		return this.getName();
	}

	public String print() {
		return "id=" + this.getId() +
				" " + getName() +
				" isO=" + this.isOptional() +
				" isR=" + this.isRequired() +
				" isA=" + this.isAutoSubscribe() +
				" isDBSub=" + this.isDBSub() +
				" isDBRSS=" + this.isDBRSS() +
				" isDBEv=" + this.isDBEv();
	}


	/**
	 * Reloads the whole stored list on every call and tests membership by this topic's id.
	 */
	private Boolean isDBSub(){
		List<Integer> l = ItemManager.getSubscribed();
		return ((l.contains(this.getId()))? true : false);
	}
	private Boolean isDBRSS(){
		List<Integer> l = ItemManager.getFilteredRSS();
		return ((l.contains(this.getId()))?true:false);
	}
	private Boolean isDBEv(){
		List<Integer> l = ItemManager.getFilteredEvents();
		return ((l.contains(this.getId()))?true:false);
	}


    // -- topic  properties

    public Boolean isAutoSubscribe(){
        return this.getItemExtraPropertyBool("autosubscribe", false);
    }

    /**
     * True only when "subscriptiontype" equals "required" ignoring case. A null or blank value
     * gives false, and the value is not trimmed before comparing, so " required" also gives false.
     */
    public Boolean isRequired(){
        String subscriptionType = this.getItemExtraProperty("subscriptiontype");
        Boolean isRequired = false;
        if( subscriptionType !=null  && subscriptionType.trim().length()>0 ){
            isRequired = (subscriptionType.equalsIgnoreCase("required") ? true : false);
        }
        return isRequired;
    }

    public Boolean isOptional(){
        String subscriptionType = this.getItemExtraProperty("subscriptiontype");
        Boolean isOptional = false;

        if(subscriptionType != null && subscriptionType.trim().length()>0 ){
            isOptional = (subscriptionType.equalsIgnoreCase("optional") ? true : false);
        }

        return isOptional;
    }

    /**
     * A missing or empty "topicvisibility" is treated as "visible". Only "hidden" in any case
     * gives false, so a value such as "invisible" still yields true.
     */
    public Boolean isVisible(){
        String isVisibleString = this.getItemExtraProperty("topicvisibility");
        if(Utils.isNullOrEmpty(isVisibleString)) {
            isVisibleString = "visible";
        }

        Boolean isVisibleBool = true;
        if( !Utils.isNullOrEmpty(isVisibleString) && isVisibleString.trim().length()>0 ){
            isVisibleBool = (isVisibleString.equalsIgnoreCase("hidden") ? false : true);
        }
        return isVisibleBool;
    }

}
