package com.oxsdk.ad.config;

/**
 * Stand-in for the oxsdk's remote ad switches, com.oxsdk.ad.config.OxAdConfig (not served): a
 * switch is the system property "oxsdk.&lt;key&gt;", or the default when unset.
 */
public class OxAdConfig {
    public static boolean getBool(String key, boolean defaultValue) {
        String value = System.getProperty("oxsdk." + key);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }
}
