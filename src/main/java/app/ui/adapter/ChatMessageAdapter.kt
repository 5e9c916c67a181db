/*
 * Shows a chat thread of three message kinds in a RecyclerView: one initial description, user
 * questions and generated answers, each with its own layout, binding and holder. A list passed to
 * submitList goes through the ListAdapter diff; getItemViewType maps each message to code 0, 1 or
 * 2, onCreateViewHolder builds the matching binding, and onBindViewHolder fills the row.
 * Like/dislike changes and answer state refreshes arrive as the payload strings "feedback_changed"
 * and "refresh_visibility", which the payload overload handles without a full rebind. Image rows
 * are sized through fitImageSize, and image taps reach openImageScale, which starts
 * ImageScaleActivity with showWatermark. expandedChecker is read on every ERROR-state bind, so a
 * change to its answer only shows once that row is bound again.
 */
package app.ui.adapter

import ai.interior.design.home.renovation.app.model.ChatMessage
import ai.interior.design.home.renovation.app.ui.activity.ImageScaleActivity
import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.safedk.android.utils.Logger
import app.binding.ActionPanelBinding
import app.binding.ResultChatDescriptionBinding
import app.binding.ResultChatQuestionBinding
import app.ui4.ViewUtils
import app.ui3.AppUtils
import app.ui.callbacks.ImageTargetCallback
import app.resources2.LayoutRes
import app.resources2.ViewIds
import views.ViewFinder
import java.util.regex.Pattern

/**
 * The caller's DiffUtil callback decides which old and new messages are the same item and whether
 * their contents changed.
 */
class ChatMessageAdapter(
  diffCallback: DiffUtil.ItemCallback<ChatMessage>,
) : ListAdapter<ChatMessage, RecyclerView.ViewHolder>(diffCallback) {

  // Each is called with what its row hands over: the answer, the description, a question id or an
  // error message (see the row listeners).
  @JvmField
  var onImageClick: ((Any?) -> Unit)? = null
  var onQuestionImageClick: ((Any?) -> Unit)? = null
  @JvmField
  var onFeedbackClick: ((Any?) -> Unit)? = null
  var onLikeClick: ((Any?) -> Unit)? = null
  var onDislikeClick: ((Any?) -> Unit)? = null
  var onApplyClick: ((Any?) -> Unit)? = null
  @JvmField
  var onRegenerateClick: ((Any?) -> Unit)? = null
  var onRefreshClick: ((Any?) -> Unit)? = null
  var onRetryClick: ((Any?) -> Unit)? = null
  var onMoreClick: ((Any?) -> Unit)? = null
  var onSend: (() -> Unit)? = null
  /**
   * Takes an answer id; true makes an ERROR answer show its refresh panel with like, dislike and
   * more disabled. A null checker counts as false everywhere it is read.
   */
  var expandedChecker: ((String) -> Boolean)? = null
  /**
   * Only read by openImageScale, which passes it to the image screen as the "show_watermark"
   * extra.
   */
  var showWatermark = false

  /**
   * 按原图比例缩放，使宽高都不超过 maxSize。
   */
  fun fitImageSize(width: Int, height: Int, maxSize: Int): Pair<Int, Int> {
    // Images already inside the box keep their size, so 600x400 with maxSize 800 returns (600,
    // 400) unchanged.
    if (width <= maxSize && height <= maxSize) {
      return Pair(width, height)
    }
    // Landscape images pin the width to maxSize, and portrait or square ones pin the height.
    // Example: 2000x1000 with maxSize 800 gives ratio 2.0 and (800, 400); 1000x2000 gives ratio
    // 0.5 and (400, 800); 1000x1000 gives ratio 1.0, takes the second path and returns (800, 800).
    // All callers shown only pass positive sizes.
    val ratio = width.toFloat() / height
    if (ratio > 1.0f) {
      val scaledHeight = (maxSize.toFloat() / ratio).toInt()
      if (scaledHeight <= maxSize) {
        return Pair(maxSize, scaledHeight)
      }
      return Pair(Math.min((maxSize.toFloat() * ratio).toInt(), maxSize), maxSize)
    }
    val scaledWidth = (maxSize.toFloat() * ratio).toInt()
    if (scaledWidth <= maxSize) {
      return Pair(scaledWidth, maxSize)
    }
    return Pair(maxSize, Math.min((maxSize.toFloat() / ratio).toInt(), maxSize))
  }

  /**
   * Opens the full-screen image view. Each image click path in this adapter ends here, including
   * previewImage and the two companion helpers.
   */
  fun openImageScale(context: Context, url: String?) {
    val intent = Intent(context, ImageScaleActivity::class.java)
    intent.putExtra("show_watermark", showWatermark)
    intent.putExtra("url", url)
    startActivityLogged(context, intent)
  }

  /**
   * The codes must match the branches of onCreateViewHolder. The when needs no else, so these
   * three types cover every ChatMessage.
   */
  override fun getItemViewType(position: Int): Int {
    val item = getItem(position)
    return when (item) {
      is ChatMessage.InitialDescription -> 0
      is ChatMessage.Question -> 1
      is ChatMessage.Answer -> 2
    }
  }

  /**
   * After the new list is handed to the ListAdapter, answers at old positions are rebound with the
   * "refresh_visibility" payload whenever the list length changed.
   */
  override fun submitList(list: List<ChatMessage>?) {
    val oldList = currentList
    // A null list throws here instead of clearing the adapter. The copy keeps later changes to the
    // caller's list out of the adapter.
    val newList = list!!.toList()
    // Positions are taken from the old list before it is replaced, because currentList changes
    // once super.submitList has the new one.
    val oldAnswerIndices = oldList.mapIndexedNotNull { index, message -> if (message is ChatMessage.Answer) index else null }
    super.submitList(newList)
    // Example: the old list is [description, question, answer] and the new list has 5 items. The
    // answer index 2 is below 5, so position 2 gets the payload. With a new list of 2 items, index
    // 2 is skipped.
    if (oldList.size != newList.size) {
      oldAnswerIndices.forEach { answerIndex ->
        if (answerIndex < newList.size) {
          notifyItemChanged(answerIndex, "refresh_visibility")
        }
      }
    }
  }

  /**
   * 更新指定问答结果的点赞/踩状态（局部刷新）。
   */
  fun updateAnswerFeedback(answerId: String, liked: Boolean, disliked: Boolean) {
    val current = currentList
    // The Answer object in currentList is changed in place, so the diff sees no change. The
    // explicit notify with a payload is what makes the row redraw through updateLikeState.
    val idx = current.indexOfFirst { it is ChatMessage.Answer && it.id == answerId }
    if (idx == -1) return
    val answer = current[idx] as ChatMessage.Answer
    answer.isLiked = liked
    answer.isDisliked = disliked
    notifyItemChanged(idx, "feedback_changed")
  }

  /**
   * 更新初始描述的点赞/踩状态（局部刷新）。
   */
  fun updateDescriptionFeedback(descriptionId: String, liked: Boolean, disliked: Boolean) {
    val current = currentList
    // The first message of any kind with this id is taken and cast. The id must therefore belong
    // to the initial description, or the cast throws ClassCastException.
    val idx = current.indexOfFirst { it.id == descriptionId }
    if (idx == -1) return
    val desc = current[idx] as ChatMessage.InitialDescription
    desc.isLiked = liked
    desc.isDisliked = disliked
    notifyItemChanged(idx, "feedback_changed")
  }

  /**
   * An empty payload list means a full bind through the two-argument overload. Otherwise only the
   * views named by the payload are touched. Question rows and unknown payloads get no update here.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any?>) {
    if (payloads.isEmpty()) {
      super.onBindViewHolder(holder, position, payloads)
    } else {
      val item = getItem(position)
      if (holder is ChatAnswerViewHolder && item is ChatMessage.Answer) {
        // If one batch carries both payloads, the feedback update wins and the visibility refresh
        // is skipped for that pass.
        if (payloads.contains("feedback_changed")) {
          // 仅更新点赞/踩状态，不触发其他绑定逻辑
          holder.updateLikeState(holder.itemView.context, item)
        } else if (payloads.contains("refresh_visibility")) {
          val answer = item
          val binding = holder.binding
          val callbacks = holder.callbacks
          // Read fresh on each refresh, so the refresh panel follows the checker's current answer
          // rather than the one from the last full bind.
          val isExpanded = callbacks.expandedChecker?.invoke(answer.id) == true

          when (answer.state) {
            // A loading or streaming answer keeps its button row and an empty image slot visible
            // while the holder shows its loading state.
            ChatMessage.AnswerState.LOADING, ChatMessage.AnswerState.STREAMING -> {
              holder.resetActions()
              binding.llButtons.visibility = View.VISIBLE
              binding.ivGeneratedImage.visibility = View.VISIBLE
              binding.ivGeneratedImage.setImageBitmap(null)
              holder.showLoading()
            }

            ChatMessage.AnswerState.SUCCESS -> {
              holder.bindLoadedAnswer(answer)
              binding.llButtons.visibility = View.VISIBLE
              binding.ivGeneratedImage.visibility = View.VISIBLE
              holder.hideLoading()
            }

            ChatMessage.AnswerState.ERROR -> {
              // Normal errors show the error icon and disable rating and more. Message-only errors
              // hide the icon and either get the holder's action binding or lose their buttons.
              if (!answer.onlyShowMsg) {
                binding.btnRefresh.visibility = if (isExpanded) View.VISIBLE else View.GONE
                binding.tvGenerating.visibility = View.GONE
                binding.llButtons.visibility = View.VISIBLE
                binding.btnDislike.isEnabled = false
                binding.btnLike.isEnabled = false
                binding.btnMore.isEnabled = false
                binding.ivError.visibility = View.VISIBLE
                if (isExpanded) {
                  // This path passes code 2 to AnswerClickListener, while the full bind of the
                  // same state passes 3.
                  ViewUtils.setClickHandler(binding.btnRefresh, AnswerClickListener(callbacks, answer, 2))
                } else {
                  // The old listener is cleared so a recycled row cannot keep a refresh handler
                  // from an answer that is no longer expanded.
                  binding.btnRefresh.setOnClickListener(null)
                  holder.resetActions()
                }
              } else {
                binding.ivError.visibility = View.GONE
                if (answer.showMsgActions) {
                  holder.bindAnswer(answer, isExpanded)
                } else {
                  binding.llButtons.visibility = View.GONE
                  binding.btnRefresh.visibility = View.GONE
                  binding.tvGenerating.visibility = View.GONE
                }
              }
            }
          }
        }
      } else if (holder is ChatDescriptionViewHolder && item is ChatMessage.InitialDescription) {
        // Description rows only react to rating changes. Other payloads leave them as they are.
        if (payloads.contains("feedback_changed")) {
          holder.bindRatings(holder.itemView.context, item)
        }
      }
    }
  }

  /**
   * Each layout is inflated without attaching to the parent. The RecyclerView attaches the row
   * itself.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    return when (viewType) {
      0 -> {
        val view = inflater.inflate(LayoutRes.item_result_chat_initial_description, parent, false)
        // missingId always holds the id looked up last. The chain stops at the first child that is
        // not found, and the exception names exactly that id.
        var missingId = ViewIds.btn_dislike
        val btnDislike = ViewFinder.findChildViewById(missingId, view) as AppCompatButton?
        if (btnDislike != null) {
          missingId = ViewIds.btn_like
          val btnLike = ViewFinder.findChildViewById(missingId, view) as AppCompatButton?
          if (btnLike != null) {
            missingId = ViewIds.btn_more
            val btnMore = ViewFinder.findChildViewById(missingId, view) as AppCompatButton?
            if (btnMore != null) {
              missingId = ViewIds.cl_initial_container
              // The container and avatar only have to be present. They are not passed into the
              // binding.
              if ((ViewFinder.findChildViewById(missingId, view) as ConstraintLayout?) != null) {
                missingId = ViewIds.iv_avatar
                if ((ViewFinder.findChildViewById(missingId, view) as ImageView?) != null) {
                  missingId = ViewIds.iv_expand
                  val ivExpand = ViewFinder.findChildViewById(missingId, view) as ImageView?
                  if (ivExpand != null) {
                    missingId = ViewIds.iv_initial_image
                    val ivInitialImage = ViewFinder.findChildViewById(missingId, view) as ShapeableImageView?
                    if (ivInitialImage != null) {
                      missingId = ViewIds.ll_buttons
                      val llButtons = ViewFinder.findChildViewById(missingId, view) as LinearLayout?
                      if (llButtons != null) {
                        missingId = ViewIds.tv_initial_description
                        val tvInitialDescription = ViewFinder.findChildViewById(missingId, view) as TextView?
                        if (tvInitialDescription != null) {
                          // The inflated root is cast to ConstraintLayout, so each row layout
                          // needs that as its top-level view.
                          val binding = ResultChatDescriptionBinding(
                            view as ConstraintLayout, btnDislike, btnLike, btnMore,
                            ivExpand, ivInitialImage, llButtons, tvInitialDescription,
                          )
                          return ChatDescriptionViewHolder(this, binding)
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
        // Reached only when one of the lookups above came back null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
      }

      1 -> {
        val view = inflater.inflate(LayoutRes.item_result_chat_question, parent, false)
        var missingId = ViewIds.cl_question
        if ((ViewFinder.findChildViewById(missingId, view) as ConstraintLayout?) != null) {
          missingId = ViewIds.iv_question_image
          val ivQuestionImage = ViewFinder.findChildViewById(missingId, view) as ShapeableImageView?
          if (ivQuestionImage != null) {
            missingId = ViewIds.tv_question
            val tvQuestion = ViewFinder.findChildViewById(missingId, view) as TextView?
            if (tvQuestion != null) {
              val binding = ResultChatQuestionBinding(view as ConstraintLayout, ivQuestionImage, tvQuestion)
              // Question rows use ImageViewHolder despite the name. The full bind below branches
              // on this holder type for questions.
              return ImageViewHolder(this, binding)
            }
          }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
      }

      2 -> {
        val view = inflater.inflate(LayoutRes.item_result_chat_answer, parent, false)
        var missingId = ViewIds.btn_apply
        val btnApply = ViewFinder.findChildViewById(missingId, view) as TextView?
        if (btnApply != null) {
          missingId = ViewIds.btn_dislike
          val btnDislike = ViewFinder.findChildViewById(missingId, view) as AppCompatButton?
          if (btnDislike != null) {
            missingId = ViewIds.btn_like
            val btnLike = ViewFinder.findChildViewById(missingId, view) as AppCompatButton?
            if (btnLike != null) {
              missingId = ViewIds.btn_more
              val btnMore = ViewFinder.findChildViewById(missingId, view) as AppCompatButton?
              if (btnMore != null) {
                missingId = ViewIds.btn_refresh
                val btnRefresh = ViewFinder.findChildViewById(missingId, view) as ConstraintLayout?
                if (btnRefresh != null) {
                  missingId = ViewIds.cl_answer_container
                  val clAnswerContainer = ViewFinder.findChildViewById(missingId, view) as ConstraintLayout?
                  if (clAnswerContainer != null) {
                    missingId = ViewIds.iv_avatar
                    if ((ViewFinder.findChildViewById(missingId, view) as ImageView?) != null) {
                      missingId = ViewIds.iv_error
                      val ivError = ViewFinder.findChildViewById(missingId, view) as ImageView?
                      if (ivError != null) {
                        missingId = ViewIds.iv_expand
                        val ivExpand = ViewFinder.findChildViewById(missingId, view) as ImageView?
                        if (ivExpand != null) {
                          missingId = ViewIds.iv_generated_image
                          val ivGeneratedImage = ViewFinder.findChildViewById(missingId, view) as ShapeableImageView?
                          if (ivGeneratedImage != null) {
                            missingId = ViewIds.ll_buttons
                            val llButtons = ViewFinder.findChildViewById(missingId, view) as LinearLayout?
                            if (llButtons != null) {
                              missingId = ViewIds.progress_loading
                              val progressLoading = ViewFinder.findChildViewById(missingId, view) as LottieAnimationView?
                              if (progressLoading != null) {
                                missingId = ViewIds.tv_answer
                                val tvAnswer = ViewFinder.findChildViewById(missingId, view) as TextView?
                                if (tvAnswer != null) {
                                  missingId = ViewIds.tv_generating
                                  val tvGenerating = ViewFinder.findChildViewById(missingId, view) as TextView?
                                  if (tvGenerating != null) {
                                    missingId = ViewIds.tv_refresh
                                    // tv_refresh is checked for presence only and is not kept in
                                    // ActionPanelBinding.
                                    if ((ViewFinder.findChildViewById(missingId, view) as TextView?) != null) {
                                      val binding = ActionPanelBinding(
                                        view as ConstraintLayout, btnApply, btnDislike, btnLike, btnMore,
                                        btnRefresh, clAnswerContainer, ivError, ivExpand, ivGeneratedImage,
                                        llButtons, progressLoading, tvAnswer, tvGenerating,
                                      )
                                      return ChatAnswerViewHolder(this, binding)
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
                }
              }
            }
          }
        }
        // Same failure report as the other two layouts, naming the first missing child.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
      }

      else -> throw IllegalArgumentException("Unknown view type")
    }
  }

  /**
   * This overload rebuilds the whole row. Every visibility, listener and size is set again,
   * because recycled holders keep whatever the previous item left on them.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val item = getItem(position)
    if (holder is ChatDescriptionViewHolder) {
      val description = item as ChatMessage.InitialDescription
      val binding = holder.binding
      val titleText = binding.tvInitialDescription
      val infoRow = binding.llButtons
      val badge = binding.ivExpand
      val root = binding.root
      val photoView = binding.ivInitialImage
      titleText.text = description.content
      // The row tap passes code 1 for descriptions; questions pass 2 and answers pass 0.
      ViewUtils.setClickHandler(root, ClickActionListener(holder.adapter, 1))
      // An image counts as present only when a path or URL is non-null and non-empty. Null and ""
      // both hide the image, badge and button row.
      val hasImage = description.imagePath?.isNotEmpty() == true || description.imageUrl?.isNotEmpty() == true
      if (!hasImage) {
        photoView.visibility = View.GONE
        badge.visibility = View.GONE
        infoRow.visibility = View.GONE
        // Ratings are bound in both branches, so the like state is current even when the buttons
        // are hidden.
        holder.bindRatings(root.context, description)
      } else {
        photoView.visibility = View.VISIBLE
        badge.visibility = View.VISIBLE
        infoRow.visibility = View.VISIBLE
        // Without known dimensions the image keeps whatever size the layout gives it.
        if (description.imageWidth > 0 && description.imageHeight > 0) {
          val padding16 = AppUtils.dpToPx(16)
          val padding36 = AppUtils.dpToPx(36)
          val margin8 = AppUtils.dpToPx(8)
          // Example: if screenWidth is 1080 px and dpToPx gives 3 px per dp, then 1080 - 96 - 108
          // - 24 = 852, and 852 * 0.8026 truncates to 683, the box passed to fitImageSize.
          val maxWidth = ((AppUtils.screenWidth() - padding16 * 2 - padding36 - margin8) * 0.8026).toInt()
          val dims = holder.adapter.fitImageSize(description.imageWidth, description.imageHeight, maxWidth)
          photoView.layoutParams.apply {
            width = dims.first
            height = dims.second
          }
          // Assigning the params back calls requestLayout, so the new width and height take
          // effect.
          photoView.layoutParams = photoView.layoutParams
        }
        // The local path wins whenever it is non-null, otherwise the URL is loaded. Glide's
        // timeout is in milliseconds, so this allows 30 seconds.
        Glide.with(root.context)
          .asBitmap()
          .load(description.imagePath ?: description.imageUrl)
          .timeout(30000)
          .into(ResultPreviewTarget(holder.adapter, holder))
        // The image gets code 0 and the badge code 1; dislike is 0 and like is 1 on the feedback
        // listener.
        ViewUtils.setClickHandler(photoView, DescriptionClickListener(description, holder.adapter, holder, 0))
        ViewUtils.setClickHandler(badge, DescriptionClickListener(description, holder.adapter, holder, 1))
        ViewUtils.setClickHandler(binding.btnDislike, FeedbackClickListener(description, holder.adapter, 0))
        ViewUtils.setClickHandler(binding.btnLike, FeedbackClickListener(description, holder.adapter, 1))
        ViewUtils.setClickHandler(binding.btnMore, DescriptionClickListener(holder, holder.adapter, description))
        holder.bindRatings(root.context, description)
      }
    } else if (holder is ImageViewHolder) {
      val message = item as ChatMessage.Question
      val binding = holder.binding
      val root = binding.root
      val titleText = binding.tvQuestion
      val photoView = binding.ivQuestionImage
      val adapter = holder.adapter
      ViewUtils.setClickHandler(root, ClickActionListener(adapter, 2))
      // Questions without sensitive keywords are shown as plain text with no spans.
      if (message.sensitiveKeywords.isNotEmpty()) {
        val content = message.content
        val spannable = SpannableString(content)
        val color = ContextCompat.getColor(root.context, android.R.color.holo_red_dark)
        message.sensitiveKeywords.forEach { keyword ->
          val normalized = keyword.trim()
          if (normalized.isNotEmpty()) {
            // Quoting makes characters such as + or . match literally. Matching is case-sensitive,
            // and every occurrence is coloured.
            val pattern = Pattern.quote(normalized)
            Regex(pattern).findAll(content).forEach { match ->
              val range = match.range
              // IntRange is inclusive and setSpan's end is exclusive, hence the +1. Example:
              // content "a+b and a+b" with keyword " a+b " gives spans [0,3) and [8,11).
              spannable.setSpan(ForegroundColorSpan(color), range.first, range.last + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
          }
        }
        titleText.text = spannable
      } else {
        titleText.text = message.content
      }
      // Set on every bind, so question text can always be selected, including on recycled rows.
      titleText.setTextIsSelectable(true)
      val hasImage = message.imagePath?.isNotEmpty() == true || message.imageUrl?.isNotEmpty() == true
      if (!hasImage) {
        photoView.visibility = View.GONE
      } else {
        photoView.visibility = View.VISIBLE
        if (message.imageWidth > 0 && message.imageHeight > 0) {
          val margin12 = AppUtils.dpToPx(12)
          val totalWidth = (AppUtils.screenWidth() - margin12 * 2).toDouble()
          // Example: with totalWidth 1008 px, minWidth is 504 and maxWidth is 705. A 400x800 image
          // fits to (352, 705); 352 is under 504, so the final size is 504 wide and 504/400*800 =
          // 1008 tall, taller than maxWidth.
          val minWidth = (0.5 * totalWidth).toInt()
          val maxWidth = (0.7 * totalWidth).toInt()
          val dims = adapter.fitImageSize(message.imageWidth, message.imageHeight, maxWidth)
          // Only too-narrow results are widened. Height is then recomputed from the original
          // aspect ratio, not from the fitted size.
          val finalWidth = maxOf(dims.first, minWidth)
          val finalHeight = if (dims.first < minWidth) {
            (minWidth.toFloat() / message.imageWidth * message.imageHeight).toInt()
          } else {
            dims.second
          }
          photoView.layoutParams.apply {
            width = finalWidth
            height = finalHeight
          }
          photoView.layoutParams = photoView.layoutParams
        }
        // The same value is loaded and later passed to the image screen on a tap, so both use the
        // path first and the URL second.
        val target = message.imagePath ?: message.imageUrl
        Glide.with(root.context)
          .asBitmap()
          .load(target)
          .timeout(30000)
          .into(ShareImageTarget(adapter, holder))
        // A null target makes the tap do nothing.
        ViewUtils.setClickHandler(photoView) { if (target != null) handleClick(adapter, root.context, target) }
      }
    } else if (holder is ChatAnswerViewHolder) {
      val answer = item as ChatMessage.Answer
      val binding = holder.binding
      val root = binding.root
      val infoRow = binding.llButtons
      val avatar = binding.ivError
      val onlyMsgText = binding.tvAnswer
      val cover = binding.ivExpand
      val photoView = binding.ivGeneratedImage
      val callbacks = holder.callbacks
      // holder.callbacks is used both as the click target and for fitImageSize and expandedChecker
      // below.
      ViewUtils.setClickHandler(root, ClickActionListener(callbacks, 0))
      // Image and cover listeners are cleared first. Only SUCCESS binds new ones, so loading and
      // error rows cannot reuse handlers from a recycled answer.
      photoView.setOnClickListener(null)
      cover.setOnClickListener(null)
      onlyMsgText.setTextIsSelectable(true)
      holder.updateRateBackground()

      when (answer.state) {
        // A pending answer shows an empty image slot and the button row, with the error icon,
        // expand cover and message text hidden.
        ChatMessage.AnswerState.LOADING, ChatMessage.AnswerState.STREAMING -> {
          holder.showLoading()
          avatar.visibility = View.GONE
          cover.visibility = View.GONE
          onlyMsgText.visibility = View.GONE
          holder.resizeImage()
          holder.resetActions()
          infoRow.visibility = View.VISIBLE
          photoView.visibility = View.VISIBLE
          photoView.setImageBitmap(null)
          holder.updateRateBackground()
        }

        ChatMessage.AnswerState.SUCCESS -> {
          holder.hideLoading()
          onlyMsgText.visibility = View.GONE
          avatar.visibility = View.GONE
          cover.visibility = View.VISIBLE
          // Without known dimensions the image keeps the size it already has, which on a recycled
          // row may come from an earlier answer.
          if (answer.imageWidth > 0 && answer.imageHeight > 0) {
            val padding12 = AppUtils.dpToPx(12)
            val margin36 = AppUtils.dpToPx(36)
            val margin40 = AppUtils.dpToPx(40)
            // Example: at 1080 px and 3 px per dp, 1080 - 72 - 108 - 120 = 780, and 780 * 0.8823
            // truncates to 688.
            val maxWidth = ((AppUtils.screenWidth() - padding12 * 2 - margin36 - margin40) * 0.8823).toInt()
            val dims = callbacks.fitImageSize(answer.imageWidth, answer.imageHeight, maxWidth)
            photoView.layoutParams.apply {
              width = dims.first
              height = dims.second
              (photoView.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams).apply {
                // Portrait images sit at the start with a 16 dp margin. Landscape and square
                // images are centred with no start margin.
                val isPortrait = answer.imageHeight > answer.imageWidth
                horizontalBias = if (isPortrait) 0.0f else 0.5f
                marginStart = if (isPortrait) AppUtils.dpToPx(16) else 0
              }
            }
            photoView.layoutParams = photoView.layoutParams
          }
          holder.bindImageListeners(answer)
          // Only a local path is loaded here. An answer with a null imagePath gets no Glide
          // request in this bind.
          answer.imagePath?.let { path ->
            Glide.with(binding.root.context)
              .asBitmap()
              .load(path)
              .timeout(30000)
              .into(ImageTargetCallback(holder, 2) as com.bumptech.glide.request.target.Target<android.graphics.Bitmap>)
          }
          holder.bindLoadedAnswer(answer)
          holder.bindImageListeners(answer)
        }

        // Both error modes first clear the image, then set the container's right margin and the
        // buttons by mode.
        ChatMessage.AnswerState.ERROR -> {
          holder.hideLoading()
          val titleText = binding.tvGenerating
          val leftPanel = binding.btnRefresh
          cover.visibility = View.GONE
          photoView.visibility = View.VISIBLE
          photoView.setImageBitmap(null)
          holder.resizeImage()
          // Message-only errors show errorMessage as text, or an empty string when it is null, in
          // place of the image.
          if (answer.onlyShowMsg) {
            onlyMsgText.text = answer.errorMessage ?: ""
            onlyMsgText.visibility = View.VISIBLE
            avatar.visibility = View.GONE
            photoView.visibility = View.GONE
            val rightPanel = binding.clAnswerContainer
            val layoutParams = rightPanel.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
            // The zero margin here and the 32 dp margin in the other mode are both set on every
            // bind, because recycled rows keep the last one.
            layoutParams.rightMargin = AppUtils.dpToPx(0)
            rightPanel.layoutParams = layoutParams
            // Despite the name, this holds the expandedChecker result and is passed to bindAnswer.
            val isError = callbacks.expandedChecker?.invoke(answer.id) == true
            if (!answer.showMsgActions) {
              infoRow.visibility = View.GONE
              leftPanel.visibility = View.GONE
              titleText.visibility = View.GONE
            } else {
              holder.bindAnswer(answer, isError)
            }
          } else {
            val rightPanel = binding.clAnswerContainer
            val layoutParams = rightPanel.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
            // Normal errors keep a 32 dp right margin and show the error icon and button row.
            layoutParams.rightMargin = AppUtils.dpToPx(32)
            rightPanel.layoutParams = layoutParams
            infoRow.visibility = View.VISIBLE
            onlyMsgText.visibility = View.GONE
            avatar.visibility = View.VISIBLE
            // An expanded error shows the refresh panel and disables rating and more. Otherwise
            // the holder's resetActions decides the buttons.
            if (callbacks.expandedChecker?.invoke(answer.id) == true) {
              leftPanel.visibility = View.VISIBLE
              titleText.visibility = View.GONE
              binding.btnDislike.isEnabled = false
              binding.btnLike.isEnabled = false
              binding.btnMore.isEnabled = false
              ViewUtils.setClickHandler(leftPanel, AnswerClickListener(callbacks, answer, 3))
            } else {
              holder.resetActions()
            }
          }
        }
      }
    }
  }

  /**
   * Same call as openImageScale, kept as a separate entry point.
   */
  fun previewImage(context: Context, url: String?) = openImageScale(context, url)

  companion object {
    // @JvmStatic exposes these helpers as static methods to Java callers. Each one forwards to the
    // given adapter's openImageScale.
    @JvmStatic
    fun openImageScreen(adapter: ChatMessageAdapter, context: Context, url: String) = adapter.openImageScale(context, url)

    @JvmStatic
    fun handleClick(adapter: ChatMessageAdapter, context: Context, link: String) = adapter.openImageScale(context, link)

    @JvmStatic
    fun startActivityLogged(context: Context, intent: Intent?) {
      Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
      if (intent == null) {
        return
      }
      context.startActivity(intent)
    }
  }
}
