/*
 * Slides every view that has start values down by half its measured height while fading it out,
 * drawing it from the scene root's overlay. Both capture methods store the visibility of every
 * view, so the key is present whenever startValues exist. Views with only end values get no
 * animator. OverlaySlideOutListener takes the view off the overlay when the animation ends.
 */
package app.transition

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import androidx.transition.Transition
import androidx.transition.TransitionValues
import app.loading.getDecelerateInterpolator

class OverlaySlideOutTransition : Transition() {
  override fun captureStartValues(
    transitionValues: TransitionValues
  ) {
    val view = transitionValues.view
    transitionValues.values.put("android:overlaySlideOutTransform:visibility", view.getVisibility())
  }

  override fun captureEndValues(
    transitionValues: TransitionValues
  ) {
    val view = transitionValues.view
    transitionValues.values.put("android:overlaySlideOutTransform:visibility", view.getVisibility())
  }

  override fun createAnimator(
    sceneRoot: ViewGroup,
    startValues: TransitionValues?,
    endValues: TransitionValues?
  ): Animator? {
    return if (startValues != null && startValues.values.containsKey("android:overlaySlideOutTransform:visibility")) {
      val view = startValues.view

      sceneRoot.getOverlay().add(view)

      AnimatorSet().apply {
        playTogether(
          ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f).setDuration(200L).apply {
            interpolator = getDecelerateInterpolator()
          },
          ObjectAnimator.ofFloat(
            view, View.TRANSLATION_Y, 0f, view.measuredHeight / 2f
          ).setDuration(250L).apply {
            interpolator = getDecelerateInterpolator()
          }
        )

        addListener(OverlaySlideOutListener(sceneRoot, view))
      }
    } else {
      null
    }

  }
}
