/*
 * Invalidates the animated view's parent when the animation ends, but only if that parent is a
 * RecyclerView; the start, cancel and repeat callbacks do nothing.
 */
package app.transition

import android.animation.Animator
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class RecyclerInvalidateListener(
  private val view: View
) : Animator.AnimatorListener {
  override fun onAnimationStart(animation: Animator) {}

  override fun onAnimationEnd(animation: Animator) {
    val recycler = view.parent
    if (recycler is RecyclerView) {
      recycler.invalidate()
    }
  }

  override fun onAnimationCancel(animation: Animator) {}

  override fun onAnimationRepeat(animation: Animator) {}
}
