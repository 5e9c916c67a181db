/*
 * Runs a chat screen in which a room image starts the conversation, the user sends questions, and
 * answers come back through ChatViewModel. initViews copies the launch extras into the view model,
 * adds the opening image message, wires the adapter callbacks and click handlers, and subscribes
 * to the view model's LiveData streams. The view model's message list is the state that back
 * handling, feedback and regeneration all search. pendingQuestionId links regenerateAnswer to
 * onBillingSuccessEvent, so a regenerate blocked by the subscription check can run again after a
 * purchase. initViews must run before the other methods, because each of them throws while
 * viewModel is still unset.
 */
package ai.interior.design.home.renovation.app.ui.activity;

import ai.interior.design.home.renovation.app.R;
import ai.interior.design.home.renovation.app.constants.CreateMode;
import ai.interior.design.home.renovation.app.constants.CreateType;
import ai.interior.design.home.renovation.app.model.BillingSuccessEvent;
import ai.interior.design.home.renovation.app.model.CapturingAction;
import ai.interior.design.home.renovation.app.model.ChatMessage;
import ai.interior.design.home.renovation.app.model.IndexedAction;
import ai.interior.design.home.renovation.app.ui.customview.NormalToolbarLayout;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import adapter.ChatAdapter;
import adapter.LoadingAnimationHelper;

import binding.ActivityChatBinding;

import collections.CollectionUtils;
import kotlin.collections.EmptyList;

import com.bumptech.glide.n04c;

import common.ActivityCallback;
import common.ActivityClickListener;
import common.ActivityFunction;
import common.BaseActivity;
import common.DialogAction;
import common.DialogButtonListener;
import common.DialogShowListener;
import common.ObserverAdapter;

import coroutines.CoroutineLauncher;
import coroutines.DispatcherProvider;

import dialog.AppDialogBuilder;

import eventbus.EventDispatcher;
import eventbus.OnEvent;

import feedback.DialogFeedbackBinding;

import helper.AppActions;
import helper.AppUtils;
import helper.FeedbackDismissListener;
import helper.FeedbackSubmitAction;
import helper.FeedbackTextWatcher;

import kotlin.jvm.internal.Intrinsics;
import intrinsics.MutableRef;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import net.DelayedTask;
import net.NetworkUtils;

import org.greenrobot.eventbus.ThreadMode;

import shared.SharedEvents;

import unnamed.IndexedClickListener;

import viewmodel.ChatViewModel;
import viewmodel.RegenerateAnswerTask;

import watcher.IndexedTextWatcher;

public final class ChatActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Assigned in initViews. Every method that reads it first checks for null and throws the
     * uninitialized-property exception, so calling any of them before initViews fails at once.
     */
    public ChatViewModel viewModel;
    public ChatAdapter chatAdapter;
    /**
     * Taken from the "requestId" extra, with an absent extra stored as an empty string, so this
     * field is never null after initViews.
     */
    public String requestId = "";
    public boolean isAwaitingReply;
    /**
     * Read from the "original_image_path" extra, or an empty string if the extra is absent, and
     * then copied into the view model.
     */
    public String originalImagePath;
    /**
     * Cleared to null together with previewImageUrl and editImagePath in clearImagePreview.
     */
    public String previewImagePath;
    public String previewImageUrl;
    /**
     * Written at the top of regenerateAnswer before any check can return early. This keeps the
     * question id available after the user is sent to the subscription screen, so
     * onBillingSuccessEvent can retry it.
     */
    public String pendingQuestionId;
    public String editImagePath;

    @Override
    public final ViewBinding inflateViewBinding() {
        // The layout is inflated without a parent and not attached, because its root becomes the
        // binding's root view.
        View view = getLayoutInflater().inflate(R.layout.activity_chat, null, false);
        // Holds the ID of the view currently being looked up. When a lookup returns null, the
        // nesting falls through to the throw below, and this value names the view that was
        // missing.
        int missingId = R.id.btn_clear;
        ImageButton btnClear = (ImageButton) ViewBindings.m011(R.id.btn_clear, view);
        if (btnClear != null) {
            missingId = R.id.btn_send;
            TextView btnSend = (TextView) ViewBindings.m011(R.id.btn_send, view);
            if (btnSend != null) {
                missingId = R.id.btn_stop_generating;
                TextView btnStopGenerating = (TextView) ViewBindings.m011(R.id.btn_stop_generating, view);
                if (btnStopGenerating != null) {
                    missingId = R.id.et_message;
                    EditText etMessage = (EditText) ViewBindings.m011(R.id.et_message, view);
                    if (etMessage != null) {
                        missingId = R.id.input_container;
                        // The input container is checked to exist but is not passed to the
                        // binding, so a layout without it still fails here.
                        if ((ConstraintLayout) ViewBindings.m011(R.id.input_container, view) != null) {
                            missingId = R.id.ivDeleteImage;
                            ImageView ivDeleteImage = (ImageView) ViewBindings.m011(R.id.ivDeleteImage, view);
                            if (ivDeleteImage != null) {
                                missingId = R.id.ivEditImage;
                                ImageFilterView ivEditImage = (ImageFilterView) ViewBindings.m011(R.id.ivEditImage, view);
                                if (ivEditImage != null) {
                                    missingId = R.id.main_toolbar;
                                    NormalToolbarLayout mainToolbar = (NormalToolbarLayout) ViewBindings.m011(R.id.main_toolbar,
                                            view);
                                    if (mainToolbar != null) {
                                        missingId = R.id.rv_chat_list;
                                        RecyclerView rvChatList = (RecyclerView) ViewBindings.m011(R.id.rv_chat_list, view);
                                        if (rvChatList != null) {
                                            missingId = R.id.tv_counter;
                                            TextView tvCounter = (TextView) ViewBindings.m011(R.id.tv_counter, view);
                                            if (tvCounter != null) {
                                                // Reached only when all ten lookups succeed, in the
                                                // order they are nested.
                                                return new ActivityChatBinding((ConstraintLayout) view, btnClear, btnSend,
                                                        btnStopGenerating, etMessage, ivDeleteImage, ivEditImage, mainToolbar,
                                                        rvChatList, tvCounter);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the "package:id/name" form. For example, a layout without btn_send
        // throws with a message that ends in ":id/btn_send".
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        // Registers for bus events such as onBillingSuccessEvent. The matching unregister call is
        // in onDestroy.
        EventDispatcher.getDefault().register(this);
        n04c.g("designer_chat_page_show");
        // The provider is scoped to this activity, so the view model comes from this activity's
        // store.
        viewModel = (ChatViewModel) new ViewModelProvider(this).get(ChatViewModel.class);
        
        String extractedRequestId = getIntent().getStringExtra("requestId");
        // A missing extra becomes an empty string, so later length checks never see null.
        requestId = extractedRequestId != null ? extractedRequestId : "";

        // The extra is read twice: once for the null test and once for the value.
        originalImagePath = getIntent().getStringExtra("original_image_path") != null ? getIntent().getStringExtra("original_image_path") : "";
        String decorationPath = getIntent().getStringExtra("extra_decoration_image_path");
        String decorationUrl = getIntent().getStringExtra("extra_decoration_image_url");
        String styleId = getIntent().getStringExtra("style_id");
        String roomId = getIntent().getStringExtra("room_id");
        String hueId = getIntent().getStringExtra("hue_id");
        // The room type defaults to -1 when absent, and the mode defaults to the renovation mode's
        // value.
        int roomType = getIntent().getIntExtra("type", -1);
        int mode = getIntent().getIntExtra("mode", CreateMode.RENOVATION.getValue());
        String colorValue = getIntent().getStringExtra("color_value");

        viewModel.originalImagePath = originalImagePath;
        viewModel.styleId = styleId != null ? styleId : "";
        viewModel.roomId = roomId != null ? roomId : "";
        viewModel.hueId = hueId != null ? hueId : "";
        viewModel.roomType = roomType;
        viewModel.mode = mode;
        viewModel.colorValue = colorValue != null ? colorValue : "";
        viewModel.decorationImagePath = decorationPath != null ? decorationPath : "";
        viewModel.decorationImageUrl = decorationUrl != null ? decorationUrl : "";
        // A fresh random session id is made each time initViews runs. Feedback calls and
        // regeneration later pass this id along.
        viewModel.sessionId = UUID.randomUUID().toString();
        viewModel.showInitialImage = true;
        LiveData initializing = viewModel.initializing;
        initializing.a(Boolean.TRUE);
        // Only a non-empty decoration path produces the opening InitialDescription message. With
        // an empty path, no opening message is added.
        if (viewModel.showInitialImage) {
            if (viewModel.decorationImagePath.length() != 0) {
                String imagePath = viewModel.decorationImagePath;
                String imageUrl = viewModel.decorationImageUrl;
                String messageId = UUID.randomUUID().toString();
                Intrinsics.checkNotNullExpressionValue(messageId, "toString(...)");
                // The file is decoded only to learn its size. decodeFile returns null for a
                // missing or unreadable file, and the width and height then fall back to 0.
                Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                String sessionId = viewModel.sessionId;
                String description = getString(R.string.msg_chat_initial_description);
                Intrinsics.checkNotNullExpressionValue(description, "getString(...)");
                int width = bitmap != null ? bitmap.getWidth() : 0;
                int height = bitmap != null ? bitmap.getHeight() : 0;
                ChatMessage.InitialDescription initialDescription = new ChatMessage.InitialDescription(messageId, sessionId,
                        description, imagePath, imageUrl, width, height, false, false, 384, null);
                if (bitmap != null) {
                    // The bitmap is recycled right after its size is read, because the message
                    // keeps only the path, the URL and the dimensions.
                    bitmap.recycle();
                }
                viewModel.addMessage(initialDescription);
            }
            initializing.a(Boolean.FALSE);
        } else {
            String messageId = UUID.randomUUID().toString();
            Intrinsics.checkNotNullExpressionValue(messageId, "toString(...)");
            Bitmap bitmap;
            if (viewModel.decorationImagePath.length() == 0) {
                bitmap = null;
            } else {
                bitmap = BitmapFactory.decodeFile(viewModel.decorationImagePath);
            }
            String sessionId = viewModel.sessionId;
            String description = getString(R.string.msg_chat_initial_description);
            Intrinsics.checkNotNullExpressionValue(description, "getString(...)");
            String imagePath = viewModel.decorationImagePath;
            String imageUrl = viewModel.decorationImageUrl;
            int width = bitmap != null ? bitmap.getWidth() : 0;
            int height = bitmap != null ? bitmap.getHeight() : 0;
            viewModel.addMessage(new ChatMessage.InitialDescription(messageId, sessionId, description, imagePath, imageUrl,
                    width, height, false, false, 384, null));
        }

        ((ActivityChatBinding) getBinding()).mainToolbar.setTitle(R.string.designer);
        ((ActivityChatBinding) getBinding()).mainToolbar.setOnBackClickBlock(new ActivityCallback(this, 0));
        ((ActivityChatBinding) getBinding()).btnStopGenerating.setOnClickListener(new ActivityClickListener(this, 2));
        ((ActivityChatBinding) getBinding()).ivDeleteImage.setOnClickListener(new ActivityClickListener(this, 3));

        // One LoadingAnimationHelper is created per screen and handed to the adapter.
        LoadingAnimationHelper loadingAnimationHelper = new LoadingAnimationHelper();
        ChatAdapter chatAdapter = new ChatAdapter(loadingAnimationHelper);
        // Each adapter callback is an ActivityFunction bound to this activity, and each one
        // differs only by its integer index.
        chatAdapter.onQuickAnswer = new ActivityFunction(this, 12);
        chatAdapter.onMessageLongPressed = new ActivityFunction(this, 15);
        chatAdapter.onRetryClicked = new ActivityFunction(this, 1);
        chatAdapter.onSaveImageClicked = new ActivityFunction(this, 2);
        chatAdapter.onOpenInfoDetail = new ActivityFunction(this, 3);
        chatAdapter.onRecommendColorOpenClicked = new ActivityFunction(this, 4);
        chatAdapter.onSimulateRecommendedColorClicked = new ActivityFunction(this, 5);
        chatAdapter.onSimulateDifferentColorClicked = new ActivityFunction(this, 6);
        new ActivityFunction(this, 7);
        chatAdapter.onFeedbackClicked = new ActivityFunction(this, 13);
        // onContentUpdated uses ActivityCallback with index 1, while the toolbar's back block uses
        // index 0 of the same class.
        chatAdapter.onContentUpdated = new ActivityCallback(this, 1);
        chatAdapter.onPrivacyPolicyClicked = new ActivityFunction(this, 14);
        this.chatAdapter = chatAdapter;
        ActivityChatBinding vb = (ActivityChatBinding) getBinding();
        RecyclerView rv = vb.rvChatList;
        rv.setLayoutManager(new LinearLayoutManager());
        rv.setAdapter(chatAdapter);
        ((ActivityChatBinding) getBinding()).etMessage.setImeOptions(6);
        ((ActivityChatBinding) getBinding()).etMessage.setRawInputType(1);
        ((ActivityChatBinding) getBinding()).etMessage.addTextChangedListener(new IndexedTextWatcher(2, this));

        ((ActivityChatBinding) getBinding()).etMessage.requestFocus();
        AppUtils.onSingleClick(((ActivityChatBinding) getBinding()).etMessage, new IndexedAction(19));

        ActivityChatBinding boundVb = (ActivityChatBinding) getBinding();
        // btnClear and btnSend share the ActivityClickListener class and are told apart by index 0
        // and 1. Stop-generating uses index 2 and delete-image uses index 3.
        boundVb.btnClear.setOnClickListener(new ActivityClickListener(this, 0));
        ActivityChatBinding boundVb2 = (ActivityChatBinding) getBinding();
        boundVb2.btnSend.setOnClickListener(new ActivityClickListener(this, 1));
        
        // Each observer is tied to this activity's lifecycle, so LiveData stops delivering to it
        // once the activity is destroyed. Indices 8 to 11 route the four view-model streams.
        viewModel.messages.observe(this, new ObserverAdapter(new ActivityFunction(this, 8), 0));
        viewModel.generationState.observe(this, new ObserverAdapter(new ActivityFunction(this, 9), 0));
        viewModel.uiEvent.observe(this, new ObserverAdapter(new ActivityFunction(this, 10), 0));
        viewModel.promptEvent.observe(this, new ObserverAdapter(new ActivityFunction(this, 11), 0));
        // The shared events stream is observed the same way, through index 0.
        SharedEvents.events.observe(this, new ObserverAdapter(new ActivityFunction(this, 0), 0));
    }

    @Override
    public final void onBackPressed() {
        n04c.g("designer_chat_back_click");
        
        // 计算是否需要显示退出确认弹窗
        ChatViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // This is a snapshot of the current message list. Null and empty lists both mean there is
        // nothing to lose, so the screen closes without asking.
        List currentMessages = (List) viewModel.messages.getValue();
        boolean needShowDialog = true;
        
        // 如果没有消息,不显示弹窗
        if (currentMessages == null || currentMessages.isEmpty()) {
            needShowDialog = false;
        } else {
            boolean hasSuccessMessage = false;
            boolean hasLoadingState = false;
            
            // Only Answer messages count. For example, a list of two answers that are both FAILED
            // gives false for both flags and exits directly, while a single SUCCESS answer shows
            // the dialog.
            for (Object message : currentMessages) {
                if (!(message instanceof ChatMessage.Answer)) continue;
                ChatMessage.Answer answer = (ChatMessage.Answer)message;
                
                if (answer.getState() == ChatMessage.AnswerState.SUCCESS) {
                    hasSuccessMessage = true;
                }
                if (answer.getState() == ChatMessage.AnswerState.LOADING) {
                    hasLoadingState = true;
                    // A LOADING answer already makes the result true, so the loop stops at the
                    // first one without checking the rest.
                    break;
                }
            }
            
            // 只要有loading处理中或者有成功消息,就显示弹窗
            needShowDialog = hasLoadingState || hasSuccessMessage;

            // 其他情况都不需要显示弹窗,包括全部失败的情况
        }
        
        if (!needShowDialog) {
            // 如果不需要显示确认弹窗,清理会话并返回
            ChatViewModel chatViewModel = this.viewModel;
            if (chatViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // The session is cleared before the base back handling runs, so nothing from this chat
            // remains in the view model after the screen closes.
            chatViewModel.clearSession();
            super.onBackPressed();
            return;
        }
        
        // 显示退出确认弹窗
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_exit_confirm, null);
        AlertDialog createAlertDialog = new AlertDialog.Builder(this)
            .setView(dialogView)
            .setCancelable(true)
            .create();

        // A transparent window background leaves only the inflated layout visible, without the
        // default dialog frame.
        if (createAlertDialog.getWindow() != null) {
            createAlertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        View btnDiscard = dialogView.findViewById(R.id.btn_discard);
        // The discard button's listener holds both the dialog and this activity.
        btnDiscard.setOnClickListener(new IndexedClickListener(2, createAlertDialog, this));

        // The OK button's listener is built with the dialog only.
        dialogView.findViewById(R.id.btn_ok).setOnClickListener(new com.applovin.mediation.nativeAds.n01z(4, createAlertDialog));
        createAlertDialog.show();
        // This event string is emitted after the dialog is shown. The discard path emits its own
        // string in onDiscardClicked.
        n04c.g("designer_leave_confirm_pop_show");
    }

    /**
     * This method is static and takes the dialog and activity explicitly, so a listener that holds
     * both can call it.
     */
    public static void onDiscardClicked(AlertDialog dialog, ChatActivity activity) {
        n04c.g("designer_leave_confirm_discard_ck");
        dialog.dismiss();
        // 清理会话并返回
        ChatViewModel chatViewModel = activity.viewModel;
        if (chatViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        chatViewModel.clearSession();
        // This calls the base back handling directly instead of this class's override, which would
        // run the message check and the confirmation dialog again.
        activity.callSuperOnBackPressed();
    }


    /**
     * The question text is looked up by questionId in the current messages. The dialog's dismiss
     * listener and its submit action share one selection holder and get the same session, message,
     * question and answer values.
     */
    public final void showFeedbackDialog(final String sessionId, final String messageId, final String questionId, final String answerContent) {
        Object matched;
        ChatViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // A null message list is treated as empty, so the lookup simply finds nothing.
        Iterable messages = (List) viewModel.messages.getValue();
        if (messages == null) {
            messages = EmptyList.INSTANCE;
        }
        Iterator iterator = messages.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                matched = null;
                break;
            }
            Object element = iterator.next();
            ChatMessage message = (ChatMessage)element;
            if (!(message instanceof ChatMessage.Question)) {
                continue;
            }
            // Only a Question whose id equals questionId matches. The first match wins, and later
            // duplicates are ignored.
            if (!Intrinsics.areEqual((Object)((ChatMessage.Question)message).getId(), (Object)questionId)) continue;
            matched = element;
            break;
        }
        ChatMessage.Question questionMessage = matched instanceof ChatMessage.Question ? (ChatMessage.Question)matched : null;
        String questionText = questionMessage != null ? questionMessage.getContent() : null;
        // If no question matches, or its content is null, the feedback is sent with an empty
        // question text.
        if (questionText == null) {
            questionText = "";
        }
        // answerContent must be non-null. A null value throws here, before any view is inflated.
        Intrinsics.checkNotNullParameter(answerContent, "answerContent");
        
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_feedback, null);
        DialogFeedbackBinding binding = DialogFeedbackBinding.bind(dialogView);
        
        androidx.appcompat.app.AlertDialog dialog = new AppDialogBuilder(this, 0)
                .setView(dialogView)
                .create();
        
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent);
        }
        Window window2 = dialog.getWindow();
        if (window2 != null) {
            // The dim amount of 0.8 darkens what lies behind the dialog more than the usual
            // default.
            window2.setDimAmount(0.8f);
        }
        Window window3 = dialog.getWindow();
        if (window3 != null) {
            WindowManager.LayoutParams layoutParams = window3.getAttributes();
            if (layoutParams != null) {
                // The width leaves 32 dp out of the screen width. For example, a 1080 px screen
                // where 32 dp equals 96 px gives a width of 984 px.
                layoutParams.width = AppUtils.screenWidth() - AppUtils.dpToPx(32);
            }
        }


        EditText editText = (EditText) binding.etFeedback;
        editText.setImeOptions(6);
        editText.setRawInputType(1);
        ConstraintLayout constraintLayout = (ConstraintLayout) binding.rootView;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "getRoot(...)");
        // A single tap on the dialog root runs a CapturingAction that holds this activity and the
        // feedback binding.
        AppUtils.onSingleClick((View)constraintLayout, new CapturingAction(28, this, binding));

        // This one holder is shared between the dismiss listener and the submit action, so both
        // read the same feedback choice.
        final MutableRef selectedFeedbackIndex = new MutableRef();
        // The dismiss listener gets the same values as the submit action, with "-1" in the same
        // position that the submit action also receives.
        FeedbackDismissListener dismissListener = new FeedbackDismissListener(selectedFeedbackIndex, sessionId, messageId, "-1", questionText, answerContent);
        dialog.setOnDismissListener(dismissListener);


        editText.addTextChangedListener(new FeedbackTextWatcher(binding, 0));

        // The submit action also receives the dialog itself, together with the binding and the
        // shared selection holder.
        FeedbackSubmitAction submitAction = new FeedbackSubmitAction(
            binding,
            selectedFeedbackIndex,
            this,
            sessionId,
            messageId,
            "-1",
            questionText,
            answerContent,
            dialog
        );

        TextView submitButton = (TextView) binding.tvSubmit;
        AppUtils.onSingleClick((View)submitButton, submitAction);



        // 设置取消按钮点击事件
        ImageView cancelButton = (ImageView) binding.ivClose;

        // The close icon's single-click action holds this dialog.
        AppUtils.onSingleClick((View)cancelButton, new DialogAction(dialog, 6));

        dialog.show();
    }

    /**
     * This does the same question lookup as showFeedbackDialog and then submits immediately with
     * the value 1 and a null in the next argument, without showing a dialog.
     */
    public final void sendPositiveFeedback(String sessionId, String messageId, String questionId, String answerContent) {
        ChatViewModel viewModel = this.viewModel;
        ChatMessage.Question question = null;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        Iterable messages = (List) viewModel.messages.getValue();
        // A null message list is iterated as the empty list, so no question is found.
        Iterator iterator = (messages == null ? EmptyList.INSTANCE : messages).iterator();
        Object matched = null;
        while (iterator.hasNext()) {
            Object element = iterator.next();
            ChatMessage message = (ChatMessage) element;
            if (message instanceof ChatMessage.Question
                    && Intrinsics.areEqual(((ChatMessage.Question) message).getId(), questionId)) {
                matched = element;
                break;
            }
        }
        if (matched instanceof ChatMessage.Question) {
            question = (ChatMessage.Question) matched;
        }
        String content;
        // An unmatched question or null content becomes an empty string before it is passed on.
        if (question == null || (content = question.getContent()) == null) {
            content = "";
        }
        AppActions.submitFeedback(sessionId, messageId, 1, null, content, answerContent, 360);
    }


    public final void showChatLimitDialog() {
        AppDialogBuilder builder = new AppDialogBuilder(this, 0);
        AlertController.AlertParams params = builder.P;
        // The limit text is resolved from the builder's context and placed on its params before
        // create, so it is part of the built dialog.
        params.m066 = params.mContext.getText(R.string.chat_limited_content);
        androidx.appcompat.app.AlertDialog alertChatLimit = builder.setConfirmListener(new DialogButtonListener(0)).create();

        // The show listener holds both the dialog and this activity, and it is set before show so
        // that it runs on the first display.
        alertChatLimit.setOnShowListener(new DialogShowListener(alertChatLimit, this, 0));
        alertChatLimit.show();
    }

    /**
     * 重新生成答案
     * @param questionId 要重新生成答案的问题ID
     */
    public final void regenerateAnswer(String questionId) {
        // This is stored first, even if a later check returns early, so a regenerate stopped at
        // the subscription check can be replayed from onBillingSuccessEvent.
        pendingQuestionId = questionId;
        
        // The checks run in a fixed order: network, chat limit, subscription, then an in-progress
        // generation. Each failed check returns without removing anything.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.hint_no_network, Toast.LENGTH_SHORT).show();
            return;
        }

        ChatViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Only a limit value equal to true blocks the request. A null or false value lets it
        // through.
        if (Intrinsics.areEqual(viewModel.chatLimitReached.getValue(), true)) {
            showChatLimitDialog();
            return;
        }

        if (!AppUtils.isSubscribed()) {
            // The entry value "AgentChatRegenerate" is the one onBillingSuccessEvent matches to
            // replay this request.
            AppActions.openSubscription(this, "Agent", CreateType.REMODEL_INTERIOR.getValue(), "AgentChatRegenerate");
            return;
        }

        ChatViewModel chatViewModel = this.viewModel;
        if (chatViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // While a generation is running the request is ignored silently, so two generations for
        // the same chat never start from here.
        if (Intrinsics.areEqual(chatViewModel.isGenerating.getValue(), Boolean.TRUE)) {
            return;
        }
        // The search works on a copy of the messageList stream, which is a different LiveData from
        // the messages stream that the feedback lookups read.
        List currentList = (List) chatViewModel.messageList.getValue();
        ArrayList messages;
        if (currentList != null) {
            messages = CollectionUtils.toArrayList(currentList);
        } else {
            messages = new ArrayList<>();
        }

        Object matchedQuestion = null;
        for (Object element : messages) {
            ChatMessage message = (ChatMessage) element;
            if (message instanceof ChatMessage.Question
                    && Intrinsics.areEqual(((ChatMessage.Question) message).getId(), questionId)) {
                matchedQuestion = element;
                break;
            }
        }
        ChatMessage.Question question = matchedQuestion instanceof ChatMessage.Question
                ? (ChatMessage.Question) matchedQuestion : null;

        // The position is used only to stop when the question is absent. For example, if no
        // Question has this id, questionIndex stays at -1 and the method returns.
        int questionIndex = -1;
        int index = 0;
        for (Object element : messages) {
            ChatMessage message = (ChatMessage) element;
            if (message instanceof ChatMessage.Question
                    && Intrinsics.areEqual(((ChatMessage.Question) message).getId(), questionId)) {
                questionIndex = index;
                break;
            }
            index++;
        }
        if (questionIndex == -1) {
            return;
        }

        // The first Answer whose questionId equals the given id is the one that gets replaced. If
        // there is none, nothing is removed.
        ChatMessage answerMessage = null;
        for (Object element : messages) {
            ChatMessage message = (ChatMessage) element;
            if (message instanceof ChatMessage.Answer
                    && Intrinsics.areEqual(((ChatMessage.Answer) message).getQuestionId(), questionId)) {
                answerMessage = message;
                break;
            }
        }
        if (answerMessage == null) {
            return;
        }
        // The old answer is removed before prepareRegenerate runs, and its fields were captured in
        // answerMessage, so they can still be read after the removal.
        chatViewModel.removeMessage(answerMessage.getId());
        ChatMessage.Answer answer = (ChatMessage.Answer) answerMessage;
        chatViewModel.prepareRegenerate(questionId);
        String questionContent = question != null ? question.getContent() : null;
        String answerRequestId = answer.getRequestId();
        // 旧答案没有 requestId 时使用会话的 requestId
        String regenerateRequestId = (answerRequestId == null || answerRequestId.length() == 0)
                ? chatViewModel.requestId : answer.getRequestId();
        boolean reference = answer.isReference();
        // Non-empty content implies that question was found, so question.getImagePath below does
        // not dereference null.
        if (questionContent != null && questionContent.length() != 0
                && regenerateRequestId != null && regenerateRequestId.length() != 0) {
            String sessionId = chatViewModel.sessionId;
            String imagePath = question.getImagePath();
            // The launched job is stored in regenerateJob. It runs on the background dispatcher
            // inside the view model's scope.
            chatViewModel.regenerateJob = CoroutineLauncher.launch(ViewModelKt.getViewModelScope(chatViewModel),
                    DispatcherProvider.background,
                    new RegenerateAnswerTask(reference, chatViewModel, sessionId, questionContent, regenerateRequestId,
                            imagePath, questionId, null), 2);
        }
    }

    /** 清除图片预览 */
    public final void clearImagePreview() {
        ((ActivityChatBinding) getBinding()).ivEditImage.setVisibility(8);
        ((ActivityChatBinding) getBinding()).ivDeleteImage.setVisibility(8);
        ((ActivityChatBinding) getBinding()).ivEditImage.setImageDrawable(null);
        // The three image fields are reset together, matching the hidden preview views. A
        // visibility value of 8 is View.GONE.
        previewImagePath = null;
        previewImageUrl = null;
        editImagePath = null;
    }

    /**
     * This handler runs on the main thread and acts only on the "Agent" sub-route. Its two entry
     * values match the entries passed when the subscription screen was opened.
     */
    @OnEvent(threadMode = ThreadMode.MAIN)
    public final void onBillingSuccessEvent(BillingSuccessEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (Intrinsics.areEqual(event.getSubRoute(), "Agent")) {
            if (Intrinsics.areEqual(event.getAgentEntry(), "AgentChatSend")) {
                
                ((ActivityChatBinding) getBinding()).btnSend.postDelayed(new androidx.lifecycle.n01z(26, this), 300L);
            } else if (Intrinsics.areEqual(event.getAgentEntry(), "AgentChatRegenerate")) {
                // The id saved by regenerateAnswer is used here. A null value means no regenerate
                // was pending, so nothing is scheduled.
                String questionId = pendingQuestionId;
                if (questionId != null) {
                    // The task carries this activity and the question id, and it is posted with
                    // the same 300 ms delay as the send branch.
                    new Handler().postDelayed(new DelayedTask(8, this, questionId), 300L);
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        // This pairs with the register call in initViews, so bus events stop arriving after the
        // activity is destroyed.
        super.onDestroy();
        EventDispatcher.getDefault().unregister(this);
    }

    // 跳过确认弹窗直接退出
    private void callSuperOnBackPressed() {
        // This skips this class's onBackPressed override, so the exit-confirmation check does not
        // run again.
        super.onBackPressed();
    }
}
