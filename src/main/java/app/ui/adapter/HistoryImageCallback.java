package app.ui.adapter;

import ai.interior.design.home.renovation.app.model.HistoryItem;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.constraintlayout.widget.Group;

import app.binding.HistoryItemBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.tencent.mmkv.MMKV;

/**
 * Updates one history row when its image loads or fails. It reports the outcome, with the item's
 * request id, to the adapter's onResultLoaded if that is set.
 */
public final class HistoryImageCallback implements RequestListener<Drawable> {
    public final HistoryItem item;
    public final HistoryViewHolder holder;
    public final HistoryAdapter adapter;

    public HistoryImageCallback(HistoryAdapter adapter,  HistoryItem historyItem,  HistoryViewHolder historyViewHolder) {
        this.adapter = adapter;
        this.item = historyItem;
        this.holder = historyViewHolder;
    }

    /**
     * Answers false, so Glide still puts the drawable into the view.
     */
    @Override
    public boolean onResourceReady(Drawable next, Object model, Target<Drawable> target, DataSource dataSource,
            boolean isFirstResource) {
        Function2<String, Boolean, Unit> onResultLoaded = this.adapter.getOnResultLoaded();
        if (onResultLoaded != null) {
            onResultLoaded.invoke(this.item.getRequestId(), Boolean.TRUE);
        }
        HistoryItemBinding binding = this.holder.binding;
        Group group = binding.originGroup;
        // The row changes only while originGroup is not visible.
        if (group.getVisibility() != View.VISIBLE) {
            group.setVisibility(View.GONE);
            // On success, image is the only one of these views left visible.
            binding.image.setVisibility(View.VISIBLE);
            binding.generating.setVisibility(View.GONE);
            binding.tvFailed.setVisibility(View.GONE);
            binding.failedImg.setVisibility(View.GONE);
            View favorite = binding.ivAttention;
            boolean isFavorite = false;
            // The attention mark shows only when the mask is hidden and MMKV holds true
            // under a non-empty request id. A null or empty id skips the lookup.
            if (binding.mask.getVisibility() != View.VISIBLE) {
                String requestId = this.item.getRequestId();
                if (requestId != null && requestId.length() != 0) {
                    isFavorite = MMKV.defaultMMKV().decodeBool(requestId, false);
                }
            }
            favorite.setVisibility(isFavorite ? View.VISIBLE : View.GONE);
        }
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        Function2<String, Boolean, Unit> onResultLoaded = this.adapter.getOnResultLoaded();
        if (onResultLoaded != null) {
            onResultLoaded.invoke(this.item.getRequestId(), Boolean.FALSE);
        }
        HistoryItemBinding binding = this.holder.binding;
        Group group = binding.originGroup;
        if (group.getVisibility() != View.VISIBLE) {
            group.setVisibility(View.GONE);
            binding.image.setVisibility(View.GONE);
            binding.generating.setVisibility(View.GONE);
            binding.tvFailed.setVisibility(View.GONE);
            // On failure, failedImg is the only one of these views left visible.
            binding.failedImg.setVisibility(View.VISIBLE);
            View favorite = binding.ivAttention;
            boolean isFavorite = false;
            if (binding.mask.getVisibility() != View.VISIBLE) {
                String requestId = this.item.getRequestId();
                if (requestId != null && requestId.length() != 0) {
                    isFavorite = MMKV.defaultMMKV().decodeBool(requestId, false);
                }
            }
            favorite.setVisibility(isFavorite ? View.VISIBLE : View.GONE);
        }
        return false;
    }
}
