/*
 * Gson TypeToken subclass that keeps the generic type List<? extends MessageItem> at runtime, for
 * deserializing a list of MessageItem.
 */
package app.ui3;

import app.assistant.MessageItem;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class ConfigListHolder extends TypeToken<List<? extends MessageItem>> {
}
