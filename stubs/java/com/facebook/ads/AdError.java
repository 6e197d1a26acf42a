// Stand-in for the ad service SDK com.facebook.ads (not served): the error a failed load reports.
package com.facebook.ads;

public class AdError {
    /**
     * No getErrorCode or getErrorMessage here, unlike the SDK's AdError.
     */
    final int code;
    final String message;

    AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
