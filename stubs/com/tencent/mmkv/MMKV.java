/*
 * Holds values in a map that each change writes whole to the file by Java serialization, where
 * MMKV memory-maps its own format natively; initialize must run before defaultMMKV.
 */
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

/**
 * Stand-in for Tencent MMKV (com.tencent:mmkv): its native library does not load on the JVM.
 * A small key-value store under the real API names the app calls; values are kept in memory and
 * written to files/mmkv/mmkv.default after each change.
 */
public class MMKV {
    private static MMKV defaultInstance;
    private static String rootDir;

    private final HashMap<String, Object> values = new HashMap<>();
    private final File file;

    private MMKV(File file) {
        this.file = file;
        if (file != null && file.exists()) {
            // An unreadable file is only logged, and the store starts empty.
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                values.putAll((HashMap<String, Object>) in.readObject());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static synchronized String initialize(Context context) {
        rootDir = context.getFilesDir().getAbsolutePath() + "/mmkv";
        // Dropping the instance makes the next defaultMMKV load from the new directory.
        defaultInstance = null;
        return rootDir;
    }

    public static synchronized MMKV defaultMMKV() {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        if (defaultInstance == null) {
            defaultInstance = new MMKV(new File(rootDir, "mmkv.default"));
        }
        return defaultInstance;
    }

    private synchronized boolean put(String key, Object value) {
        values.put(key, value);
        return save();
    }

    private synchronized Object get(String key, Object defaultValue) {
        Object value = values.get(key);
        return value == null || defaultValue != null && value.getClass() != defaultValue.getClass()
                ? defaultValue : value;
    }

    private boolean save() {
        try {
            file.getParentFile().mkdirs();
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
                out.writeObject(values);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean encode(String key, boolean value) { return put(key, value); }

    public boolean encode(String key, int value) { return put(key, value); }

    public boolean encode(String key, long value) { return put(key, value); }

    public boolean encode(String key, String value) {
        if (value == null) {
            removeValueForKey(key);
            return true;
        }
        return put(key, value);
    }

    public boolean decodeBool(String key) { return decodeBool(key, false); }

    public boolean decodeBool(String key, boolean defaultValue) { return (Boolean) get(key, defaultValue); }

    public int decodeInt(String key) { return decodeInt(key, 0); }

    public int decodeInt(String key, int defaultValue) { return (Integer) get(key, defaultValue); }

    public long decodeLong(String key) { return decodeLong(key, 0L); }

    public long decodeLong(String key, long defaultValue) { return (Long) get(key, defaultValue); }

    public String decodeString(String key) { return decodeString(key, null); }

    public synchronized String decodeString(String key, String defaultValue) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    public synchronized boolean containsKey(String key) { return values.containsKey(key); }

    public synchronized void removeValueForKey(String key) {
        values.remove(key);
        save();
    }

    // SharedPreferences / SharedPreferences.Editor names that MMKV also implements.
    public boolean getBoolean(String key, boolean defValue) { return decodeBool(key, defValue); }

    public int getInt(String key, int defValue) { return decodeInt(key, defValue); }

    public MMKV putBoolean(String key, boolean value) {
        encode(key, value);
        return this;
    }
}
