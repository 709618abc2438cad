package com.ralrelix.location.established;

import com.ralrelix.protocol.established.locations.Circle;
import com.ralrelix.protocol.established.locations.EstablishedLocation;
import com.ralrelix.protocol.established.locations.WeekTimeWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * EstablishedLocationMapper
 * 
 * This is a utility class that maps the internal Location object to an object
 * compatible with the server upload style.  This is just directly to the
 * server side objects as a 1:1 thing.
 *
 */
public final class EstablishedLocationMapper {

	/**
	 * Maps one stored location to its upload form; a null input gives null, and a missing centroid
	 * gives a null boundary.
	 */
	public static EstablishedLocation toEstablishedLocation(Location loc) {
		if (loc==null) return null;
		EstablishedLocation mapped = new EstablishedLocation();
		mapped.setId(loc.getId());

		Centroid center = loc.getLocation();
		mapped.setBoundary((center == null ? null : new Circle(center.getLatitude(), center.getLongitude(),
				center.getRadius())));
		mapped.setScore(loc.score());
		// map the visits a diff way.
		List<com.ralrelix.protocol.established.locations.Visit> pVisits = new ArrayList<com.ralrelix.protocol.established.locations.Visit>();
		// getVisits() must not return null, or this loop throws.
		for (com.ralrelix.location.established.Visit visit: loc.getVisits()) {
			// Every visit carries its own location id so that linkVisits can later set
			// previous-location links across locations.
			pVisits.add(toVisit(visit, loc.getId()));
		}
		mapped.setVisits(pVisits);
		
		return mapped;
	}
	
    /**
     * Duration is stored in whole minutes and truncated, for example 150000 ms becomes 2.
     */
    private static ExtendedVisit toVisit(com.ralrelix.location.established.Visit visit, String locationId) {
        if (visit == null) return (ExtendedVisit)null;
        ExtendedVisit mapped = new ExtendedVisit(locationId,visit.getCreatedAt());
        mapped.setTimeWindow(toWeekTimeWindow(visit));
        // The cast to int is done after dividing by 60000, so only durations above about 4000
        // years would overflow.
        mapped.setDuration((int) (visit.getDuration() / 60000));
        
        // The previous location is filled in later by linkVisits
        mapped.setPreviousLocationId(null);

    	return mapped;
	}

	/**
	 * Returns null when the visit has no time range, leaving the window unset.
	 */
	private static WeekTimeWindow toWeekTimeWindow(com.ralrelix.location.established.Visit visit) {
        if (visit == null) return (WeekTimeWindow) null;

        TimeRange timeRange = visit.getTimeRange();
        if (timeRange == null) return (WeekTimeWindow) null;
        
		WeekTimeWindow win = new WeekTimeWindow();
		win.setStartTime(timeRange.getStartTimeMillis());
        win.setEndTime(timeRange.getEndTimeMillis());
        win.setStartTimeZoneOffset(timeRange.getTimeZoneOffset());
        win.setStartMinute(toMinutes(timeRange.getStart()));
        win.setEndMinute(toMinutes(timeRange.getEnd()));
        return win;
    }

    /**
     * Converts seconds to whole minutes, truncating, for example 3599 becomes 59; null stays null.
     */
    private static Integer toMinutes(Integer seconds) {
        return (seconds == null ? null : Integer.valueOf(seconds.intValue() / 60));
    }
	
	/**
	 * Order by the modified date descending
	 *
	 */
	public final static class LocationDescendingComparator implements Comparator<Location> {

		/*
		 * (non-Javadoc)
		 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
		 */
		@Override
		public int compare(Location lhs, Location rhs) {
			// If they are equal that's fine
			long diff = rhs.getModifiedDate() - lhs.getModifiedDate();
			// Only the sign of the difference is returned, so a large long difference never gets
			// truncated into an int with the wrong sign.
			return  (diff < 0 ? -1 : (diff > 0 ? 1 : 0));
		}

	}
	
	/**
	 * 
	 * Order by the visit created at descending.
	 */
	public final static class VisitCreatedAtDescendingComparator implements Comparator<ExtendedVisit> {

		/*
		 * (non-Javadoc)
		 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
		 */
		@Override
		public int compare(ExtendedVisit lhs, ExtendedVisit rhs) {
			// If they are equal that's fine
			long diff = rhs.getCreatedAt() - lhs.getCreatedAt();
			return  (diff < 0 ? -1 : (diff > 0 ? 1 : 0));
		}

	}
	
	
	/**
	 * Link the visits: all visits of the given locations are ordered by their
	 * created date, newest first, and each visit gets the location id of the
	 * visit before it in that order as its previous location.
	 * 
	 * @param locations
	 */
	public static void linkVisits(List<EstablishedLocation> locations) {
		
		// An empty list, or one whose locations have no visits, returns early.
		if (locations.size()>0) {
			List<ExtendedVisit> visits = new ArrayList<ExtendedVisit>();
			// Collect them into one pool and sort
			for (EstablishedLocation loc: locations) {
				for (com.ralrelix.protocol.established.locations.Visit visit: loc.getVisits()) {
					// The cast only holds for visits built by toVisit; any other Visit subtype
					// throws ClassCastException.
					visits.add((ExtendedVisit)visit);
				}
			}
			// Order the new Extended visits by date
			Collections.sort(visits, new VisitCreatedAtDescendingComparator());
			
			
			// The newest visit keeps a null previous location; each later visit takes the id of
			// the one just before it in this order.
			if (visits.isEmpty()) return;
			ExtendedVisit prevVisit = visits.get(0);
			for (int i=1; i<visits.size(); i++) {
				ExtendedVisit v = visits.get(i);
				v.setPreviousLocationId(prevVisit.locationId());
				prevVisit = v;
			}
		}



	}        
}
