/*
 * Pairs an updated message entity with the removed ids, if any.
 */
package ai.interior.design.home.renovation.app.model

data class LoadingAnswerRemovalResult(
    val updatedEntity: ResultChatMessageEntity,
    val removedQuestionId: String?,
    val removedTaskRequestId: String?
)
