package com.zenvevia.amp.lib.transfer;

/**
 * The beacon notifications, built by the syncer from the service's array.
 */
public class BeaconResponseTO extends AbstractResponseTO<BeaconTO> {
}
