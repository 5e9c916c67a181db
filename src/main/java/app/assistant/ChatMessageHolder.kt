/*
 * Recycler row holder that keeps a chat item's binding, context, markdown renderer and dispatch
 * handler; ClickActionLambda later reads its context to reach the hosting activity.
 */
package app.assistant

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.binding.ToggleLinearBinding
import app.handler.DispatchHandler
import app.lambda.MarkdownRenderer

class ChatMessageHolder(
    val binding: ToggleLinearBinding,
    val context: Context,
    val markWon: MarkdownRenderer,
    val dispatchHandler: DispatchHandler,
) : RecyclerView.ViewHolder(binding.root)
