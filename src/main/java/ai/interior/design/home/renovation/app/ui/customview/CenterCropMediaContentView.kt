package ai.interior.design.home.renovation.app.ui.customview

import android.content.Context
import android.util.AttributeSet
import app.ui.binding.BaseMediaContentView

/**
 * The media of a homepage card: an image or Lottie animation filling the card, cropped to its
 * centre, with the base view's loading and failure states.
 */
class CenterCropMediaContentView(context: Context, attrs: AttributeSet?) : BaseMediaContentView(context, attrs)
