// Off the build (README): the web search rows (the `else` mode) of the first commit's
// app.ui.adapter.MultiTypeAdapter, which no screen builds; the photo sheet's tiles (mode 0) and the
// feedback screen's photos (1) and categories (2) are built in MultiTypeAdapter.kt.
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.assistant.ConstraintViewHolder
import app.assistant.WebOrganicResult
import app.binding.TextGroupBinding
import app.ui4.findChildViewById

/**
 * Adapter whose rows are web search results, each a title, description and URL text view filled
 * from a WebOrganicResult; items must be assigned before the list first asks for its size.
 */
class MultiTypeAdapterUnbuilt(
    val viewType: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var presenter: Any? = null
    /**
     * Reading it before assignment, as getItemCount does, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var items: ArrayList<Any?>

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(
        group: ViewGroup,
        i: Int
    ): RecyclerView.ViewHolder {
        // The when has only an else branch, so every viewType value inflates item_web_search and
        // yields a ConstraintViewHolder.
        return when (viewType) {
            else -> {
                val view = LayoutInflater.from(group.context).inflate(R.layout.item_web_search, group, false)
                // id always holds the last view looked up, so when a lookup returns null the
                // exception below names that view's resource; a missing tvTitle, for example, is
                // reported rather than tvDesc.
                var id = R.id.tvDesc
                val desc = findChildViewById(id, view) as TextView?
                if (desc != null) {
                    id = R.id.tvTitle
                    val title = findChildViewById(id, view) as TextView?
                    if (title != null) {
                        id = R.id.tvUrl
                        val url = findChildViewById(id, view) as TextView?
                        if (url != null) {
                            // The cast throws ClassCastException if the layout's root is not a
                            // ConstraintLayout.
                            val layout = view as ConstraintLayout
                            val binding = TextGroupBinding(layout, desc, title, url, 3)
                            return ConstraintViewHolder(binding)
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            else -> {
                // The cast holds because onCreateViewHolder only makes ConstraintViewHolder;
                // items[position] must be a WebOrganicResult or the next cast throws.
                val resultHolder = holder as ConstraintViewHolder
                val binding = resultHolder.binding
                val data = items[position] as WebOrganicResult
                (binding.root as ConstraintLayout).setOnClickListener(SelectionClickListener(this, position, 2))
                (binding.title as TextView).text = data.link
                (binding.snippet as TextView).text = data.title
                (binding.link as TextView).text = data.snippet
            }
        }
    }
}
