/*
 * Extends the assistant chat screen. After the inherited views are set up, it reads a message id
 * from the launching intent and loads that message on the IO dispatcher, inside the activity's
 * lifecycle scope.
 */
package ai.interior.design.home.renovation.app.ui.chat;

import android.content.Intent;

import androidx.lifecycle.LifecycleOwnerKt;

import app.assistant.LoadMessageCoroutineKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class AssistantsHistoryActivity extends AssistantChatActivity {

    public static final int DEFAULT_FLAG = 0;

    @Override
    public final void setupViews() {
        super.setupViews();

        Long msgId = null;
        final Intent intent = getIntent();
        if (intent != null) {
            // -111 marks an intent without a message id
            msgId = intent.getLongExtra("key_msg_id", -111L);
        }
        // Launches in every case except the -111 default. An id of 42 loads message 42 and a
        // missing extra skips loading. A null intent leaves msgId null, which still launches and
        // passes null as the id.
        if (msgId == null || msgId != -111L) {
            final Long id = msgId;
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                    (scope, continuation) -> LoadMessageCoroutineKt.loadMessageCoroutine((CoroutineScope) scope, id, this, (Continuation) continuation));
        }
    }
}
