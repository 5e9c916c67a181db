/*
 * Runs one of many unrelated deferred actions, picked by the integer kind given at construction,
 * against one target object that each branch casts to the type it expects. A caller builds an
 * instance with a target and a kind and hands it to whatever runs Runnables, and run then takes
 * exactly one branch. Branches range from forwarding to a static helper on the target's class, to
 * merging queued keyboard commands, decrementing a reference count, settling a side sheet,
 * releasing video surfaces and scanning clickable views. Two branches run inside a crash guard
 * that skips the work once the guarded class has been marked as crashed.
 */
package app.callbacks

import android.app.Activity
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.x_2
import androidx.lifecycle.d0_2
import androidx.lifecycle.g_2
import app.consent.InterstitialAdBase
import app.consent.InterstitialAdController
import app.consent.InterstitialLoadCallback
import app.consent.SelectorCallback
import app.crash2.CrashGuard
import appstate.AppState
import com.amazon.aps.ads.activity.ApsInterstitialActivity
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.communicator.CommunicatorMessageImpl
import com.applovin.impl.communicator.MessagingServiceImpl
import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.sdk.b_2
import com.applovin.impl.sdk.f_2
import com.applovin.impl.sdk.k_2
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.facebook.appevents.d_2
import com.facebook.appevents.n08g
import com.facebook.login.a_2
import com.facebook.n07t
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.slider.Slider
import com.oxsdk.amazon.adapter.OxApsManager
import connectivity.ConnectivityCallback
import dialogs.DialogBuilder
import display.AdDisplayer
import errors.SelectorError
import holders.OwnerHolder
import launcher.SelectorLauncher
import privacy.SensitiveViews
import queue.TaskQueue
import refcount.RefCounter
import resources.ViewIds
import selector.SymbolSpec
import sheets.StateSettler
import softkeys.KeyboardController
import suggest.ClickAttacher
import suggest.ViewHierarchy
import suggest.ViewScanner
import textinput.InputCommand
import textinput.TextInputService
import keyboard.KeyboardHost
import video.SurfaceRenderer
import viewutil.RootViews

/**
 * target is typed Any, so pairing a kind with a target of the wrong type fails with a
 * ClassCastException only when run executes, not at construction.
 */
class DispatchRunnable(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {

    override fun run() {
        // Kinds 0 through 28 each have their own branch; every other value, negative ones
        // included, falls to the view-scanning branch at the end.
        when (kind) {
            0 -> {
                val activity = target as ApsInterstitialActivity
                val closeindicator =
                    activity.findViewById<View>(ViewIds.mraid_close_indicator)
                // The indicator is shown only when m033 returns false; when it returns true it is
                // made invisible but still takes layout space.
                closeindicator.visibility = if (!activity.m033()) View.VISIBLE else View.INVISIBLE
            }
            1 -> {
                val d0 = target as d0_2
                val lifecycleRegistry = d0.f
                // The two checks run in this order so that one run can go straight to stopped:
                // with a and b both 0, the first block sets c and the second then sends ON_STOP as
                // well. With a at 1 and b at 0, only ON_PAUSE is sent, and c stays set for a later
                // run.
                if (d0.b == 0) {
                    d0.c = true
                    lifecycleRegistry.m066(g_2.ON_PAUSE)
                }
                // ON_STOP needs a at zero and c already set, either just now or by an earlier run;
                // d records that it was sent.
                if (d0.a == 0 && d0.c) {
                    lifecycleRegistry.m066(g_2.ON_STOP)
                    d0.d = true
                }
            }
            2 -> {
                // com.applovin.adview.AppLovinFullscreenActivity
                val fullscreenActivity = target as AppLovinFullscreenActivity
                AppLovinFullscreenActivity.m011(fullscreenActivity)
            }
            3 -> {
                // com.applovin.impl.communicator.MessagingServiceImpl
                val messagingService = target as CommunicatorMessageImpl
                MessagingServiceImpl.m011(messagingService)
            }
            4 -> {
                val maxAdViewImpl = target as MaxAdViewImpl
                MaxAdViewImpl.m044(maxAdViewImpl)
            }
            5 -> {
                // com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
                val fullscreenAdImpl = target as MaxFullscreenAdImpl
                MaxFullscreenAdImpl.m066(fullscreenAdImpl)
            }
            6 -> {
                // com.applovin.impl.mediation.ads.MaxFullscreenAdImpl$b_2
                val fullscreenAdImpl = target as MaxFullscreenAdImpl.b_2
                MaxFullscreenAdImpl.b_2.m055(fullscreenAdImpl)
            }
            7 -> {
                // com.applovin.impl.sdk.b_2
                val baseAd = target as b_2
                b_2.m011(baseAd)
            }
            8 -> {
                // com.applovin.impl.sdk.f_2
                val nativeAdImpl = target as f_2
                f_2.m011(nativeAdImpl)
            }
            9 -> {
                // com.applovin.impl.sdk.k_2
                val nativeAdPrecacheManagerImpl = target as k_2
                k_2.m022(nativeAdPrecacheManagerImpl)
            }
            10 -> {
                // com.applovin.impl.sdk.network.b_2
                val customHeaderRequest = target as com.applovin.impl.sdk.network.b_2
                com.applovin.impl.sdk.network.b_2.m011(customHeaderRequest)
            }
            11 -> {
                // com.applovin.mediation.nativeAds.MaxNativeAdView
                val maxNativeAdView = target as MaxNativeAdView
                MaxNativeAdView.m022(maxNativeAdView)
            }
            12 -> {
                // com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
                val maxAdPlacer = target as MaxAdPlacer
                MaxAdPlacer.m033(maxAdPlacer)
            }
            13 -> {
                // com.facebook.n07t
                val weakAction = target as n07t
                weakAction.m011()
            }
            14 -> {
                val stateMachineOwner = target as d_2
                val crashGuard = n08g::class.java
                // Once CrashGuard has marked n08g as crashed this kind does nothing; any Throwable
                // from m044 is reported against that class instead of escaping run.
                if (!CrashGuard.isCrashedObject(crashGuard)) {
                    try {
                        n08g.m044(stateMachineOwner)
                    } catch (ex: Throwable) {
                        CrashGuard.reportCrash(crashGuard, ex)
                    }
                }
            }
            15 -> {
                // com.facebook.internal.c
                val pending = target as com.facebook.internal.c
                com.facebook.internal.c.m077(pending)
            }
            16 -> {
                // com.facebook.internal.f_2
                val request = target as com.facebook.internal.f_2
                request.m011.m033(com.facebook.internal.g_2.m022(request.m022))
            }
            17 -> {
                // com.facebook.login.a_2
                val loginManager = target as a_2
                loginManager.i()
            }
            18 -> {
                // com.oxsdk.amazon.adapter.OxApsManager
                val callback = target as OxApsManager.ApsInitCheckCallback
                OxApsManager.m033(callback)
            }
            19 -> {
                val keyboardSyncManager = target as TextInputService
                val ime = keyboardSyncManager.inputMethodManager
                // pendingTask is cleared before anything else, so it is null even when the focus
                // check below returns early.
                keyboardSyncManager.pendingTask = null
                val commands = keyboardSyncManager.commands
                val view = keyboardSyncManager.view
                // Another text editor holds the focus: drop the queued commands
                if (!view.isFocused) {
                    val focused = view.rootView.findFocus()
                    // Only a focused view elsewhere in the window that reports itself as a text
                    // editor causes the queue to be discarded; with no focus, or a focused view
                    // that is not an editor, the commands are still applied.
                    if (focused != null && focused.onCheckIsTextEditor()) {
                        commands.clear()
                        return
                    }
                }
                val items = commands.items
                val count = commands.count
                // Both results start as null, which means no command asked for them; the loop
                // folds every queued command into at most one input restart and one show-or-hide
                // decision.
                var startInput: Boolean? = null
                var showKeyboard: Boolean? = null
                for (index in 0 until count) {
                    val command = items[index] as InputCommand
                    val ordinal = command.ordinal
                    // Ordinal 0 sets startInput to true and ordinal 1 sets it to false, and either
                    // one also sets showKeyboard to the same value. Ordinals 2 and 3 change only
                    // showKeyboard and are ignored once startInput is false; any other ordinal
                    // throws. For a queue of ordinal 1 followed by ordinal 2 or 3, startInput
                    // becomes false, the later command is ignored, and the keyboard is hidden.
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2 && ordinal != 3) {
                                throw x_2()
                            }
                            if (startInput != false) {
                                showKeyboard = command == InputCommand.ShowKeyboard
                            }
                            continue
                        }
                        startInput = false
                    } else {
                        startInput = true
                    }
                    showKeyboard = startInput
                }
                // The queue is emptied before any IME call, so anything added to commands during
                // the calls below is not cleared by this run.
                commands.clear()
                // Input is restarted before the keyboard is shown when the last start or stop
                // command was ordinal 0, but after the keyboard is hidden when it was ordinal 1.
                if (startInput == true) {
                    ((ime.managerLazy as OwnerHolder).value as InputMethodManager).restartInput(ime.view as View)
                }
                if (showKeyboard != null) {
                    if (showKeyboard) {
                        ((ime.keyboardHost as KeyboardHost).controller as KeyboardController).show()
                    } else {
                        ((ime.keyboardHost as KeyboardHost).controller as KeyboardController).hide()
                    }
                }
                if (startInput == false) {
                    ((ime.managerLazy as OwnerHolder).value as InputMethodManager).restartInput(ime.view as View)
                }
            }
            20 -> {
                val symbolSpec = target as SymbolSpec
                val callback = symbolSpec.resultCallback()
                // The error carries code 4 and a fixed message and goes straight to the spec's
                // result callback; this branch never launches anything itself.
                val error = SelectorError(
                    4,
                    "Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context."
                )
                (callback as SelectorCallback).onError(error)
            }
            21 -> {
                val controller = target as InterstitialAdController
                // onLoadStart is called before the request is sent; the load result is delivered
                // later to an InterstitialLoadCallback that wraps this controller and is not
                // returned here.
                controller.onLoadStart()
                val request = AdRequest.Builder().build()
                InterstitialAd.load(AppState.context, controller.adUnitId, request,
                    InterstitialLoadCallback(controller)
                )
            }
            22 -> {
                val ae = target as InterstitialAdBase
                ae.proceed()
            }
            23 -> {
                val builder = target as DialogBuilder
                val adDisplayer = builder.displayer as AdDisplayer
                (adDisplayer as TaskQueue).enqueue(ConnectivityCallback(builder, 23))
            }
            24 -> {
                val counter = target as RefCounter
                // The count drops by one on each run. From 1 it reaches 0 and onReleased fires.
                // From 0 it reaches -1, which is stored and then thrown with -1 as the message, so
                // onReleased is not called.
                val remaining = counter.count - 1
                counter.count = remaining
                if (remaining <= 0) {
                    if (remaining < 0) {
                        throw IllegalStateException(counter.count.toString())
                    }
                    counter.listener.onReleased()
                }
            }
            25 -> {
                val childViewDrawer = target as StateSettler
                // posted is cleared first, before schedule may be called again below.
                childViewDrawer.posted = false
                val behavior = childViewDrawer.behavior as SideSheetBehavior<*>
                val dragHelper = behavior.m099
                // While the drag helper still has motion left, the settle is scheduled again for
                // the same targetState; once it is finished or absent, targetState is passed to m
                // only when m088 equals 2.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    childViewDrawer.schedule(childViewDrawer.targetState)
                } else if (behavior.m088 == 2) {
                    behavior.m(childViewDrawer.targetState)
                }
            }
            26 -> {
                val launcher = target as SelectorLauncher
                val callback = launcher.resultCallback()
                // As in kind 20, this reports code 4 and a fixed message to the launcher's
                // callback and launches nothing.
                val error = SelectorError(
                    4,
                    "Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context."
                )
                (callback as SelectorCallback).onError(error)
            }
            27 -> {
                val localMediaRenderer = target as SurfaceRenderer
                // Each listener's player has its video output set to null before the surface is
                // released, and only when a surface exists. The texture and surface are then
                // released and both fields set to null, so a second run finds nothing left to
                // release.
                if (localMediaRenderer.surface != null) {
                    for (processor in localMediaRenderer.listeners) {
                        processor.player.setVideoOutput(null)
                    }
                }
                localMediaRenderer.surfaceTexture?.release()
                localMediaRenderer.surface?.release()
                localMediaRenderer.surfaceTexture = null
                localMediaRenderer.surface = null
            }
            28 -> {
                // com.google.android.material.slider.Slider
                val slider = target as Slider
                // Index -1 leaves no thumb active; invalidate requests a redraw so the change is
                // shown.
                slider.setActiveThumbIndex(-1)
                slider.invalidate()
            }
            else -> {
                val viewInterceptor = target as ViewScanner
                val crashGuard = ViewScanner::class.java
                // This is guarded like kind 14: once ViewScanner is marked crashed the scan is
                // skipped. Plain Exceptions are dropped silently, and only other Throwables, such
                // as Errors, are reported.
                if (!CrashGuard.isCrashedObject(crashGuard)) {
                    try {
                        val activityWeakRef = viewInterceptor.activityRef
                        // The weak reference is read twice, and the scan goes on only when both
                        // the root view and the activity are non-null.
                        val rootView = RootViews.rootOf(activityWeakRef.get() as Activity?)
                        val activity = activityWeakRef.get() as Activity?
                        if (rootView != null && activity != null) {
                            for (item in ViewHierarchy.clickableViews(rootView)) {
                                val child = item as View
                                if (!SensitiveViews.isSensitive(child)) {
                                    val text = ViewHierarchy.textOf(child)
                                    // Only views whose text has 1 to 300 characters get a click
                                    // handler, tagged with the activity's local class name; empty
                                    // text, text of 301 characters and any view SensitiveViews
                                    // flags are skipped.
                                    if (text.length > 0 && text.length <= 300) {
                                        ClickAttacher.attach(child, rootView, activity.localClassName)
                                    }
                                }
                            }
                        }
                    } catch (ignored: Exception) {

                    } catch (ex: Throwable) {
                        CrashGuard.reportCrash(crashGuard, ex)
                    }
                }

            }
        }
    }
}
