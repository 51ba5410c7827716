/*
 * Fades endView out and shrinks it to 98% around its bottom center, whatever isEntering says. A
 * null endView yields an empty AnimatorSet. Alpha reaches 0 at 150ms, and the scale reaches 0.98
 * at 220ms.
 */
package app.transition

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import app.loading.getDecelerateInterpolator
import changehandler.AnimatedViewChangeHandler

class ScaleFadeTransition2 : AnimatedViewChangeHandler() {
  override fun createAnimator(
    container: ViewGroup,
    startView: View?,
    startVisible: Boolean,
    endView: View?,
    isEntering: Boolean
  ): Animator {
    return AnimatorSet().apply {
      if (endView != null) {
        playTogether(
          ObjectAnimator.ofFloat(
            endView,
            View.ALPHA,
            1f,
            0f
          ).setDuration(150L).apply {
            interpolator = getDecelerateInterpolator()
          },
          ObjectAnimator.ofFloat(
            endView,
            View.SCALE_X,
            1f,
            0.98f
          ).setDuration(220L).apply {
            interpolator = getDecelerateInterpolator()
          },
          ObjectAnimator.ofFloat(
            endView,
            View.SCALE_Y,
            1f,
            0.98f
          ).setDuration(220L).apply {
            interpolator = getDecelerateInterpolator()
          }
        )

        // The pivots are set before the returned set starts, so the shrink pulls the view toward
        // its bottom edge.
        endView.pivotY = endView.measuredHeight.toFloat()
        endView.pivotX = endView.measuredWidth / 2f
      }
    }
  }

  override fun resetView(view: View) {
    view.alpha = 1f
    // Moves the pivot back to the view's current measured center, after alpha and scale are
    // restored to 1.
    view.pivotX = view.measuredWidth / 2f
    view.pivotY = view.measuredHeight / 2f
    view.scaleX = 1f
    view.scaleY = 1f
  }
}
