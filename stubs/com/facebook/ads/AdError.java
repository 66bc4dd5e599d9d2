// Stand-in for the ad service's AdError: the ad service is not rebuilt here, this is only what
// the app's code calls.
package com.facebook.ads;

public class AdError {
    public final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }
}
