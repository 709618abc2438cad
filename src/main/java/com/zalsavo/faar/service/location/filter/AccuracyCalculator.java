package com.zalsavo.faar.service.location.filter;

import com.ralrelix.internal.persistance.ConfigStore;
import com.ralrelix.logging.Logger;
import com.ralrelix.logging.LoggerFactory;
import com.zalsavo.faar.service.location.LocationFix;
import com.zalsavo.faar.service.location.geo.GeoConfig;

/**
 * Computes the accuracy radius a location fix is treated with when it is
 * matched against places.
 */
public class AccuracyCalculator {

    private static final Logger log = LoggerFactory.getLogger(AccuracyCalculator.class.getName());
    final GeoConfig config;
    private ConfigStore persistence;

    private final PlaceEventGate sensorSettings;

    public AccuracyCalculator(final GeoConfig config, final PlaceEventGate sensorSettings, final ConfigStore persistence) {

        this.config = config;
        this.sensorSettings = sensorSettings;
        this.persistence = persistence;
    }

    /**
     * Caps the fix accuracy at the configured maximum entry accuracy and
     * returns the accuracy used when entering places.
     */
    final float maxAccuracy(final LocationFix location) {
	// A missing server value falls back to 100, so an accuracy of 250 is treated as 100.
	final float accuracyMax = Math.min(location.accuracy,
		ConfigStore.valueOrDefault(this.persistence.getServerConfig().getAndroidMaxEntryAccuracy(), 100));
	final float padding = this.persistence.getAccuracyPadding();

	// Example: accuracy 40, no bonus, padding 10 gives 50; with the network bonus it gives 1010.
	return Math.max(accuracyMax, this.networkBonus(location)) + padding;
    }

    private float networkBonus(final LocationFix loc) {

        float networkBonus = 0;

        // Only fixes whose provider is exactly "network" can earn the bonus.
        if (AccuracyCalculator.isNetwork(loc)) {

            if (this.sensorSettings.shouldEmitPlaceEvents()) {
                // network based positions get a fixed bonus while liberal
                // place events are allowed
                networkBonus = 1000;

            }
        }

        return networkBonus;
    }

    /**
     * Given the real fix accuracy and the place size, return the radius used
     * when checking for exits.
     */
    final float computeRadius(final LocationFix loc, final float bestPoolDist) {

	float radius = loc.accuracy;

        if (AccuracyCalculator.isNetwork(loc)) {
            // Network fixes are never treated as better than the minimum accuracy, 50 by default.
            radius = Math.max(ConfigStore.valueOrDefault(this.persistence.getServerConfig().getAndroidMinAccuracy(), 50), radius);
        }

        /*
         * Network fixes are scaled by a multiplier chosen by place size
         * (defaults 4.5, 3.5 and 2.5).
         */
        float uncertainMulti = 1;
        // Non-network fixes keep multiplier 1; places of 10000 or more also fall back to 1.
        // Example: network accuracy 50 near a 500 place gives 50 * 4.5 = 225.
        final float networkUncertaintyBoost = !AccuracyCalculator.isNetwork(loc) ? 1

        : bestPoolDist < ConfigStore.valueOrDefault(this.persistence.getServerConfig().getAndroidPlaceSmallSize(), 1000) ? ConfigStore
                .valueOrDefault(this.persistence.getServerConfig().getAndroidPlaceSmallMultiplier(), 4.5f)

                : bestPoolDist < ConfigStore.valueOrDefault(this.persistence.getServerConfig().getAndroidPlaceMediumSize(), 3000) ? ConfigStore
                        .valueOrDefault(this.persistence.getServerConfig().getAndroidPlaceMediumMultiplier(), 3.5f)

                        : bestPoolDist < ConfigStore.valueOrDefault(this.persistence.getServerConfig().getAndroidPlaceLargeSize(), 10000) ? ConfigStore
                                .valueOrDefault(this.persistence.getServerConfig().getAndroidPlaceLargeMultiplier(), 2.5f)

                                : uncertainMulti;

        radius *= networkUncertaintyBoost;

        // The bonus is a floor applied after scaling, so 225 becomes 1000 while it applies.
        final float dist = Math.max(radius, this.networkBonus(loc));

        // Exit radius adds padding plus hysteresis (default 100), so exits need a wider radius
        // than entries.
        return dist + (this.persistence.getAccuracyPadding()
                + ConfigStore.valueOrDefault(this.persistence.getServerConfig().getAndroidExitHysteresis(), 100));
    }

    private static boolean isGps(final LocationFix loc) {
        return "gps".equals(loc.provider);
    }

    private static boolean isNetwork(final LocationFix loc) {
        return "network".equals(loc.provider);
    }
}
