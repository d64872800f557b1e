/*
 * Holds a static Maven log; getInstance returns null until setLogger stores one.
 */
package net.talvano.liquibase.validator;

import org.apache.maven.plugin.logging.Log;

public class LogFactory {

    private static Log logger;

    public static void setLogger(Log log) {
        logger = log;
    }

    public static Log getInstance() {
        return logger;
    }
}
