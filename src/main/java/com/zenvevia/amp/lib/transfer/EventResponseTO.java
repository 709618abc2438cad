package com.zenvevia.amp.lib.transfer;

import android.content.ContentValues;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of the Event table. The service sends the location ids as a list and each time with
 * its offset as an object; the table keeps them flat.
 */
public class EventResponseTO extends AbstractResponseTO<EventResponseTO.EventTO> {

	public static class DateTimeWithOffset {
		private String dateTime;
		private int offsetMinutes;
	}

	public static class EventTO extends ObjectTO {
		private int itemId;
		private List<Integer> locationIds;
		private String startTime;
		private String endTime;
		private DateTimeWithOffset startTimeWithOffset;
		private DateTimeWithOffset endTimeWithOffset;
		@SerializedName("GUID")
		private String guid;

		@Override
		public ContentValues asContentValues() {
			ContentValues values = super.asContentValues();
			StringBuilder ids = new StringBuilder();
			if (locationIds != null) {
				for (Integer locationId : locationIds) {
					if (ids.length() > 0) {
						ids.append(',');
					}
					ids.append(locationId);
				}
			}
			values.put("[LocationIds]", ids.toString());
			if (startTimeWithOffset != null) {
				values.put("[StartTimeWithOffsetDateTime]", startTimeWithOffset.dateTime);
				values.put("[StartTimeWithOffsetOffsetMinutes]", startTimeWithOffset.offsetMinutes);
			}
			if (endTimeWithOffset != null) {
				values.put("[EndTimeWithOffsetDateTime]", endTimeWithOffset.dateTime);
				values.put("[EndTimeWithOffsetOffsetMinutes]", endTimeWithOffset.offsetMinutes);
			}
			return values;
		}
	}
}
