/*
 * Combines two chat lists for history display: each is sorted newest first by updatedAt, and all
 * legacy chats come before the new ones.
 */
package ai.interior.design.home.renovation.app.model

object HistoryChatMapper {
    fun merge(
        newChats: List<HistoryChatModel.Chat>,
        legacyChats: List<HistoryChatModel.Chat>
    ): List<HistoryChatModel.Chat> {
        val newMapped = newChats.sortedByDescending { it.updatedAt }
        val oldMapped = legacyChats.sortedByDescending { it.updatedAt }
        return oldMapped + newMapped
    }
}
