/*
 * Keeps List<? extends AssistantBean> as a runtime type for Gson list parsing.
 */
package app.assistant;

import ai.interior.design.home.renovation.app.model.AssistantBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class AssistantListType extends TypeToken<List<? extends AssistantBean>> {
}
