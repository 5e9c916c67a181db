/*
 * Broadcast receiver for connectivity changes that works in one of two modes, chosen by its
 * constructor. Kind 0 drives an InterstitialAdBase: it cancels pending work on the ad's
 * cleanupHandler when connectivity is lost, and reloads immediately when it returns after failed
 * retries. Kind 1 drives a HistoryDesignFragment: when a network is connected and the fragment is
 * resumed, it marks eligible history items with status 4 and asks the fragment to refresh their
 * statuses. Both modes react only when the observed state differs from the last one stored.
 */
package app.consent;

import ai.interior.design.home.renovation.app.model.HistoryItem;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import app.history2.HistoryDesignFragment;

import java.util.ArrayList;

/**
 * kind 0 is created by the no-argument constructor. Its target must be an InterstitialAdBase
 * before any broadcast arrives.
 */
public final class NetworkReceiver extends BroadcastReceiver {
    public final int kind;
    /**
     * In kind 0 this field holds the last EXTRA_NO_CONNECTIVITY flag, so true means offline. In
     * kind 1 it holds whether the active network is connected.
     */
    public boolean lastConnected;
    /**
     * While true, the next broadcast is handled without comparing it to the stored state, and the
     * flag is then cleared. Only the kind-1 constructor sets it.
     */
    public boolean initialized;
    /**
     * Cast to InterstitialAdBase in kind 0 and to HistoryDesignFragment in kind 1.
     */
    public Object target;

    public NetworkReceiver() {
        kind = 0;
    }

    /**
     * Starts as "not connected" and unfiltered, so the first broadcast always reaches the owner.
     * For example, if it reports a connection, lastConnected becomes true, and a second identical
     * broadcast returns early.
     */
    public NetworkReceiver(HistoryDesignFragment owner) {
        kind = 1;
        lastConnected = false;
        initialized = true;
        target = owner;
    }

    public void onReceive(Context context, Intent intent) {
        if (kind == 0) {
            // Missing extra counts as connected (false).
            boolean noConnection = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
            if (initialized) {
                lastConnected = noConnection;
                initialized = false;
            } else if (lastConnected == noConnection) {
                return;
            }

            lastConnected = noConnection;
            InterstitialAdBase owner = (InterstitialAdBase) target;
            Handler handler = owner.cleanupHandler;

            // On loss, every pending callback and message on the handler is removed, not just
            // loads.
            if (noConnection) {
                handler.removeCallbacksAndMessages(null); // Cancel pending load
            } else if (owner.retryCount != 0) {
                handler.removeCallbacksAndMessages(null);
                if (owner.enabled) {
                    owner.retryCount = 0;
                    owner.load(); // Load immediately when connection returns
                }
            }
        } else {
            // Uses the currently active network instead of the broadcast's extras. A null network
            // counts as no connection.
            NetworkInfo activeNetwork = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            boolean hasNetwork = (activeNetwork != null && activeNetwork.isConnected());

            if (initialized) {
                initialized = false;
            } else if (lastConnected == hasNetwork) {
                return;
            }

            lastConnected = hasNetwork;
            HistoryDesignFragment owner = (HistoryDesignFragment) target;

            // The stored state is updated before this check. A change seen while the fragment is
            // paused, or a change to disconnected, is recorded without any refresh.
            if (owner.isResumed() && hasNetwork) {
                ArrayList<String> taskIds = new ArrayList<>();

                // Items that are loading, have status 1 or 6, or have a null or empty request ID
                // are left unchanged. Each other item is set to status 4, pushed to the view
                // model, and its ID is collected in order.
                for (HistoryItem task : owner.items) {
                    String taskId = task.getRequestId();
                    // Skip tasks that shouldn't be updated
                    if (task.isLoading() ||
                            task.getStatus() == 1 ||
                            task.getStatus() == 6 ||
                            taskId == null ||
                            taskId.isEmpty()) {
                        continue;
                    }

                    task.setStatus(4);
                    owner.getViewModel().updateItem(task);
                    taskIds.add(taskId);
                }

                // The refresh happens only when at least one item qualified.
                if (!taskIds.isEmpty()) {
                    owner.refreshStatuses(taskIds);
                }
            }
        }
    }
}
