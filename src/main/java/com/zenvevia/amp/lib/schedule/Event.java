package com.zenvevia.amp.lib.schedule;

import com.zenvevia.amp.lib.item.Item;

import java.util.Date;

/**
 * An Item of type event with one of its Event rows: times (already shifted by the event's
 * offset), location and whether the user saved it to My Schedule.
 */
public class Event extends Item {

	private static final long serialVersionUID = 1L;

	private int eventId;
	private int itemId;
	private int locationId;
	private String locationName;
	private long epoch;
	private long eventLength;
	private Date startDate;
	private Date endDate;
	private String startDateString;
	private String shortStartDateString;
	private String endDateString;
	private String startTimeString;
	private String endTimeString;
	private boolean mySchedule;
	private boolean grouped;
	private boolean expired;

	public Event() {
		super();
	}

	/**
	 * Starts from the item's own fields; the event details are filled in afterwards.
	 */
	public Event(Item item) {
		super(item);
		this.itemId = item.getId();
	}

	public int getEventId() {
		return eventId;
	}

	public void setEventId(int eventId) {
		this.eventId = eventId;
	}

	public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public int getLocationId() {
		return locationId;
	}

	public void setLocationId(int locationId) {
		this.locationId = locationId;
	}

	public String getLocationName() {
		return locationName;
	}

	public void setLocationName(String locationName) {
		this.locationName = locationName;
	}

	public long getEpoch() {
		return epoch;
	}

	public void setEpoch(long epoch) {
		this.epoch = epoch;
	}

	public long getEventLength() {
		return eventLength;
	}

	public void setEventLength(long eventLength) {
		this.eventLength = eventLength;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public String getStartDateString() {
		return startDateString;
	}

	public void setStartDateString(String startDateString) {
		this.startDateString = startDateString;
	}

	public String getShortStartDateString() {
		return shortStartDateString;
	}

	public void setShortStartDateString(String shortStartDateString) {
		this.shortStartDateString = shortStartDateString;
	}

	public String getEndDateString() {
		return endDateString;
	}

	public void setEndDateString(String endDateString) {
		this.endDateString = endDateString;
	}

	public String getStartTimeString() {
		return startTimeString;
	}

	public void setStartTimeString(String startTimeString) {
		this.startTimeString = startTimeString;
	}

	public String getEndTimeString() {
		return endTimeString;
	}

	public void setEndTimeString(String endTimeString) {
		this.endTimeString = endTimeString;
	}

	public boolean getMySchedule() {
		return mySchedule;
	}

	public void setMySchedule(boolean mySchedule) {
		this.mySchedule = mySchedule;
	}

	public boolean isGrouped() {
		return grouped;
	}

	public void setGrouped(boolean grouped) {
		this.grouped = grouped;
	}

	public boolean isExpired() {
		return expired;
	}

	public void setExpired(boolean expired) {
		this.expired = expired;
	}
}
