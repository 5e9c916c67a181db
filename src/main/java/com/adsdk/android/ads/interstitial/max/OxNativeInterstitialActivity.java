/*
 * Shows a native ad full-screen as an interstitial with a circular countdown button in the top
 * right corner. The static nativeAdView and currentAdHolder must be set before the activity
 * starts. onCreate places the ad view, then builds, styles and starts the countdown and wires its
 * click and finish listeners. onDestroy stops pending work on the holder's handler, reports the
 * close to analytics and, when present, the ad tracker, then clears currentAdHolder.
 */
package com.adsdk.android.ads.interstitial.max;

import ai.interior.design.home.renovation.app.R;

import ad.CountdownFinishListener;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import base.CloseClickListener;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdWaterfallInfo;
import com.facebook.internal.v_2;

import styleable.NativeAdStyleable;

import analytics.AdAnalytics;

import adtracking.AdTrackerHolder;

import nativead.AdEventTracker;
import nativead.CountdownView;
import nativead.NativeAdHolder;

import adconfig.AdConfig;

public class OxNativeInterstitialActivity extends Activity {
    /**
     * Static, so it is shared by all instances; onDestroy resets it to null, so it has to be set
     * again for each ad shown.
     */
    public static NativeAdHolder currentAdHolder;
    /**
     * Read once in onCreate; when null the screen holds only the countdown.
     */
    public static View nativeAdView;
    public FrameLayout rootLayout;
    public CountdownView countdownView;
    
    public static void setNativeAdView(View adView) {
        nativeAdView = adView;
    }
    
    /**
     * Rounds to the nearest pixel: at density 2.75, 45dp is 123.75 and becomes 124 px.
     */
    public final int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // With no holder all reporting is skipped, though the static is still cleared below.
        NativeAdHolder holder = currentAdHolder;
        if (holder != null) {
            AdTrackerHolder trackerHolder = holder.trackerHolder;
            // A null token removes every pending callback and message, so no queued work runs on
            // the holder's handler after the screen is gone.
            holder.handler.removeCallbacksAndMessages(null);

            // Report the closed ad, with waterfall details when an ad was loaded
            MaxAd maxAd = holder.maxAd;
            // Without a loaded MaxAd the close is still logged, with zero revenue, zero counts and
            // empty network, waterfall and creative names.
            if (maxAd != null) {
                MaxAdWaterfallInfo waterfall = maxAd.getWaterfall();
                String waterfallName = waterfall != null ? waterfall.getName() : null;
                // -1 for response count and latency marks a loaded ad without waterfall info,
                // apart from the 0 used when there is no ad at all.
                int responseCount = waterfall != null ? waterfall.getNetworkResponses().size() : -1;
                long latencyMillis = waterfall != null ? waterfall.getLatencyMillis() : -1L;
                AdConfig adConfig = holder.adConfig;
                String adUnitId = holder.adUnitId;
                String placement = holder.placement;
                String networkName = holder.maxAd.getNetworkName();
                String creativeId = holder.maxAd.getCreativeId();
                AdAnalytics.logAdClose(holder.maxAd.getRevenue(), responseCount, latencyMillis, System.currentTimeMillis(),
                        holder.loadStartTime, holder.showStartTime, adUnitId, placement, networkName, waterfallName,
                        creativeId, adConfig);
            } else {
                AdConfig adConfig = holder.adConfig;
                String adUnitId = holder.adUnitId;
                String placement = holder.placement;
                AdAnalytics.logAdClose(0.0, 0, 0L, System.currentTimeMillis(), holder.loadStartTime,
                        holder.showStartTime, adUnitId, placement, "", "", "", adConfig);
            }

            // The tracker is told only when both a tracker holder and a loaded ad exist, and it
            // gets revenuePlacement where analytics got placement.
            if (trackerHolder != null) {
                MaxAd trackedAd = holder.maxAd;
                if (trackedAd != null) {
                    MaxAdWaterfallInfo waterfall = trackedAd.getWaterfall();
                    String waterfallName = waterfall != null ? waterfall.getName() : null;
                    int responseCount = waterfall != null ? waterfall.getNetworkResponses().size() : -1;
                    long latencyMillis = waterfall != null ? waterfall.getLatencyMillis() : -1L;
                    String adUnitId = holder.adUnitId;
                    String revenuePlacement = holder.revenuePlacement;
                    String networkName = holder.maxAd.getNetworkName();
                    String creativeId = holder.maxAd.getCreativeId();
                    double revenue = holder.maxAd.getRevenue();
                    long currentTimeMillis = System.currentTimeMillis();
                    ((AdEventTracker) trackerHolder.tracker).onAdClosed(adUnitId, revenuePlacement, networkName,
                            waterfallName, responseCount, latencyMillis, creativeId, revenue, currentTimeMillis);
                }
            }
        }
        // Reset after reporting, so a later onDestroy with no newly set holder reports nothing.
        currentAdHolder = null;
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Make activity fullscreen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                           WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Must stay before setContentView; requesting a window feature after content is added
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_ox_native_interstitial);
        
        // Get root layout
        rootLayout = findViewById(R.id.root_view);
        // The root is emptied so it holds only the ad and then the countdown; a FrameLayout draws
        // later children on top, so the countdown sits above the ad.
        rootLayout.removeAllViews();
        rootLayout.setVisibility(View.VISIBLE);

        // Add the native ad view
        if (nativeAdView != null) {
            FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
            adParams.gravity = Gravity.CENTER;
            // The ad view must have no parent yet, since addView throws for a view that is already
            // attached elsewhere.
            rootLayout.addView(nativeAdView, adParams);
        }

        // Add countdown view in top right corner
        int sizeInDp = 45;
        // A 45dp square, pinned top-end with 25dp top and 14dp end margins; at density 3 that is
        // 135 px with margins of 75 and 42 px.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dpToPx(sizeInDp), dpToPx(sizeInDp));
        params.gravity = Gravity.TOP | Gravity.END;
        params.setMargins(0, dpToPx(25), dpToPx(14), 0);

        // Create countdown view programmatically with its default values
        CountdownView countdownView = new CountdownView(this, null, 0);
        // Black at alpha 0x33, about 20% opacity; -1 below is opaque white.
        countdownView.backgroundColor = Color.parseColor("#33000000");
        countdownView.progressColor = -1;
        countdownView.textColor = -1;
        countdownView.iconColor = -1;
        countdownView.textSize = 14.0F;
        countdownView.progressStrokeWidth = 2.0F;
        countdownView.totalSeconds = 5;
        countdownView.remainingSeconds = 5;
        countdownView.textFormat = "%d";
        countdownView.iconSize = 16.0F;
        countdownView.iconStrokeWidth = 2.0F;
        countdownView.finished = false;
        countdownView.progress = 0.0F;
        countdownView.reversed = false;
        countdownView.tickHandler = new v_2(countdownView, Looper.getMainLooper(), 2);

        // Read styled attributes over the defaults
        TypedArray array = obtainStyledAttributes(null, NativeAdStyleable.countdownAttrs, 0, 0);
        try {
            countdownView.backgroundColor = array.getColor(1, countdownView.backgroundColor);
            countdownView.progressColor = array.getColor(6, countdownView.progressColor);
            countdownView.textColor = array.getColor(8, countdownView.textColor);
            countdownView.iconColor = array.getColor(2, countdownView.iconColor);
            countdownView.textSize = array.getDimension(10, countdownView.textSize);
            countdownView.progressStrokeWidth = array.getDimension(7, countdownView.progressStrokeWidth);
            countdownView.totalSeconds = array.getInteger(11, countdownView.totalSeconds);
            // getString takes no default, so a missing format comes back null and is reset to
            // "%d".
            countdownView.textFormat = array.getString(9);
            if (countdownView.textFormat == null) {
                countdownView.textFormat = "%d";
            }
            countdownView.iconSize = array.getDimension(3, countdownView.iconSize);
            countdownView.iconStrokeWidth = array.getDimension(7, countdownView.iconStrokeWidth);
            countdownView.reversed = array.getBoolean(0, countdownView.reversed);
        } finally {
            // Recycled in finally so the TypedArray is released even if a read throws.
            array.recycle();
        }
        // The remaining time restarts at the possibly styled total, so the countdown begins full.
        countdownView.remainingSeconds = countdownView.totalSeconds;
        countdownView.progress = 0.0F;

        // Paints
        countdownView.backgroundPaint = new Paint(1);
        countdownView.backgroundPaint.setColor(countdownView.backgroundColor);
        countdownView.backgroundPaint.setStyle(Paint.Style.FILL);
        countdownView.progressPaint = new Paint(1);
        countdownView.progressPaint.setColor(countdownView.progressColor);
        Paint progressPaint = countdownView.progressPaint;
        Paint.Style style = Paint.Style.STROKE;
        progressPaint.setStyle(style);
        countdownView.progressPaint.setStrokeWidth(countdownView.progressStrokeWidth);
        Paint roundedPaint = countdownView.progressPaint;
        // Both the progress and icon strokes share the STROKE style and round caps.
        Paint.Cap cap = Paint.Cap.ROUND;
        roundedPaint.setStrokeCap(cap);
        countdownView.textPaint = new Paint(1);
        countdownView.textPaint.setColor(countdownView.textColor);
        countdownView.textPaint.setTextSize(countdownView.textSize);
        countdownView.textPaint.setTextAlign(Paint.Align.CENTER);
        countdownView.iconPaint = new Paint(1);
        countdownView.iconPaint.setColor(countdownView.iconColor);
        countdownView.iconPaint.setStyle(style);
        countdownView.iconPaint.setStrokeWidth(countdownView.iconStrokeWidth);
        countdownView.iconPaint.setStrokeCap(cap);
        new RectF();

        // Set listeners
        countdownView.setOnClickListener(new CloseClickListener(countdownView, 23));

        this.countdownView = countdownView;
        countdownView.setLayoutParams(params);
        // These setters then override the defaults and styled values: 5 seconds, 16sp text, an
        // 18dp icon and fixed colours.
        this.countdownView.setTotalSeconds(5);
        // Text size in pixels is 16sp scaled: at a scaled density of 3 this is 48 px.
        this.countdownView.setTextSize(Math.round(16 * getResources().getDisplayMetrics().scaledDensity));
        this.countdownView.setIconSize(dpToPx(18));
        this.countdownView.setProgressColor(Color.parseColor("#e67e22"));
        this.countdownView.setBackgroundColor(Color.parseColor("#33000000"));
        this.countdownView.setTextColor(-1);
        this.countdownView.setIconColor(-1);
        this.countdownView.setOnCountdownFinishedListener(new CountdownFinishListener(this));

        // Start countdown
        CountdownView startedView = this.countdownView;
        Handler stopHandler = startedView.tickHandler;
        // Clearing messages 1 and 2 first means a restart never leaves duplicate tick messages
        // queued before both are posted fresh.
        stopHandler.removeMessages(1);
        stopHandler.removeMessages(2);
        startedView.finished = false;
        startedView.remainingSeconds = startedView.totalSeconds;
        startedView.progress = 0.0F;
        // The countdown state is reset and its start time recorded before the first messages are
        // sent.
        startedView.startTime = System.currentTimeMillis();
        Handler startHandler = startedView.tickHandler;
        startHandler.sendEmptyMessage(1);
        startHandler.sendEmptyMessage(2);

        // Added last so the countdown draws above the ad view.
        rootLayout.addView(this.countdownView);
    }
}
