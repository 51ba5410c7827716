/*
 * Scales and fades views that become shown or hidden across a scene change, growing from or
 * shrinking toward their bottom center. Both capture methods store the same flag, and only for
 * VISIBLE views; createAnimator treats a flag only at the start as an exit and a flag only at the
 * end as an enter. Exiting views are moved into the scene root's overlay, and ScaleOverlayListener
 * removes them when the animation ends. Entering views stay where they are.
 */
package app.transition

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import androidx.transition.Transition
import androidx.transition.TransitionValues
import app.loading.cancelOnTransitionEnd
import app.loading.getDecelerateInterpolator

class EnterExitScaleTransition : Transition() {
  /**
   * Also true when both sides have the flag; createAnimator then returns null.
   */
  override fun isTransitionRequired(
    startValues: TransitionValues?,
    endValues: TransitionValues?
  ): Boolean =
    (startValues != null && startValues.values.containsKey("android:enterexittransform:visible"))
      ||
      (endValues != null && endValues.values.containsKey("android:enterexittransform:visible"))

  override fun captureStartValues(
    transitionValues: TransitionValues
  ) {
    // INVISIBLE and GONE views get no flag, so only VISIBLE counts as shown; captureEndValues
    // applies the same rule.
    val visibility = transitionValues.view.getVisibility()
    if (visibility != View.INVISIBLE) {
      if (visibility != View.GONE) {
        transitionValues.values.put("android:enterexittransform:visible", true)
      }
    }
  }

  override fun captureEndValues(
    transitionValues: TransitionValues
  ) {
    val visibility = transitionValues.view.getVisibility()
    if (visibility != View.INVISIBLE) {
      if (visibility != View.GONE) {
        transitionValues.values.put("android:enterexittransform:visible", true)
      }
    }
  }

  override fun createAnimator(
    sceneRoot: ViewGroup,
    startValues: TransitionValues?,
    endValues: TransitionValues?
  ): Animator? {
    // A view visible on both sides is neither entering nor exiting, so it is not animated.
    return if (startValues != null && startValues.values.containsKey("android:enterexittransform:visible") &&
      !(endValues != null && endValues.values.containsKey("android:enterexittransform:visible"))) {
      val view = startValues.view

      // A bottom-center pivot makes the 0.85 scale pull the view toward its bottom edge.
      view.pivotY = view.measuredHeight.toFloat()
      view.pivotX = view.measuredWidth / 2f

      // The departing view is drawn from the overlay, so it stays visible while it animates out.
      sceneRoot.getOverlay().add(view)

      val scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 0.85f)
      val scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 0.85f)
      val alpha = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f)

      val duration = this.duration

      AnimatorSet().apply {
        playTogether(
          alpha.setDuration((duration * 0.68f).toLong()).apply {
            interpolator = getDecelerateInterpolator()
          },
          scaleX.setDuration(duration).apply {
            interpolator = getDecelerateInterpolator()
          },
          scaleY.setDuration(duration).apply {
            interpolator = getDecelerateInterpolator()
          }
        )

        addListener(ScaleOverlayListener(false, sceneRoot, view))
      }.also { this.cancelOnTransitionEnd(it) }
    } else if (endValues != null && endValues.values.containsKey("android:enterexittransform:visible") &&
      !(startValues != null && startValues.values.containsKey("android:enterexittransform:visible"))) {
      val view = endValues.view

      // Entering mirrors exiting, scaling from 0.85 to 1 and fading from 0 to 1 with the same
      // timings, but the view is never put in the overlay.
      view.pivotY = view.measuredHeight.toFloat()
      view.pivotX = view.measuredWidth / 2f

      val scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 0.85f, 1f)
      val scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.85f, 1f)
      val alpha = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f)

      val duration = this.duration

      val animatorSet = AnimatorSet().apply {
        playTogether(
          alpha.setDuration((duration * 0.68f).toLong()).apply {
            interpolator = getDecelerateInterpolator()
          },
          scaleX.setDuration(duration).apply {
            interpolator = getDecelerateInterpolator()
          },
          scaleY.setDuration(duration).apply {
            interpolator = getDecelerateInterpolator()
          }
        )

        // With entering set to true, the listener leaves the overlay untouched.
        addListener(ScaleOverlayListener(true, sceneRoot, view))
      }

      this.cancelOnTransitionEnd(animatorSet)
      animatorSet
    } else {
      null
    }

  }
}
