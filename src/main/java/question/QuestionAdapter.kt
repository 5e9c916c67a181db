/*
 * Shows preset question strings as rows of a RecyclerView list and passes a tapped row's text to
 * onQuestionClick; updates go through ListAdapter's diffing.
 */
package question

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.assistant.PlainViewHolder
import app.resources2.LayoutRes
import app.resources2.ViewIds
import unnamed.ItemDiffCallback

/**
 * The assistant's preset questions; a tap hands the question to onQuestionClick.
 */
class QuestionAdapter(val onQuestionClick: (String) -> Unit) : ListAdapter<String, RecyclerView.ViewHolder>(ItemDiffCallback<String>(0)) {

    /**
     * Every row gets the same plain holder, whatever the view type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        PlainViewHolder(LayoutInflater.from(parent.context).inflate(LayoutRes.item_preset_question, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val question = currentList[position]
        // A row without the title view still binds and still takes taps.
        holder.itemView.findViewById<TextView>(ViewIds.title)?.text = question
        // The listener captures this binding's string, so a recycled row reports its current
        // question.
        holder.itemView.setOnClickListener { onQuestionClick(question) }
    }
}
