// Stand-in for the ad SDK's AdListener: callbacks an app overrides; with no ad service none is ever called.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
