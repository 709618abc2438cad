/*
 * Stand-in for the place SDK's settings: named properties.
 */
package com.zalsavo.faar.service.settings;

import java.util.Properties;

public class Settings {

    public final Properties properties = new Properties();
}
