/*
 * Gson TypeToken subclass that keeps List<Object> at runtime for untyped list deserialization.
 */
package app.ui3;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class ObjectListHolder extends TypeToken<List<Object>> {
}
