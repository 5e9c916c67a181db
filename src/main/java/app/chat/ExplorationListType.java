/*
 * Captures the generic type List of ExplorationBean so Gson can read or write such lists.
 */
package app.chat;

import ai.interior.design.home.renovation.app.model.ExplorationBean;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class ExplorationListType extends TypeToken<List<? extends ExplorationBean>> {
}
