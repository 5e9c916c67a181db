/*
 * Creates one shared JsonWriterHolder at class load. The inherited field b is set to a new
 * DefaultValue before the object is published in INSTANCE.
 */
package app.json.util;

import androidx.datastore.preferences.protobuf.b_2;

import common.DefaultValue;

public final class JsonWriterHolder extends b_2 {

    public static final JsonWriterHolder INSTANCE;

    static {
        // Field b is set on the local object first, so any reader of INSTANCE sees it already
        // filled.
        JsonWriterHolder holder = new JsonWriterHolder();
        holder.b = new DefaultValue();
        INSTANCE = holder;
    }
}
