/*
 * Routes one item click by kind to a callback on the target, passing either the clicked index or
 * the item stored at that index. Kind 0 gives the index to CategoryAdapter.onCategoryClick, kind 1
 * gives the WebSearchAdapter item to itemListener, and kind 2 gives the MultiTypeAdapter item to
 * its presenter. Any other kind treats the target as ErrorDetails: it applies the chosen value to
 * the selection dialog and then closes it.
 */
package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.assistant.WebSearchAdapter;
import app.sequence.DispatchingFunction1;
import app.ui.callbacks.ClickDispatcher;
import app.ui.dialog.ErrorDetails;
import app.ui.dialog.SelectionDialog;

// Item click handler shared by several adapters; kind tells which adapter the target is.
public final class SelectionClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter target;
    public final int index;
    public final int kind;

    /**
     * target must match kind, because onClick casts it and a mismatch throws ClassCastException.
     */
    public SelectionClickListener(RecyclerView.Adapter adapter, int position, int kind) {
        this.kind = kind;
        this.target = adapter;
        this.index = position;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((CategoryAdapter)this.target)
                        .onCategoryClick.invoke(this.index);
                break;
            case 1:
                WebSearchAdapter webSearchAdapter = (WebSearchAdapter)this.target;
                DispatchingFunction1 dispatchingFunction1 = 
                    webSearchAdapter.itemListener;
                // A null itemListener makes the click do nothing; the same holds for a null
                // presenter in kind 2.
                if (dispatchingFunction1 != null) {
                    dispatchingFunction1.invoke(
                            webSearchAdapter.items.get(
                                    this.index));
                    break;
                }
                break;
            case 2:
                MultiTypeAdapter multiTypeAdapter =
                    (MultiTypeAdapter)this.target;
                ClickDispatcher clickDispatcher = 
                    (ClickDispatcher)multiTypeAdapter.presenter;
                if (clickDispatcher != null) {
                    clickDispatcher.invoke(
                        multiTypeAdapter.items
                            .get(this.index));
                    break;
                }
                break;
            default:
                ErrorDetails details = (ErrorDetails)this.target;
                SelectionDialog selection = details.selection;
                int selectedIndex = details.selectedIndex;
                int index = this.index;
                // Picking the index that is already selected skips select but still dismisses the
                // dialog; for example, selectedIndex 2 with index 2 only closes it.
                if (index != selectedIndex) {
                    SelectionDialog.select(selection,
                                           details.values[index]);
                }
                selection.dialog.dismiss();
                break;
        }
    }
}
