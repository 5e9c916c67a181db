package ai.interior.design.home.renovation.app.ui.customview

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.widget.ImageViewCompat
import app.binding.ToolbarLayoutBinding
import app.resources2.LayoutRes
import app.ui.binding.NormalToolbarClickListener
import app.ui4.setClickHandler
import com.bumptech.glide.Glide

/**
 * Back button, title and one optional right icon. Taps go to nullable blocks that are read at tap
 * time, so they can be set after construction; a null block makes the tap do nothing.
 */
class NormalToolbarLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, -1) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    val binding: ToolbarLayoutBinding

    // Kotlin callers write both `onBackClickBlock = ...` and `setOnBackClickBlock(...)`; the
    // property setter gets another JVM name so the function can keep the plain one.
    @set:JvmName("assignOnBackClickBlock")
    var onBackClickBlock: (() -> Unit)? = null

    @set:JvmName("assignOnRightIcon1ClickBlock")
    var onRightIcon1ClickBlock: (() -> Unit)? = null

    var titleColor: Int = 0
        set(value) {
            field = value
            binding.tvTitle.setTextColor(value)
        }

    var backIconColor: Int = 0
        set(value) {
            field = value
            ImageViewCompat.setImageTintList(binding.ivBack, ColorStateList.valueOf(value))
        }

    val ivBack: ImageView
        get() = binding.ivBack

    val rightIcon1: ImageView
        get() = binding.rightIcon1

    init {
        val view = LayoutInflater.from(context).inflate(LayoutRes.toolbar_layout, this, false)
        addView(view)
        binding = ToolbarLayoutBinding.bind(view)
        binding.ivBack.setClickHandler(NormalToolbarClickListener(this, 0))
        binding.rightIcon1.setClickHandler(NormalToolbarClickListener(this, 1))
    }

    fun setOnBackClickBlock(block: (() -> Unit)?) {
        onBackClickBlock = block
    }

    fun setOnRightIcon1ClickBlock(block: (() -> Unit)?) {
        onRightIcon1ClickBlock = block
    }

    fun setTitle(titleResId: Int) {
        binding.tvTitle.setText(titleResId)
    }

    fun setTitle(title: String?) {
        binding.tvTitle.text = title
    }

    /** Shows the right icon with the given drawable. */
    fun setRightIcon1(drawableResId: Int) {
        binding.rightIcon1.setImageResource(drawableResId)
        binding.rightIcon1.visibility = View.VISIBLE
    }

    /** Shows the image at url (an assistant's icon) before the title; none hides it. */
    fun setIvIcon(url: String?) {
        binding.ivIcon.visibility = if (url.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (!url.isNullOrEmpty()) Glide.with(this).load(url).into(binding.ivIcon)
    }

    fun setBackClickable(clickable: Boolean) {
        binding.ivBack.isClickable = clickable
    }

    fun setRightIcon1Clickable(clickable: Boolean) {
        binding.rightIcon1.isClickable = clickable
    }
}
