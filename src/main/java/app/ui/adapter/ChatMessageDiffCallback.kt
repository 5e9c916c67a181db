/*
 * Tells DiffUtil two chat messages are the same entry only when both are the same subtype
 * (Question, Answer or InitialDescription) and share an id. Mixed or other subtypes never match,
 * so those rows are replaced rather than moved. Content equality uses the messages' equals.
 */
package app.ui.adapter

import ai.interior.design.home.renovation.app.model.ChatMessage
import androidx.recyclerview.widget.DiffUtil

class ChatMessageDiffCallback : DiffUtil.ItemCallback<ChatMessage>() {
    override fun areItemsTheSame(oldItem: ChatMessage, newItem: ChatMessage): Boolean {
        return when {
            oldItem is ChatMessage.Question && newItem is ChatMessage.Question -> oldItem.id == newItem.id
            oldItem is ChatMessage.Answer && newItem is ChatMessage.Answer -> oldItem.id == newItem.id
            oldItem is ChatMessage.InitialDescription && newItem is ChatMessage.InitialDescription -> oldItem.id == newItem.id
            else -> false
        }
    }

    override fun areContentsTheSame(oldItem: ChatMessage, newItem: ChatMessage): Boolean {
        return oldItem == newItem
    }
}
