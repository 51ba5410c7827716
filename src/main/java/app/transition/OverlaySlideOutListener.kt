/*
 * Removes the view from the scene root's overlay when its animation ends, whichever way the view
 * moved.
 */
package app.transition

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup

class OverlaySlideOutListener(
  private val sceneRoot: ViewGroup,
  private val view: View
) : AnimatorListenerAdapter() {
  override fun onAnimationEnd(animation: Animator) {
    super.onAnimationEnd(animation)
    sceneRoot.getOverlay().remove(view)
  }
}
