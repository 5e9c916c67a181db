/*
 * Routes a SessionMutation to the matching ChatSessionSnapshot method on the receiver and returns
 * that method's result unchanged. The JvmName annotation fixes the Java-facing class name of these
 * top-level functions.
 */
@file:JvmName("ChatSessionSnapshotKt")

package ai.interior.design.home.renovation.app.model

import mutation.AnswerSuccessMutation
import mutation.LoadingAnswerFailMutation
import mutation.NoOpMutation
import mutation.RemoveLoadingAnswerMutation
import mutation.RestoreLoadingAnswerMutation
import mutation.SensitiveImageMarkMutation
import mutation.SensitiveWordMarkMutation
import mutation.SessionMutation
import mutation.TaskRequestIdBindMutation

/**
 * With the bound E : ChatSessionSnapshot<E>, every branch returns E without a cast. A null result
 * comes either from the snapshot method itself or from a NoOpMutation.
 */
internal fun <E : ChatSessionSnapshot<E>> E.applySessionMutationToSnapshot(
    mutation: SessionMutation
): E? {
    // This when is used as an expression and has no else branch, so it compiles only while every
    // SessionMutation subtype is listed. Each new mutation type therefore needs its own branch
    // here.
    return when (mutation) {
        is TaskRequestIdBindMutation -> bindTaskRequestIdToAnswer(
            mutation.questionId,
            mutation.requestId,
            mutation.expectedState
        )

        is LoadingAnswerFailMutation -> updateLoadingAnswerToFail(
            mutation.questionId,
            mutation.state,
            mutation.requestId,
            mutation.secondsUsed,
            mutation.clearAvailability
        )

        is AnswerSuccessMutation -> updateAnswerToSuccess(
            mutation.questionId,
            mutation.content,
            mutation.answerId,
            mutation.secondsUsed,
            mutation.isSystemLabel,
            mutation.answerType
        )

        is SensitiveWordMarkMutation -> markSensitiveWord(
            mutation.questionId,
            mutation.words
        )

        is SensitiveImageMarkMutation -> markSensitiveImage(mutation.questionId)
        is RemoveLoadingAnswerMutation -> removeLoadingAnswer(mutation.questionId)
        is RestoreLoadingAnswerMutation -> restoreLoadingAnswer(
            mutation.questionId,
            mutation.taskRequestId
        )
        is NoOpMutation -> null
    }
}
