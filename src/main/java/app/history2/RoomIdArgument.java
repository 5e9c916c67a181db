/*
 * Answers invoke by kind against one RoomSelectDialogFragment. Kind 0 hands a RoomSelectTask of
 * kind 3 to HistoryCacheManager.execute and returns unit, while kinds 1 and 2 reread the
 * fragment's arguments on every call.
 */
package app.history2;

import android.os.BaseBundle;

import app.upload.HistoryCacheManager;

/**
 * Lazy value source for {@link RoomSelectDialogFragment}: kind 0 schedules a task,
 * kind 1 reads the room id argument, any other kind reads the exterior flag.
 */
public final class RoomIdArgument implements to.n01z {
    public final int kind;
    public final RoomSelectDialogFragment fragment;

    public RoomIdArgument(RoomSelectDialogFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        RoomSelectDialogFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                {
                    HistoryCacheManager manager = HistoryCacheManager.INSTANCE;
                    HistoryCacheManager.execute(new RoomSelectTask(fragment, 3));
                    return eo.m_2.m011;
                }
            case 1:
                {
                    BaseBundle arguments = fragment.getArguments();
                    if (arguments != null) {
                        String roomId = arguments.getString("room_id");
                        if (roomId != null) {
                            return roomId;
                        }
                    }
                    // Without arguments or a room_id key the result is the empty string rather
                    // than null, so kind 1 never returns null.
                    return "";
                }
            default:
                {
                    BaseBundle arguments = fragment.getArguments();
                    // Falls back to false when either the bundle or the is_exterior key is absent.
                    return arguments != null ? arguments.getBoolean("is_exterior", false) : false;
                }
        }
    }
}
