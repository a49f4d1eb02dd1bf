/*
 * Stand-in for the Megvii (Face++) SDK's licence manager type (com.megvii.licensemanager); the SDK
 * and its licence server are not available. iY() is the caller's (minified) name for the expiry
 * of the cached licence: 0 while there is none.
 */
package com.megvii.licensemanager;

public interface ILicenseManager {
    long iY();
}
