package app.ui.adapter;

import ai.interior.design.home.renovation.app.model.HistoryItem;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.constraintlayout.widget.Group;

import app.binding.HistoryItemBinding;
import app.history2.ScanResultHandler;
import app.image.ImageLoadListener;

import com.tencent.mmkv.MMKV;

/**
 * Updates one history row when its image loads or fails. It reports the outcome, with the item's
 * request id, to the adapter's onItemLongPress if that is set.
 */
public final class HistoryImageCallback implements ImageLoadListener {
    public final HistoryItem item;
    public final HistoryViewHolder holder;
    public final HistoryAdapter adapter;

    public HistoryImageCallback(HistoryAdapter adapter,  HistoryItem historyItem,  HistoryViewHolder historyViewHolder) {
        this.adapter = adapter;
        this.item = historyItem;
        this.holder = historyViewHolder;
    }

    @Override
    public void onLoaded(Object next) {
        Drawable drawable = (Drawable) next;
        ScanResultHandler onItemLongPress = this.adapter.onItemLongPress;
        if (onItemLongPress != null) {
            onItemLongPress.invoke(this.item.getRequestId(), Boolean.TRUE);
        }
        HistoryItemBinding binding = this.holder.binding;
        Group group = binding.group;
        // Visibility 0 is VISIBLE and 8 is GONE. The row changes only while group is not visible.
        if (group.getVisibility() != 0) {
            group.setVisibility(8);
            // On success, content is the only one of these views left visible.
            binding.content.setVisibility(0);
            binding.image.setVisibility(8);
            binding.error.setVisibility(8);
            binding.done.setVisibility(8);
            View favorite = binding.favorite;
            boolean isFavorite = false;
            // The favorite mark shows only when the placeholder is hidden and MMKV holds true
            // under a non-empty request id. A null or empty id skips the lookup.
            if (binding.placeholder.getVisibility() != 0) {
                String requestId = this.item.getRequestId();
                if (requestId != null && requestId.length() != 0) {
                    isFavorite = MMKV.defaultMMKV().decodeBool(requestId, false);
                }
            }
            favorite.setVisibility(isFavorite ? 0 : 8);
        }
    }

    @Override
    public boolean onFailed() {
        ScanResultHandler onItemLongPress = this.adapter.onItemLongPress;
        if (onItemLongPress != null) {
            onItemLongPress.invoke(this.item.getRequestId(), Boolean.FALSE);
        }
        HistoryItemBinding binding = this.holder.binding;
        Group group = binding.group;
        if (group.getVisibility() != 0) {
            group.setVisibility(8);
            binding.content.setVisibility(8);
            binding.image.setVisibility(8);
            binding.error.setVisibility(8);
            // On failure, done is the only one of these views left visible.
            binding.done.setVisibility(0);
            View favorite = binding.favorite;
            boolean isFavorite = false;
            if (binding.placeholder.getVisibility() != 0) {
                String requestId = this.item.getRequestId();
                if (requestId != null && requestId.length() != 0) {
                    isFavorite = MMKV.defaultMMKV().decodeBool(requestId, false);
                }
            }
            favorite.setVisibility(isFavorite ? 0 : 8);
        }
        return false;
    }
}
