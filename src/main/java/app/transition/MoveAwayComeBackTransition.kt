/*
 * Slides views that appear or disappear across a scene change vertically by 15% of the scene
 * root's height while fading them. The capture methods flag only VISIBLE views; createAnimator
 * treats a flag only at the start as an exit and a flag only at the end as an enter. An exiting
 * view is drawn from the scene root's overlay while it moves away from the middle, and
 * MoveAwayOverlayListener removes it at the end. An entering view comes back from that same offset
 * to 0. The offset depends on the view's window position and the root's measured height when
 * createAnimator runs.
 */
package app.transition

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import androidx.transition.Transition
import androidx.transition.TransitionValues
import app.loading.cancelOnTransitionEnd
import app.loading.getDecelerateInterpolator

class MoveAwayComeBackTransition : Transition() {
  /**
   * Reused by every getLocationInWindow call; its contents matter only inside the run block that
   * fills them.
   */
  private val locationBuffer = IntArray(2)

  override fun isTransitionRequired(
    startValues: TransitionValues?,
    endValues: TransitionValues?
  ): Boolean {
    // True when either side has the flag, including a view visible on both sides, for which
    // createAnimator returns null.
    return (startValues != null && startValues.values.containsKey("android:moveawaycomebacktransform:visible"))
      ||
      (endValues != null && endValues.values.containsKey("android:moveawaycomebacktransform:visible"))
  }

  override fun captureStartValues(
    transitionValues: TransitionValues
  ) {
    val visibility = transitionValues.view.getVisibility()
    // INVISIBLE and GONE views get no flag; only VISIBLE ones count as shown, here and in
    // captureEndValues.
    if (visibility != View.INVISIBLE) {
      if (visibility != View.GONE) {
        transitionValues.values.put("android:moveawaycomebacktransform:visible", true)
      }
    }
  }

  override fun captureEndValues(
    transitionValues: TransitionValues
  ) {
    val visibility = transitionValues.view.getVisibility()
    if (visibility != View.INVISIBLE) {
      if (visibility != View.GONE) {
        transitionValues.values.put("android:moveawaycomebacktransform:visible", true)
      }
    }
  }

  override fun createAnimator(
    sceneRoot: ViewGroup,
    startValues: TransitionValues?,
    endValues: TransitionValues?
  ): Animator? {
    // A view visible on both sides is left unanimated.
    return if (startValues != null && startValues.values.containsKey("android:moveawaycomebacktransform:visible")
      && (endValues == null || !endValues.values.containsKey("android:moveawaycomebacktransform:visible"))) {
      val view = startValues.view

      // The exiting view is drawn from the overlay so it remains drawn while it slides and fades.
      sceneRoot.getOverlay().add(view)

      val viewRect = run {
        val location = locationBuffer
        view.getLocationInWindow(location)

        // Computes the scaled size, centered on the unscaled bounds: a 200px-tall view at window Y
        // 1000 with scaleY 0.9 gives height 180, top 1010 and centerY 1100.
        val viewWidth = view.width * view.scaleX
        val viewHeight = view.height * view.scaleY
        val viewX = location[0] + (view.width - viewWidth) / 2
        val viewY = location[1] + (view.height - viewHeight) / 2
        RectF(viewX, viewY, viewX + viewWidth, viewY + viewHeight)
      }

      // With a scene root measured 1600px tall, distance is 240px; the 1100 center above lies
      // below the 800 midpoint, so the view moves down 240px.
      val distance = sceneRoot.measuredHeight * 0.15f

      // Move toward whichever vertical half of the scene root holds the view.
      val translation = if (viewRect.centerY() > sceneRoot.measuredHeight / 2f) distance else -distance

      val translateY = ObjectAnimator.ofFloat(
        view, View.TRANSLATION_Y, 0f, translation,
      )

      val alpha = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f)

      val duration = this.duration

      AnimatorSet().apply {
        playTogether(
          alpha.setDuration((duration * 0.68f).toLong()).apply {
            interpolator = getDecelerateInterpolator()
          },
          translateY.setDuration(duration).apply {
            interpolator = getDecelerateInterpolator()
          }
        )

        // Passing false makes the listener remove the view from the overlay when the animation
        // ends.
        addListener(MoveAwayOverlayListener(false, sceneRoot, view))
      }.also { this.cancelOnTransitionEnd(it) }
    } else if (endValues != null && endValues.values.containsKey("android:moveawaycomebacktransform:visible")
      && (startValues == null || !startValues.values.containsKey("android:moveawaycomebacktransform:visible"))) {
      val view = endValues.view

      val viewRect = run {
        val location = locationBuffer
        view.getLocationInWindow(location)

        val viewWidth = view.width * view.scaleX
        val viewHeight = view.height * view.scaleY
        val viewX = location[0] + (view.width - viewWidth) / 2
        val viewY = location[1] + (view.height - viewHeight) / 2
        RectF(viewX, viewY, viewX + viewWidth, viewY + viewHeight)
      }

      val distance = sceneRoot.measuredHeight * 0.15f

      val translation = if (viewRect.centerY() > sceneRoot.measuredHeight / 2f) distance else -distance

      // Starts at the offset an exiting view would move to and eases back to 0.
      val translateY = ObjectAnimator.ofFloat(
        view, View.TRANSLATION_Y, translation, 0f,
      )

      val alpha = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f)

      val duration = this.duration

      val animatorSet = AnimatorSet().apply {
        playTogether(
          alpha.setDuration((duration * 0.68f).toLong()).apply {
            interpolator = getDecelerateInterpolator()
          },
          translateY.setDuration(duration).apply {
            interpolator = getDecelerateInterpolator()
          }
        )
        addListener(MoveAwayOverlayListener(true, sceneRoot, view))
      }
      this.cancelOnTransitionEnd(animatorSet)
      animatorSet
    } else {
      null
    }

  }
}
