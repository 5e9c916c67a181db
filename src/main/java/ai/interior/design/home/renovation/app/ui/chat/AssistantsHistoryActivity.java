package ai.interior.design.home.renovation.app.ui.chat;

import android.content.Intent;

import androidx.lifecycle.LifecycleOwnerKt;

import app.assistant.LoadMessageCoroutine;
import kotlinx.coroutines.BuildersKt;
import app.scheduler.IoExecutor;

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
        // Loading runs on the IO executor when there is no intent (the id stays null) or when a
        // real id was passed; only the -111 default skips it.
        if (msgId == null || msgId != -111L) {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), IoExecutor.INSTANCE, null, new LoadMessageCoroutine(msgId, this, null), 2);
        }
    }
}
