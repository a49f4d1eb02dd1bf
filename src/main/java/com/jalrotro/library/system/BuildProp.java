/*
 * Reads build.prop from the system root directory into a Properties table and answers key lookups
 * with a fallback. Each getInstance call rereads the file, because nothing is cached between
 * calls.
 */
package com.jalrotro.library.system;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class BuildProp {

    private final Properties props;

    private BuildProp() throws IOException {
        props = new Properties();
        // The stream is closed after reading; an unreadable file throws IOException to the caller.
        try (FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"))) {
            props.load(in);
        }
    }

    public String getProperty(String key, String defaultValue) {
        // Absent keys return defaultValue, which may be null.
        return props.getProperty(key, defaultValue);
    }

    public static BuildProp getInstance() throws IOException {
        return new BuildProp();
    }
}
