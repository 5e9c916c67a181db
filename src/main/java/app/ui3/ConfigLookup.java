/*
 * Holds a ConfigTypeHolder for the MessageItem type and a static helper that reads one member of a
 * JSON object by key.
 */
package app.ui3;

import com.google.gson.e_2;
import com.google.gson.i_2;
import com.google.gson.k_2;

public final class ConfigLookup implements e_2 {


    public final ConfigTypeHolder typeHolder = new ConfigTypeHolder();

    /**
     * Returns null when key is missing from the object's map a; otherwise returns
     * m055(key).m044(), so callers must handle null for absent keys.
     */
    public static k_2 findElement(i_2 jsonObject, String key) {
        if (!jsonObject.a.containsKey(key)) {
            return null;
        } else {
            return jsonObject.m055(key).m044();
        }
    }


}
