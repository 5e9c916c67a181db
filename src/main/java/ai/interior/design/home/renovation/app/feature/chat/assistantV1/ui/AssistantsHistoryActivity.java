/*
 * Turns the chat screen into a history view and, depending on the launching intent, starts loading
 * a conversation in the background. initViews runs the parent setup first, then flags the chat
 * fragment for history mode, then reads the "key_msg_id" extra to decide whether to launch the
 * loader.
 */
package ai.interior.design.home.renovation.app.feature.chat.assistantV1.ui;

import android.content.Intent;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import dispatching.BackgroundDispatcher;
import dispatching.DispatcherBase;

import loaders.HistoryLoader;

import launching.CoroutineLauncher;
import launching.DispatcherRegistry;

public final class AssistantsHistoryActivity extends AssistantChatActivity {
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void initViews() {
        super.initViews();
        AssistantChatFragment chatFragment = getChatFragment();
        chatFragment.historyMode = true;
        // applyHistoryMode is called directly only when the fragment is attached and already has a
        // view; otherwise only the flag is set here.
        if (chatFragment.isAdded() && chatFragment.getView() != null) {
            chatFragment.applyHistoryMode();
        }
        Intent intent = getIntent();
        // -111 is the fallback when the extra is absent, so it marks "no message id"; with no
        // intent at all the id stays null.
        Long valueOf = intent != null ? Long.valueOf(intent.getLongExtra("key_msg_id", -111L)) : null;
        // A null id still passes this check, so the loader starts for a null intent too; only an
        // intent lacking the extra is skipped, while an id such as 42 launches the loader with 42.
        if (valueOf == null || valueOf.longValue() != -111) {
            LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(this);
            DispatcherBase dispatcher = DispatcherRegistry.defaultDispatcher;
            // The load runs on the shared background dispatcher inside this activity's lifecycle
            // scope.
            CoroutineLauncher.launch(lifecycleScope, BackgroundDispatcher.shared, null, new HistoryLoader(valueOf, this, null), 2);
        }
    }
}
