/*
 * Stand-in for the place SDK's active place trigger, handed to the filters as it is.
 */
package com.zalsavo.faar.service.location;

public class PlaceTrigger {
}
