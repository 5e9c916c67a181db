/*
 * Recycler holder for the history end row, pairing its binding with context and dispatch handler;
 * construction throws ClassCastException unless the binding root is a LinearLayout.
 */
package app.assistant

import android.content.Context
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.handler.DispatchHandler
import app.interop.ItemHistoryEndBinding

class LinearHolder(
    val binding: ItemHistoryEndBinding, val context: Context, val dispatchHandler: DispatchHandler
) : RecyclerView.ViewHolder(binding.root as LinearLayout)
