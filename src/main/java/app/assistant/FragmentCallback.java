/*
 * Wraps an AssistantChatFragment reference as an EmptyMarker and adds no behavior of its own.
 */
package app.assistant;

import ai.interior.design.home.renovation.app.ui.chat.AssistantChatFragment;
import app.ui.binding.EmptyMarker;

public final class FragmentCallback implements EmptyMarker {
	public final AssistantChatFragment fragment;

	public FragmentCallback(AssistantChatFragment fragment) {
		this.fragment = fragment;
	}
}
