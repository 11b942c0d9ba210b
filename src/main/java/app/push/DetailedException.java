/*
 * Exception with several constructors; only the single-message form requires a non-empty message.
 */
package app.push;

import app.checks.ArgChecks;

public class DetailedException extends Exception {
    public DetailedException(String message) {
        super(message);
        // The check runs after super, so an empty message fails when construction happens.
        ArgChecks.checkNotEmpty("Detail message must not be empty", message);
    }

    public DetailedException() {
        super();
    }

    public DetailedException(String message, int code) {
        super(message);
    }

    public DetailedException(String message, Throwable cause) {
        super(message, cause);
    }
}
