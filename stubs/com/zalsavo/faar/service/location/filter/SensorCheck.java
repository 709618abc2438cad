/*
 * Stand-in for the place SDK's sensor check.
 */
package com.zalsavo.faar.service.location.filter;

public interface SensorCheck {

    /** 1 when the sensor sees nothing, else 0. */
    int isEmpty();
}
