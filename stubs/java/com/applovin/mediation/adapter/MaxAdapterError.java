// Stand-in for the AppLovin MAX SDK: an error an adapter reports.
package com.applovin.mediation.adapter;

import com.applovin.mediation.MaxError;

public class MaxAdapterError implements MaxError {
    public static final MaxAdapterError UNSPECIFIED = new MaxAdapterError(-5200, "Unspecified error");
    public static final MaxAdapterError NO_FILL = new MaxAdapterError(-5201, "No fill");
    public static final MaxAdapterError BAD_REQUEST = new MaxAdapterError(-5202, "Bad request");
    public static final MaxAdapterError NOT_INITIALIZED = new MaxAdapterError(-5203, "Not initialized");
    public static final MaxAdapterError NO_CONNECTION = new MaxAdapterError(-5204, "No connection");
    public static final MaxAdapterError INTERNAL_ERROR = new MaxAdapterError(-5205, "Internal error");
    public static final MaxAdapterError TIMEOUT = new MaxAdapterError(-5206, "Timeout");

    private final int code;
    private final String message;

    public MaxAdapterError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The mediated network's own code and message are not read by anyone here. */
    public MaxAdapterError(int code, String message, int mediatedNetworkCode, String mediatedNetworkMessage) {
        // The real MaxAdapterError keeps the mediated network's code and message; this stub drops
        // both.
        this(code, message);
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
