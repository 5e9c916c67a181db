/*
 * Each invoke rereads the dialog's arguments bundle, so the value reflects the arguments present
 * when it runs and nothing is cached here.
 */
package app.history2;

import android.os.BaseBundle;

/**
 * Lazy value source for {@link ColorPaletteDialog}: kind 0 reads the hue id argument,
 * any other kind reads the exterior flag.
 */
public final class HueArgument implements to.n01z {
    public final int kind;
    public final ColorPaletteDialog dialog;

    public HueArgument(ColorPaletteDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    BaseBundle arguments = dialog.getArguments();
                    if (arguments != null) {
                        String hueId = arguments.getString("hue_id");
                        if (hueId != null) {
                            return hueId;
                        }
                    }
                    // Missing arguments and a missing hue_id key both yield the empty string,
                    // never null.
                    return "";
                }
            default:
                {
                    BaseBundle arguments = dialog.getArguments();
                    // A null bundle and an absent is_exterior key both fall back to false, so the
                    // result is always a Boolean.
                    return arguments != null ? arguments.getBoolean("is_exterior", false) : false;
                }
        }
    }
}
