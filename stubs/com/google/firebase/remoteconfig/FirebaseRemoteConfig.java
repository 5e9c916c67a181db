package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (Firebase is not served).
 * The Remote Config backend is a JSON object file named by the system property
 * "firebase.remoteconfig" (no property: the backend has no values), read on each fetch. Fetched
 * values are used once activated; until then, and for keys the backend lacks, the app's defaults
 * apply.
 */
public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private FirebaseApp app;

    private final Executor executor = Executors.newSingleThreadExecutor();
    private final Map<String, String> defaults = new HashMap<>();
    private Map<String, String> active = new HashMap<>();

    /** The default app's instance. */
    public static synchronized FirebaseRemoteConfig getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseRemoteConfig();
            instance.app = app;
        }
        return instance;
    }

    /** The stand-in backend has no fetch quota, so the minimum fetch interval has nothing to limit. */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /** Reads the defaults from an XML resource of entry elements, each with a key and a value. */
    public Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, Object> values = new HashMap<>();
        try (XmlResourceParser xml = app.getApplicationContext().getResources().getXml(resourceId)) {
            String tag = null, key = null, value = null;
            for (int event = xml.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = xml.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(xml.getName()) && key != null && value != null) values.put(key, value);
                    if ("entry".equals(xml.getName())) key = value = null;
                    tag = null;
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = xml.getText();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                    value = xml.getText();
                }
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        return setDefaultsAsync(values);
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> values) {
        return Tasks.call(executor, () -> {
            synchronized (this) {
                for (Map.Entry<String, Object> entry : values.entrySet()) {
                    defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            return null;
        });
    }

    /** Fetches the backend's values and activates them; true when that changed the active values. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.call(executor, () -> {
            Map<String, String> fetched = readBackend();
            synchronized (this) {
                if (fetched.equals(active)) return false;
                active = fetched;
                return true;
            }
        });
    }

    private static Map<String, String> readBackend() throws Exception {
        Map<String, String> values = new HashMap<>();
        String path = System.getProperty("firebase.remoteconfig");
        if (path == null) return values;
        JSONObject json = new JSONObject(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            values.put(key, json.getString(key));
        }
        return values;
    }

    private synchronized String value(String key) {
        return active.containsKey(key) ? active.get(key) : defaults.get(key);
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(value(key).trim());
        } catch (RuntimeException e) {
            return 0L;
        }
    }

    public String getString(String key) {
        String value = value(key);
        return value == null ? "" : value;
    }

    public boolean getBoolean(String key) {
        String value = value(key);
        return value != null && value.trim().matches("(?i)1|true|t|yes|y|on");
    }
}
