// Stand-in for the RTB Stack SDK: why a request failed.
package com.dortavio.sdk.enums;

public enum ResultCode {
    INVALID_REQUEST,
    UNABLE_TO_FILL,
    MEDIATED_SDK_UNAVAILABLE,
    NETWORK_ERROR,
    INTERNAL_ERROR,
    TIMEOUT
}
