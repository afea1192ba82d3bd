/* Stand-in for DataDroid's ConnectionException (library not served): a failed HTTP exchange. */
package com.foxykeep.datadroid.exception;

public class ConnectionException extends RuntimeException {

    private final int statusCode;

    public ConnectionException(String message, int statusCode) {
        super(message);
        this.statusCode = statusCode;
    }

    public ConnectionException(Throwable cause) {
        super(cause);
        this.statusCode = -1;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
