package androidx.media3.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.media3.common.Player;

/** Stand-in for androidx.media3.ui.PlayerView (media3 is not served): an empty frame holding its player. */
public class PlayerView extends FrameLayout {
    private Player player;
    private boolean useController = true;

    public PlayerView(Context context) {
        super(context);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }

    /**
     * The value is only stored: unlike media3's view, no playback controls are shown either way.
     */
    public void setUseController(boolean useController) {
        this.useController = useController;
    }
}
