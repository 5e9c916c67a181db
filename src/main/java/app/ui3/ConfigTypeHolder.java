/*
 * Gson TypeToken subclass that keeps the MessageItem type at runtime for deserialization.
 */
package app.ui3;

import app.assistant.MessageItem;

import com.google.gson.reflect.TypeToken;

public final class ConfigTypeHolder extends TypeToken<MessageItem> {
}
