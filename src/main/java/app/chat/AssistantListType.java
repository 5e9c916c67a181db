/*
 * Captures the generic type List of AssistantBean so Gson can read or write such lists.
 */
package app.chat;

import ai.interior.design.home.renovation.app.model.AssistantBean;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class AssistantListType extends TypeToken<List<? extends AssistantBean>> {
}
