package com.applovin.adview;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

/**
 * Stand-in for AppLovin MAX's full-screen ad activity (AppLovin is not served): shows a blank
 * placeholder ad; a tap or back closes it, and its ad is told when it is shown and closed.
 */
public class AppLovinFullscreenActivity extends Activity {
    /** The ad this activity shows: told of display and close. */
    public interface Presenter {
        void onShown();

        void onClosed();
    }

    public static Presenter presenter;
    private Presenter shown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View placeholder = new View(this);
        placeholder.setBackgroundColor(Color.LTGRAY);
        placeholder.setOnClickListener(v -> finish());
        setContentView(placeholder);
        shown = presenter;
        presenter = null;
        if (shown != null) shown.onShown();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (shown != null && isFinishing()) shown.onClosed();
    }
}
