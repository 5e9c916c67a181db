package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ChatInputBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageButton btnSend;
    public final TextView ivTitle;
    public final TextView ivDesc;
    public final ConstraintLayout llInput;
    public final EditText etInput;
    public final ImageView ivImage;
    public final ImageView ivVoice;
    public final ImageFilterView aiImage;
    public final RecyclerView rvChat;
    public final TextView tvBottom;
    public final TextView tvAskCount;
    public final TextView tvVoice;

    /**
     * The snake-case parameters iv_voice, ai_image, rv_chat, tv_bottom, tv_ask_count and tv_voice
     * land in the camelCase fields. The TextView arguments sit next to each other, so swapping two
     * at a call site still compiles; keep this order.
     */
    public ChatInputBinding(ConstraintLayout rootView, ImageButton btnSend, TextView ivTitle, TextView ivDesc, ConstraintLayout llInput, EditText etInput, ImageView ivImage, ImageView iv_voice, ImageFilterView ai_image, RecyclerView rv_chat, TextView tv_bottom, TextView tv_ask_count, TextView tv_voice) {
        this.rootView = rootView;
        this.btnSend = btnSend;
        this.ivTitle = ivTitle;
        this.ivDesc = ivDesc;
        this.llInput = llInput;
        this.etInput = etInput;
        this.ivImage = ivImage;
        this.ivVoice = iv_voice;
        this.aiImage = ai_image;
        this.rvChat = rv_chat;
        this.tvBottom = tv_bottom;
        this.tvAskCount = tv_ask_count;
        this.tvVoice = tv_voice;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
