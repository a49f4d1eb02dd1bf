/*
 * Stand-in for the Megvii (Face++) SDK's liveness licence manager (com.megvii.livenessdetection);
 * the SDK and its licence server are not available. It holds no licence (the licence server
 * refuses), so iY(), the caller's minified name for the cached licence's expiry, is 0.
 */
package com.megvii.livenessdetection;

import android.content.Context;

import com.megvii.licensemanager.ILicenseManager;

public class LivenessLicenseManager implements ILicenseManager {
    public LivenessLicenseManager(Context context) {
    }

    @Override
    public long iY() {
        return 0;
    }
}
