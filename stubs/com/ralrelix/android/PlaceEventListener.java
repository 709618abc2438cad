/*
 * Stand-in for the beacon SDK's place listener (not served): told of each visit's start and end.
 */
package com.ralrelix.android;

public abstract class PlaceEventListener {

	public void onVisitStart(Visit visit) {
	}

	public void onVisitEnd(Visit visit) {
	}
}
