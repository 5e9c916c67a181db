package app.assistant

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources2.LayoutRes
import app.resources2.ViewIds
import com.bumptech.glide.Glide

/**
 * The report screen's lists. Kind 1: the picked photos (content uris) after the "#" add tile,
 * presenter is the add tile's () -> Unit. Kind 2: the categories, presenter is the list of the
 * selected ones (a tap toggles).
 */
class FeedbackListAdapter(val viewType: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var items: ArrayList<Any?>
    var presenter: Any? = null

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = if (viewType == 1 && items[position] == "#") 0 else viewType

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        val layout = when (type) {
            0 -> LayoutRes.item_feedback_add_photo
            1 -> LayoutRes.item_feedback_photo
            else -> LayoutRes.item_feedback_question_category
        }
        return PlainViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        val item = items[position].toString()
        when (getItemViewType(position)) {
            0 -> view.setOnClickListener { (presenter as () -> Unit).invoke() }
            1 -> {
                Glide.with(view).load(Uri.parse(item)).into(view.findViewById<ImageView>(ViewIds.iv_photo)!!)
                view.findViewById<ImageView>(ViewIds.iv_delete)!!.setOnClickListener {
                    items.remove(item)
                    notifyDataSetChanged()
                }
            }
            else -> {
                val selected = presenter as ArrayList<String>
                view.findViewById<TextView>(ViewIds.tv_category)!!.text = item
                view.isSelected = item in selected
                view.setOnClickListener {
                    if (!selected.remove(item)) selected.add(item)
                    notifyItemChanged(position)
                }
            }
        }
    }
}
