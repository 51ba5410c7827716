/*
 * Removes an exiting view from the scene root's overlay once its animation ends; for an entering
 * view it does nothing.
 */
package app.transition

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup

class MoveAwayOverlayListener(
  private val entering: Boolean,
  private val sceneRoot: ViewGroup,
  private val view: View
) : AnimatorListenerAdapter() {
  override fun onAnimationEnd(animation: Animator) {
    super.onAnimationEnd(animation)
    if (!entering) {
      sceneRoot.getOverlay().remove(view)
    }
  }
}
