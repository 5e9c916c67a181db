package app.assistant;

import androidx.lifecycle.ViewModel;

/**
 * The view model of AssistantDetailActivity; its prompts come from getPrompts (HostViewModelPrompts.kt).
 */
public final class HostViewModel extends ViewModel {
}
