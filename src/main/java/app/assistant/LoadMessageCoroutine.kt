/*
 * Loads one stored chat message by ID and hands it, together with the activity, to a DispatchTask
 * posted on the activity's root view.
 */
package app.assistant

import ai.interior.design.home.renovation.app.ui.chat.AssistantsHistoryActivity
import app.task3.DispatchTask
import app.database.migrations.Migrations
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 根据消息ID从数据库中查询Chat消息，
 * 然后在主线程中交给[DispatchTask]处理；过程中的异常会被忽略。
 *
 * @param coroutineScope 协程作用域
 * @param messageId 要加载的Chat消息的ID
 * @param activity Chat历史Activity
 */
suspend fun loadMessageCoroutine(
    coroutineScope: CoroutineScope,
    messageId: Long?,
    activity: AssistantsHistoryActivity
) {
    runCatching {
        val messageDao = Migrations.database.chatMessageDao()
        // A null messageId throws here and is swallowed by runCatching like any query failure, so
        // nothing is posted.
        val messageEntity = messageDao.getMessage(messageId!!)
        withContext(Dispatchers.Main) {
            // The query above runs on the caller's dispatcher; only the post happens on Main, and
            // the task itself runs on a later pass of the main loop.
            activity.binding.root.post(DispatchTask(messageEntity, activity, messageId, 4))
        }
    }
}
