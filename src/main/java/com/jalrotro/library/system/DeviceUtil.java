package com.jalrotro.library.system;

import android.os.Build;

/**
 * description： 设备信息
 */
public class DeviceUtil {

    /**
     * 设备厂商，不会为null
     */
    public static String getManufacturer() {
        // A null field becomes an empty string, so callers can compare the result without a null
        // check.
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
    }
}
