/*
 * Animates a view's height between two captured states by rewriting its layout params rather than
 * scaling it. The o and s methods record the height of each view that is not GONE under one shared
 * key, and x compares the two records. When both exist and differ, x pins the end view to the
 * start height, animates the height toward the end value through heightProperty, and writes the
 * end height again when the animator ends.
 */
package app.transition

import android.animation.Animator
import android.animation.ObjectAnimator
import android.util.Property
import android.view.View
import android.view.ViewGroup
import app.loading.cancelOnTransitionEnd
import q1.m_2
import q1.s_2

class HeightChangeTransition : m_2() {

  /**
   * A single HeightProperty instance per transition, shared by every animator that x creates.
   */
  val heightProperty: Property<View, Int> = HeightProperty()

  override fun o(transitionValues: s_2) {
    val view = transitionValues.b
    // A GONE view records nothing, so x returns null for it and the height snaps instead of
    // animating.
    if (view.visibility != View.GONE) {
      val values = transitionValues.a
      values[HEIGHT_PROPERTY_NAME] = view.height
    }
  }

  override fun s(transitionValues: s_2) {
    val view = transitionValues.b
    if (view.visibility != View.GONE) {
      val values = transitionValues.a
      values[HEIGHT_PROPERTY_NAME] = view.height
    }
  }

  override fun x(
    sceneRoot: ViewGroup,
    startValues: s_2?,
    endValues: s_2?
  ): Animator? {
    // No animator is created unless both captures exist and both hold a height.
    if (startValues == null
      || endValues == null
      || !startValues.a.containsKey(HEIGHT_PROPERTY_NAME)
      || !endValues.a.containsKey(HEIGHT_PROPERTY_NAME)
    ) {
      return null
    }

    val startHeight: Int = startValues.a[HEIGHT_PROPERTY_NAME] as Int
    val endHeight: Int = endValues.a[HEIGHT_PROPERTY_NAME] as Int

    // Equal heights, for example 120 and 120, need no animation, so null is returned.
    if (startHeight == endHeight) {
      return null
    }

    val endView = endValues.b
    val layoutParams = endView.layoutParams as ViewGroup.LayoutParams
    // Setting the layout height to the start value first keeps the view from showing its final
    // size before the first animation frame.
    layoutParams.apply { height = startHeight }.also { endView.layoutParams = layoutParams }

    // For example, with a start of 120 and an end of 300, the animator steps through whole pixel
    // heights from 120 to 300.
    val animator = ObjectAnimator.ofInt(endView, heightProperty, startHeight, endHeight)
    animator.addListener(object : Animator.AnimatorListener {
      override fun onAnimationRepeat(animator: Animator) {

      }

      // Android calls onAnimationEnd after a cancel as well, so the end height is applied whether
      // the animation finishes or is cancelled.
      override fun onAnimationEnd(animator: Animator) {
        val endView = endView
        val layoutParams = endView.layoutParams as ViewGroup.LayoutParams
        layoutParams.apply { height = endHeight }.also { endView.layoutParams = layoutParams }
      }

      override fun onAnimationCancel(animator: Animator) {

      }

      override fun onAnimationStart(animator: Animator) {

      }
    })

    this.cancelOnTransitionEnd(animator)

    return animator
  }

  /**
   * The property reads view.height, while setClipHeight writes the value into the layout params
   * and reassigns them so a new layout is requested.
   */
  class HeightProperty : IntProperty<View>("height") {

    override fun get(view: View): Int {
      return view.height
    }

    override fun setClipHeight(view: View, value: Int) {
      val layoutParams = view.layoutParams as ViewGroup.LayoutParams
      layoutParams.apply { height = value }.also { view.layoutParams = layoutParams }
    }
  }

  companion object {
    /**
     * A namespaced key, so this transition's stored height cannot collide with other values kept
     * in the same map.
     */
    private const val HEIGHT_PROPERTY_NAME = "android:changeHeight:height"
  }
}
