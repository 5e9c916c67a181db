/*
 * Gson TypeToken subclass for a plain Object result.
 */
package app.ui3;

import com.google.gson.reflect.TypeToken;

public final class ObjectResultHolder extends TypeToken<Object> {
}
