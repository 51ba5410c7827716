/*
 * Implements a slide-to-confirm control: the user drags an inner button along a track, and a long
 * enough drag (or a direct performClick call) slides everything to the end, collapses the layout
 * into a circle with an indicator, and fires the click listener. onTouchEvent moves the track,
 * button and label together, and on release it either confirms, nudges, or springs them back. The
 * isAnimating flag is shared by every entry point: while it is set, drags are refused and
 * notifySuccess or notifyFailure are stored in pendingAction, which runs when the confirm
 * animation's final root slide ends. notifySuccess then calls showSuccess on the indicator, while
 * notifyFailure runs the indicator failure, shakes the control and animates it back to rest.
 */
package com.belleto.mobile.core.ui.widget

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextView
import kotlin.LazyThreadSafetyMode.NONE
import kotlin.math.max
import kotlin.math.min
import app.loading.AnimationEndListener
import app.loading.AnimatorEndListener
import app.loading.AttrIds
import app.loading.BounceInterpolator
import app.loading.Dimens
import app.loading.LayoutIds
import app.loading.StyleableIds
import app.loading.TransferViewContract
import app.loading.viewById
import app.loader.HideIconAction
import app.loader.HideLabelAction
import app.loader.ResetIndicatorAction
import app.loader.ResetTranslationAction

class SlideToConfirmButton @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  internal val rootContainer by viewById<View>(TransferViewContract.rootContainer)
  internal val mainBgView by viewById<View>(TransferViewContract.mainBgView)
  private val endBgView by viewById<View>(TransferViewContract.endBgView)
  internal val textView by viewById<TextView>(TransferViewContract.textView)
  internal val innerButtonView by viewById<View>(TransferViewContract.innerButtonView)
  private val innerButtonImageView by viewById<View>(TransferViewContract.innerButtonImageView)
  internal val circleBgView by viewById<View>(TransferViewContract.circleBgView)
  private val slideToConfirmIndicatorView by viewById<SlideToConfirmIndicatorView>(TransferViewContract.slideToConfirmIndicatorView)

  /**
   * Durations come from integer resources: the default one drives the return after a failure, the
   * short one drives the slides and nudges, and the reduced one (twice short) is the base of the
   * spring-back.
   */
  private val animDefaultDuration = resources.getInteger(LayoutIds.mainLayoutResId).toLong()
  private val animShortDuration = resources.getInteger(LayoutIds.altLayoutResId).toLong()
  internal val animReducedDuration = animShortDuration * 2

  private val innerButtonSize = resources.getDimensionPixelSize(Dimens.innerButtonSize)
  /**
   * Built on first touch from the button's hit rect and cached, so later layout changes are not
   * reflected. The rect grows by 1.25 button sizes on every side: with a 48 px button the extra is
   * 60, so a rect spanning 0..48 becomes -60..108.
   */
  private val innerButtonTouchBounds by lazy(NONE) {
    val extra = (innerButtonSize * 1.25f).toInt()
    Rect().also {
      innerButtonView.getHitRect(it)
      it.set(it.left - extra, it.top - extra, it.right + extra, it.bottom + extra)
    }
  }

  /**
   * Cached on first use; a 300 px track with a 48 px button gives 252 px of travel.
   */
  internal val maxTouchTranslationX by lazy(NONE) { mainBgView.width - innerButtonSize }

  /**
   * Only receives the disallow-intercept requests that stop it from taking over the gesture while
   * a drag is in progress; it may stay null.
   */
  private var scrollParent: ViewGroup? = null

  /**
   * Set during every scripted animation; it blocks new drags and makes notifySuccess and
   * notifyFailure defer themselves.
   */
  private var isAnimating = false
  /**
   * Holds a deferred notify call that the confirm animation runs once its root slide finishes.
   */
  private var pendingAction: (() -> Unit)? = null
  private var isDragging = false
  private var dragStartX = 0

  /**
   * Loaded only when notifyFailure first needs the shake.
   */
  private val shakeAnimation by lazy(NONE) {
    AnimationUtils.loadAnimation(context, AttrIds.attrId)
  }

  init {
    LayoutInflater.from(context).inflate(TransferViewContract.layout, this, true)
    if (attrs != null) {
      // A non-empty text attribute replaces the label; otherwise the layout's own text stays.
      // Recycling in finally frees the array even if reading it throws.
      val typedArray = context.obtainStyledAttributes(attrs, StyleableIds.otherPlatformAttrs)
      try {
        val value = typedArray.getText(StyleableIds.otherPlatformAttrsIndex)
        if (!TextUtils.isEmpty(value)) {
          textView.text = value
        }
      } finally {
        typedArray.recycle()
      }
    }
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    val eventX = event.x.toInt()
    val eventY = event.y.toInt()

    when (event.action) {
      MotionEvent.ACTION_DOWN -> {
        // A drag may only begin from rest: enabled, not animating, button not displaced, and the
        // touch inside the enlarged bounds.
        val canSwipeVertical = isEnabled && !isAnimating && innerButtonView.translationX == 0f
        if (canSwipeVertical && innerButtonTouchBounds.contains(eventX, eventY)) {
          isDragging = true
          dragStartX = eventX
          scrollParent?.requestDisallowInterceptTouchEvent(true)
        }
      }

      MotionEvent.ACTION_MOVE -> {
        if (isDragging) {
          // The offset is clamped to 0..max, so with max 252 a finger moved 300 px stops at 252
          // and a leftward move stays at 0. The label moves the opposite way by the same amount.
          val offset = max(0, min(maxTouchTranslationX, eventX - dragStartX)).toFloat()
          mainBgView.translationX = offset
          innerButtonView.translationX = offset
          textView.translationX = -offset
        }
      }

      MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
        if (isDragging) {
          isDragging = false
          isAnimating = true

          // Uses the raw finger delta, not the clamped offset, so the value can exceed 1 or go
          // negative. With max 252, a 230 px drag gives 0.91 and confirms, while a 20 px drag
          // gives 0.08 and nudges.
          val verticalGestureProgress = (eventX - dragStartX) / maxTouchTranslationX.toFloat()

          // Past 85% confirms; under 10% plays a short nudge; otherwise springs back.
          if (verticalGestureProgress > 0.85f && event.action != MotionEvent.ACTION_CANCEL) {
            // isAnimating is already true here, so a notify call made by the click listener is
            // deferred until the confirm animation ends.
            performClick()
          } else if (verticalGestureProgress < 0.1f) {
            val onAnimEnd = { isAnimating = false }
            val translation = maxTouchTranslationX * 0.2f
            mainBgView.animate().setDuration(animShortDuration).translationX(translation)
            innerButtonView.animate().setDuration(animShortDuration).translationX(translation)
            val anim = textView.animate().setDuration(animShortDuration).translationX(-translation)
            anim.setListener(AnimatorEndListener(ResetTranslationAction(anim, this, onAnimEnd)))
          } else {
            val interpolator = BounceInterpolator(2, 0f)
            // The return lengthens for drags beyond 20% of the track. With a 100 ms short duration
            // (reduced 200 ms) and the track at half of max, the extra is 200 × 0.3 = 60 ms,
            // giving a 260 ms return.
            val delay = (animReducedDuration * max(0f, mainBgView.translationX / maxTouchTranslationX - 0.2f)).toLong()
            val duration = animReducedDuration + delay

            mainBgView.animate().setDuration(duration).setInterpolator(interpolator).translationX(0f)
            innerButtonView.animate().setDuration(duration).setInterpolator(interpolator).translationX(0f)

            val anim = textView.animate().setDuration(duration).setInterpolator(interpolator).translationX(0f)
            // Each view reuses one property animator, so the bounce interpolator would otherwise
            // carry over to later slides.
            val onAnimEnd = {
              anim.setListener(null)
              mainBgView.animate().setInterpolator(null)
              innerButtonView.animate().setInterpolator(null)
              textView.animate().setInterpolator(null)
              isAnimating = false
            }
            anim.setListener(AnimatorEndListener(onAnimEnd))
          }

          // Gives interception back to the scroll parent once the drag ends.
          scrollParent?.requestDisallowInterceptTouchEvent(false)
        } else if (event.action == MotionEvent.ACTION_UP && isEnabled && !isAnimating &&
          innerButtonView.translationX == 0f
        ) {
          // A tap that never started a drag plays the same 20% nudge. CANCEL is left out, so an
          // interrupted touch does nothing.
          isAnimating = true
          val onAnimEnd = { isAnimating = false }
          val tx = maxTouchTranslationX * 0.2f
          mainBgView.animate().setDuration(animShortDuration).translationX(tx)
          innerButtonView.animate().setDuration(animShortDuration).translationX(tx)
          val anim = textView.animate().setDuration(animShortDuration).translationX(-tx)
          anim.setListener(AnimatorEndListener(ResetTranslationAction(anim, this, onAnimEnd)))
        }
      }
    }
    // Consuming every event, even ignored ones, keeps MOVE and UP coming to this view after DOWN.
    return true
  }

  override fun performClick(): Boolean {
    // Clears any stale deferred call before a new confirmation begins.
    pendingAction = null
    val translation = maxTouchTranslationX.toFloat()
    mainBgView.animate().setDuration(animShortDuration).translationX(translation)
    innerButtonView.animate().setDuration(animShortDuration).translationX(translation)
    val anim = textView.animate().setDuration(animShortDuration).translationX(-translation)
    // Runs once the slide to the end finishes. It swaps the track for the circle and indicator,
    // then moves the root left by half its width less the button size (300 px and 48 px give
    // -102).
    val onAnimEnd: () -> Unit = {
      anim.setListener(null)

      val rootTranslationDuration = animShortDuration * 3
      val endViewHideDuration = animShortDuration * 2
      val indicatorShowDuration = (animShortDuration * 1.5f).toLong()
      val rootTranslationTo = -((rootContainer.width / 2 - innerButtonSize)).toFloat()

      circleBgView.visibility = View.VISIBLE
      slideToConfirmIndicatorView.visibility = View.VISIBLE

      mainBgView.visibility = View.GONE
      endBgView.visibility = View.GONE

      val rootAnim = rootContainer.animate()
        .setDuration(rootTranslationDuration)
        .translationX(rootTranslationTo)
      rootAnim.setListener(AnimatorEndListener {
        rootAnim.setListener(null)
        isAnimating = false
        // Runs a notify call that arrived mid-animation, now that isAnimating is false.
        pendingAction?.invoke()
      })

      innerButtonImageView.animate().setDuration(rootTranslationDuration)
        .alpha(0.5f)
        .rotation(225f)

      val anim2 = innerButtonView.animate().setDuration(endViewHideDuration).alpha(0f)
      anim2.setListener(AnimatorEndListener(HideIconAction(anim2, this)))

      val anim3 = circleBgView.animate().setDuration(endViewHideDuration).alpha(0f)
      anim3.setListener(AnimatorEndListener(HideLabelAction(anim3, this)))

      val anim4 = slideToConfirmIndicatorView.animate().setDuration(indicatorShowDuration).alpha(1f)
      anim4.setListener(AnimatorEndListener(ResetIndicatorAction(anim4, slideToConfirmIndicatorView)))
    }
    anim.setListener(AnimatorEndListener(onAnimEnd))
    // The click listener fires right away, while the slide is still running.
    return super.performClick()
  }

  override fun setEnabled(enabled: Boolean) {
    super.setEnabled(enabled)
    // A disabled control is drawn at half opacity.
    alpha = if (enabled) 1f else 0.5f
  }

  fun setScrollParent(scrollParent: ViewGroup) {
    this.scrollParent = scrollParent
  }

  /** notifySuccess under the name that the external biometric authentication's view calls. */
  fun notifySuccess2() = notifySuccess()

  /** notifyFailure under the name that the external biometric authentication's view calls. */
  fun notifyFailure2() = notifyFailure()

  fun notifySuccess() {
    if (!isAnimating) {
      // When the button is at rest or mid-drag, the control jumps straight to the collapsed layout
      // without animating, and the indicator's success is shown without animation.
      if (innerButtonView.translationX == 0f || isDragging) {
        isDragging = false
        val translation = maxTouchTranslationX.toFloat()
        rootContainer.translationX = -((rootContainer.width / 2 - innerButtonSize)).toFloat()
        mainBgView.apply {
          translationX = translation
          visibility = View.GONE
        }
        endBgView.visibility = View.GONE
        circleBgView.apply {
          alpha = 0f
          visibility = View.GONE
        }
        innerButtonImageView.apply {
          alpha = 0.5f
          rotation = 225f
        }
        innerButtonView.apply {
          alpha = 0f
          translationX = translation
          visibility = View.GONE
        }
        textView.translationX = -translation
        slideToConfirmIndicatorView.apply {
          alpha = 1f
          visibility = View.VISIBLE
          showSuccess(false)
        }
      } else {
        // isAnimating is set here and is not cleared anywhere in this method.
        isAnimating = true
        pendingAction = null
        slideToConfirmIndicatorView.showSuccess(true)
      }
    } else {
      // Retried by the confirm animation's end listener, which clears isAnimating first.
      pendingAction = ::notifySuccess
    }
  }

  fun notifyFailure() {
    if (!isAnimating) {
      // Only acts when the button has been slid and no drag is in progress; otherwise the call
      // does nothing.
      if (innerButtonView.translationX != 0f && !isDragging) {
        isAnimating = true
        pendingAction = null

        // Restores the resting visibility and alpha, then animates the root, track, button and
        // label back to zero. isAnimating clears when the root arrives.
        val onAfterAnim = {
          circleBgView.apply {
            alpha = 1f
            visibility = View.GONE
          }
          mainBgView.visibility = View.VISIBLE
          endBgView.visibility = View.VISIBLE
          slideToConfirmIndicatorView.apply {
            alpha = 0f
            visibility = View.GONE
            reset()
          }
          innerButtonView.apply {
            alpha = 1f
            visibility = View.VISIBLE
          }
          innerButtonImageView.apply {
            alpha = 1f
            rotation = 0f
            visibility = View.VISIBLE
          }
          fun animateTranslationXTo(v: View, duration: Long) {
            v.animate().setDuration(duration).translationX(0f)
          }
          val mainAnim = rootContainer.animate().setDuration(animDefaultDuration).translationX(0f)
          mainAnim.setListener(AnimatorEndListener {
            mainAnim.setListener(null)
            isAnimating = false
          })
          animateTranslationXTo(mainBgView, animDefaultDuration)
          animateTranslationXTo(innerButtonView, animDefaultDuration)
          animateTranslationXTo(textView, animDefaultDuration)
        }
        // Runs after the shake and waits twice the default duration before restoring.
        val onBeforeAnim: () -> Unit = {
          rootContainer.clearAnimation()
          postDelayed(onAfterAnim, animDefaultDuration * 2)
        }
        val onAnimationEnd = {
          val animation = shakeAnimation
          animation.setAnimationListener(AnimationEndListener(onBeforeAnim))
          rootContainer.startAnimation(animation)
        }
        // Order: indicator failure, then the shake on the root, then the delay, then the restore.
        slideToConfirmIndicatorView.fail(true, onAnimationEnd)
      }
    } else {
      pendingAction = ::notifyFailure
    }
  }

  fun resetToIdle() {
    if (!isAnimating) {
      // Only when not animating and with the root at zero, it snaps to the collapsed layout with
      // the indicator in its loading state, mirroring notifySuccess's jump.
      if (rootContainer.translationX == 0F) {
        val translation = maxTouchTranslationX.toFloat()
        rootContainer.translationX = -((rootContainer.width / 2 - innerButtonSize)).toFloat()
        mainBgView.apply {
          translationX = translation
          visibility = View.GONE
        }

        endBgView.visibility = View.GONE

        circleBgView.apply {
          alpha = 0f
          visibility = View.GONE
        }

        innerButtonImageView.apply {
          alpha = 0.5f
          rotation = 225f
        }
        innerButtonView.apply {
          alpha = 0f
          translationX = translation
          visibility = View.GONE
        }

        textView.translationX = -translation

        slideToConfirmIndicatorView.apply {
          alpha = 1f
          visibility = View.VISIBLE
          showLoading()
        }
      }
    }
  }

}
