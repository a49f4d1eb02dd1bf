/*
 * Stand-in for the Megvii (Face++) SDK's licence fetcher (com.megvii.licensemanager.Manager); the
 * SDK and its licence server are not available. It stands in for the licence server, which always
 * refuses: a(manager) registers a licence manager and am(uuid) asks for the licences (the caller's
 * minified names), which grants none, so the managers keep none.
 */
package com.megvii.licensemanager;

import android.content.Context;

public class Manager {
    public Manager(Context context) {
    }

    public void a(ILicenseManager licenseManager) {
    }

    /**
     * Asks the licence server for the registered managers' licences; it refuses every request.
     */
    public void am(String uuid) {
    }
}
