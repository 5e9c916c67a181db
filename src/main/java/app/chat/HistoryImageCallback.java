/*
 * Shared Function1 that, whatever Throwable it is given, obtains Glide's request manager for the
 * BaseApplication instance and returns Unit.
 */
package app.chat;

import ai.interior.design.home.renovation.app.BaseApplication;

import com.bumptech.glide.Glide;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class HistoryImageCallback implements Function1 {
    public static final HistoryImageCallback INSTANCE = new HistoryImageCallback();

    @Override
    public final Object invoke(Object value) {
        Throwable error = (Throwable) value;
        BaseApplication instance = BaseApplication.Companion.getInstance();
        BaseApplication app = instance;
        Glide.with(app).getClass();
        return Unit.INSTANCE;
    }
}
