/*
 * Gson type token for a list of ExplorationBean; subclassing keeps the generic type argument that
 * erasure would otherwise drop.
 */
package app.ui.callbacks;

import ai.interior.design.home.renovation.app.model.ExplorationBean;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class ExplorationListType extends TypeToken<List<? extends ExplorationBean>> {
    public ExplorationListType() {
    }
}
