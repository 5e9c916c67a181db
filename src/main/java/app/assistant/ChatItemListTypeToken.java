/*
 * Gson type token carrying the generic type List<? extends WebOrganicResult> for deserialization.
 */
package app.assistant;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ChatItemListTypeToken extends TypeToken<List<? extends WebOrganicResult>> {
}
