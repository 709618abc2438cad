/*
 * Stand-in for the place SDK's sampling settings.
 */
package com.zalsavo.faar.service.location.sensors.impl;

public class SamplingConfig {

    /** Share of passes, from 0 to 1, that check places at random. */
    public final double randomCheckRate;

    public SamplingConfig(double randomCheckRate) {
        this.randomCheckRate = randomCheckRate;
    }
}
