/*
 * Holds an Android Context, a ConfigSource and a HashMap cache that starts empty; the constructor
 * sets only the first two.
 */
package app.registry;

import android.content.Context;

import config.ConfigSource;

import java.util.HashMap;

public final class ComponentRegistry {
    public final HashMap cache = new HashMap();
    public final Context context;
    public final ConfigSource config;

    public ComponentRegistry(Context context, ConfigSource config) {
        this.context = context;
        this.config = config;
    }
}
