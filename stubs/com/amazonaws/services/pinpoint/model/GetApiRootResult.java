/*
 * Stand-in for an early Pinpoint model result that the served AWS Android SDK jars no longer
 * have; its unmarshaller reads no fields, so it holds none.
 */
package com.amazonaws.services.pinpoint.model;

import java.io.Serializable;

public class GetApiRootResult implements Serializable {
}
