package com.videogo.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * This class offers access to the Android build properties on the device
 * read from the system build.prop file.
 */
public class BuildProperties {

    /**
     * Snapshot of build.prop taken at construction. It is never reloaded, and because it is
     * public, callers can edit it.
     */
    public final Properties properties;

    /**
     * Creates a new instance.
     *
     * @throws IOException if something goes wrong reading the properties
     */
    public BuildProperties() throws IOException {
        properties = new Properties();
        // Reads build.prop under the system root directory; a missing or unreadable file surfaces
        // as IOException from the constructor.
        FileInputStream fis = new FileInputStream(new File(
                Environment.getRootDirectory(), "build.prop"));
        try {
            properties.load(fis);
        } finally {
            fis.close();
        }
    }

    /**
     * Creates a new instance.
     *
     * @throws IOException if something goes wrong reading the properties
     */
    public static BuildProperties newInstance() throws IOException {
        return new BuildProperties();
    }

    /**
     * The methods below delegate to the snapshot; the set and collection views reflect later
     * changes to it.
     */
    public boolean containsKey(final Object key) {
        return properties.containsKey(key);
    }

    public boolean containsValue(final Object value) {
        return properties.containsValue(value);
    }

    public Set<Map.Entry<Object, Object>> entrySet() {
        return properties.entrySet();
    }

    /**
     * Null when the key is absent.
     */
    public String getProperty(final String name) {
        return properties.getProperty(name);
    }

    public String getProperty(final String name, final String defaultValue) {
        return properties.getProperty(name, defaultValue);
    }

    public boolean isEmpty() {
        return properties.isEmpty();
    }

    public Set<Object> keySet() {
        return properties.keySet();
    }

    public Enumeration<Object> keys() {
        return properties.keys();
    }

    public int size() {
        return properties.size();
    }

    public Collection<Object> values() {
        return properties.values();
    }

}
