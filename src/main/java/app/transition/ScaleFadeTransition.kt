/*
 * Gives a visible start view a short fade-in and a slight 2 percent scale-up anchored at its
 * bottom centre. createAnimator fills the AnimatorSet only when startVisible is true and startView
 * is not null. Otherwise it returns an empty set, so nothing animates. resetView restores full
 * alpha, unit scale and a centred pivot.
 */
package app.transition

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import app.animation.Visibility
import app.loading.decelerateInterpolator

class ScaleFadeTransition : Visibility() {

  override fun createAnimator(
    container: ViewGroup,
    startView: View?,
    startVisible: Boolean,
    endView: View?,
    endVisible: Boolean
  ): Animator {
    val set = AnimatorSet()
    // The alpha animation ends after 150 ms and both scale animations after 220 ms, all with the
    // same decelerating interpolator.
    if (startVisible && startView != null) {
      set.playTogether(
        ObjectAnimator.ofFloat(startView, View.ALPHA, 0f, 1f)
          .setDuration(150)
          .apply { interpolator = decelerateInterpolator },
        ObjectAnimator.ofFloat(startView, View.SCALE_X, 0.98f, 1f)
          .setDuration(220)
          .apply { interpolator = decelerateInterpolator },
        ObjectAnimator.ofFloat(startView, View.SCALE_Y, 0.98f, 1f)
          .setDuration(220)
          .apply { interpolator = decelerateInterpolator }
      )
      // These pivots use the measured size, so the view must already be measured. Putting the
      // pivot at the bottom centre makes the growth from 0.98 spread up and sideways while the
      // bottom edge stays fixed.
      startView.pivotY = startView.measuredHeight.toFloat()
      startView.pivotX = startView.measuredWidth / 2f
    }

    return set
  }

  /**
   * The pivot returns to the centre, undoing the bottom pivot that createAnimator set.
   */
  override fun resetView(view: View) {
    view.alpha = 1f
    view.pivotX = view.measuredWidth / 2f
    view.pivotY = view.measuredHeight / 2f
    view.scaleX = 1f
    view.scaleY = 1f
  }
}
