/*
 * Serves lazy values for a StyleSelectDialog by kind. The argument kinds reread the dialog's
 * bundle on every call, while the last kind derives its answer from the dialog's
 * interiorDesignType value.
 */
package app.history2;

import ai.interior.design.home.renovation.app.constants.CreateType;

import android.os.BaseBundle;

import app.upload.HistoryCacheManager;

/**
 * Lazy value source for {@link StyleSelectDialog}: kind 0 schedules a task, kind 1 reads the
 * style id, kind 2 reads the create type, any other kind tells whether the type is not
 * interior remodeling.
 */
public final class StyleArgument implements to.n01z {
    public final int kind;
    public final StyleSelectDialog dialog;

    public StyleArgument(StyleSelectDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        StyleSelectDialog dialog = this.dialog;
        switch (kind) {
            case 0:
                {
                    HistoryCacheManager manager = HistoryCacheManager.INSTANCE;
                    // Passes a StyleSelectTask of kind 3 to HistoryCacheManager.execute and
                    // returns unit instead of a value.
                    HistoryCacheManager.execute(new StyleSelectTask(dialog, 3));
                    return eo.m_2.m011;
                }
            case 1:
                {
                    BaseBundle arguments = dialog.getArguments();
                    if (arguments != null) {
                        String styleId = arguments.getString("style_id");
                        if (styleId != null) {
                            return styleId;
                        }
                    }
                    // A null bundle or a missing style_id both give the empty string.
                    return "";
                }
            case 2:
                {
                    BaseBundle arguments = dialog.getArguments();
                    // REMODEL_INTERIOR's value is the fallback both for a null bundle and for an
                    // absent type key, so this kind always yields an int.
                    return arguments != null ? arguments.getInt("type", CreateType.REMODEL_INTERIOR.getValue())
                            : CreateType.REMODEL_INTERIOR.getValue();
                }
            default:
                // For example, when interiorDesignType holds REMODEL_INTERIOR's value the result
                // is false, and any other value gives true. The value is read through Number, so
                // it must be numeric.
                return ((Number) dialog.interiorDesignType.getValue()).intValue() != CreateType.REMODEL_INTERIOR.getValue();
        }
    }
}
