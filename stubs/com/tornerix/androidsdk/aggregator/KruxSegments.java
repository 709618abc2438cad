/*
 * Stand-in for the audience SDK's segments callback (not served).
 */
package com.tornerix.androidsdk.aggregator;

public interface KruxSegments {
	void getSegments(String segments);
}
