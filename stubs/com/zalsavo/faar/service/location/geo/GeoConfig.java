/*
 * Stand-in for the place SDK's geometry settings; AccuracyCalculator only keeps a reference.
 */
package com.zalsavo.faar.service.location.geo;

public class GeoConfig {
}
