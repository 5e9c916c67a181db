/*
 * Fixes a chat mode's view type once, at construction: 2 when ModelTypeUtils counts it as a chat
 * model, otherwise 1.
 */
package app.assistant;

import app.chat.tools.ModelTypeUtils;
import app.work.ChatModeBase;

public final class ViewTypeResolver extends ChatModeBase {
	public final int viewType;

	public ViewTypeResolver(ChatMode chatMode) {
		viewType = ModelTypeUtils.isChatModel(chatMode) ? 2 : 1;
	}

	@Override
    public final int getViewType() {
		return viewType;
	}
}
