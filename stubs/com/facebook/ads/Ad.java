// Stand-in for the ad service's Ad type: the ad service is not rebuilt here, this is only what
// the app's code calls, and it never serves an ad.
package com.facebook.ads;

public interface Ad {
}
