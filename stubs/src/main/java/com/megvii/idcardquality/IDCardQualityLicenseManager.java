/*
 * Stand-in for the Megvii (Face++) SDK's ID-card quality licence manager (com.megvii.idcardquality);
 * the SDK and its licence server are not available. It holds no licence (the licence server
 * refuses), so iY(), the caller's minified name for the cached licence's expiry, is 0.
 */
package com.megvii.idcardquality;

import android.content.Context;

import com.megvii.licensemanager.ILicenseManager;

public class IDCardQualityLicenseManager implements ILicenseManager {
    public IDCardQualityLicenseManager(Context context) {
    }

    @Override
    public long iY() {
        return 0;
    }
}
