/*
 * Stand-in for the Megvii (Face++) liveness demo's util class (com.megvii.livenesslib.util), which the
 * caller uses under this minified name; the SDK is not available. C(context) is the device id sent
 * with licence requests, b(context, data, name) writes an image to the file name.jpg and returns
 * its path.
 */
package com.megvii.livenesslib.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public class a {

    public static String C(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("megvii", Context.MODE_PRIVATE);
        String uuid = preferences.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            preferences.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }

    /**
     * On a write error the file is removed, so the returned path names no file.
     */
    public static String b(Context context, byte[] data, String name) {
        File file = new File(context.getFilesDir(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            file.delete();
        }
        return file.getAbsolutePath();
    }
}
