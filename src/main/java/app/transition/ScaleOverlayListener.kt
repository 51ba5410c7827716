/*
 * Once its animation ends, an exiting view is taken off the scene root's overlay; an entering view
 * is left alone.
 */
package app.transition

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup

class ScaleOverlayListener(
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
