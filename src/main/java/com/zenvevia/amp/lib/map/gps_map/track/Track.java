package com.zenvevia.amp.lib.map.gps_map.track;

import com.zenvevia.amp.lib.map.gps_map.model.LatLngPair;

import java.util.ArrayList;
import java.util.List;

/**
 * A route between two places: the points of its line, its turn-by-turn steps and its totals as
 * display text.
 */
public class Track {

	public static class Step {
		private final String instructions;
		private final String distance;
		private final String duration;

		public Step(String instructions, String distance, String duration) {
			this.instructions = instructions;
			this.distance = distance;
			this.duration = duration;
		}

		public String getInstructions() {
			return instructions;
		}

		public String getDistance() {
			return distance;
		}

		public String getDuration() {
			return duration;
		}

		@Override
		public String toString() {
			return distance == null || distance.length() == 0 ? instructions : instructions + " (" + distance + ")";
		}
	}

	private final List<LatLngPair> points = new ArrayList<LatLngPair>();
	private final List<Step> steps = new ArrayList<Step>();
	private String distance = "";
	private String duration = "";
	private String startAddress = "";
	private String endAddress = "";

	public List<LatLngPair> getPoints() {
		return points;
	}

	public void addPoint(LatLngPair point) {
		points.add(point);
	}

	public List<Step> getSteps() {
		return steps;
	}

	public void addStep(Step step) {
		steps.add(step);
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getStartAddress() {
		return startAddress;
	}

	public void setStartAddress(String startAddress) {
		this.startAddress = startAddress;
	}

	public String getEndAddress() {
		return endAddress;
	}

	public void setEndAddress(String endAddress) {
		this.endAddress = endAddress;
	}
}
