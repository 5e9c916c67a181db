package app.ui3;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * A Glide request listener: onAccept runs when the load fails, onCheck when it succeeds.
 */
public final class ActionPair implements RequestListener<Drawable> {
    public final Function0<Unit> onAccept;
    public final Function0<Unit> onCheck;

    public ActionPair(Function0<Unit> function0, Function0<Unit> function02) {
        this.onAccept = function0;
        this.onCheck = function02;
    }

    /**
     * Runs onAccept and reports the failure as handled, so no error drawable is set.
     */
    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        this.onAccept.invoke();
        return true;
    }

    /**
     * The drawable is not touched; only onCheck runs, and Glide then sets it.
     */
    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        this.onCheck.invoke();
        return false;
    }
}
