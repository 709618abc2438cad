/*
 * Stand-in for the beacon SDK's logger factory: one Logger per name.
 */
package com.ralrelix.logging;

import java.util.HashMap;
import java.util.Map;

public class LoggerFactory {

    private static final Map<String, Logger> loggers = new HashMap<String, Logger>();

    public static synchronized Logger getLogger(String name) {
        Logger logger = loggers.get(name);
        if (logger == null) {
            logger = new Logger(name);
            loggers.put(name, logger);
        }
        return logger;
    }
}
