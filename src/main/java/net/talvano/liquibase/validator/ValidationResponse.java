/*
 * Fixes its text once at construction as level, dash, message, e.g. "ERROR - Property p needs
 * global="false"".
 */
package net.talvano.liquibase.validator;

public class ValidationResponse {

    public enum Level { INFO, ERROR }

    private final String text;

    public ValidationResponse(Level level, String message) {
        text = level + " - " + message;
    }

    public String toString() {
        return text;
    }
}
