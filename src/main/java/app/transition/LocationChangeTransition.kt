/*
 * The o and s methods record each visible view's scale-adjusted bounds in window coordinates as a
 * RectF under one key, and skip empty rects. The x method moves the start view into the scene
 * root's overlay and shifts it back onto its captured rect. It then plays eight animators
 * together. The end view moves from the start rect's centre offset to zero along endPath, scales
 * from the start-to-end size ratio up to 1, and fades in. Meanwhile the start view follows
 * startPath, scales toward the inverse ratio, and fades out. The overlay copy is removed when the
 * set ends.
 */
package app.transition

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import app.loading.cancelOnTransitionEnd
import q1.m_2
import q1.s_2

/**
 * Transition for animating between views for different screens, or views in different
 * locations, based on the view's position in window coordinates.
 * Uses the transition's path motion to decide the interpolation path when animating views.
 */
class LocationChangeTransition(
  private val elevate: Boolean = false,
  private val suppressTransitionName: Boolean = false
) : m_2() {

  /**
   * A scratch array shared by o, s and x; getLocationInWindow overwrites it, so each reading is
   * valid only right after that call.
   */
  private val locationBuffer = IntArray(2)

  override fun o(transitionValues: s_2) {
    val target = transitionValues.b
    if (target.visibility != View.GONE) {
      val values = transitionValues.a

      // Capture the view location and apply scaling
      target.getLocationInWindow(locationBuffer)
      val scaledWidth = target.width * target.scaleX
      val scaledHeight = target.height * target.scaleY

      val left = (target.width - scaledWidth) / 2 + locationBuffer[0]
      val top = (target.height - scaledHeight) / 2 + locationBuffer[1]
      val right = locationBuffer[0] + scaledWidth
      val bottom = locationBuffer[1] + scaledHeight

      // Save scaled positions as a rect
      val rect = RectF(left, top, right, bottom)

      // A view of zero width gives equal left and right, which makes the rect empty; nothing is
      // stored, and x then returns null for that view.
      if (!rect.isEmpty) {
        values[PROPNAME_WINDOW_RECT] = rect
      }
    }
  }

  /**
   * Repeats the o capture for the end state, so both records are measured the same way and can be
   * compared directly.
   */
  override fun s(transitionValues: s_2) {
    val target = transitionValues.b
    if (target.visibility != View.GONE) {
      val values = transitionValues.a

      // Capture the view location and apply scaling
      target.getLocationInWindow(locationBuffer)
      val scaledWidth = target.width * target.scaleX
      val scaledHeight = target.height * target.scaleY

      val left = (target.width - scaledWidth) / 2 + locationBuffer[0]
      val top = (target.height - scaledHeight) / 2 + locationBuffer[1]
      val right = locationBuffer[0] + scaledWidth
      val bottom = locationBuffer[1] + scaledHeight

      // Save scaled positions as a rect
      val rect = RectF(left, top, right, bottom)

      if (!rect.isEmpty) {
        values[PROPNAME_WINDOW_RECT] = rect
      }
    }
  }

  override fun x(
    sceneRoot: ViewGroup,
    startValues: s_2?,
    endValues: s_2?
  ): Animator? {
    // Without a stored rect on both sides there is nothing to interpolate between, so the change
    // is left unanimated.
    if (startValues == null || endValues == null
      || !startValues.a.containsKey(PROPNAME_WINDOW_RECT)
      || !endValues.a.containsKey(PROPNAME_WINDOW_RECT)) return null

    val endView = endValues.b
    val startView = startValues.b

    val overlay = sceneRoot.overlay
    // Adding a view to a ViewGroupOverlay detaches it from its parent, so the start view now draws
    // above the scene root.
    overlay.add(startView)

    // The start view is measured again after the move, so displayStartRect reflects where it draws
    // now rather than where it was captured.
    startView.getLocationInWindow(locationBuffer)
    val scaledWidth = startView.width * startView.scaleX
    val scaledHeight = startView.height * startView.scaleY

    val left = (startView.width - scaledWidth) / 2 + locationBuffer[0]
    val top = (startView.height - scaledHeight) / 2 + locationBuffer[1]
    val right = locationBuffer[0] + scaledWidth
    val bottom = locationBuffer[1] + scaledHeight

    val displayStartRect = RectF(left, top, right, bottom)

    val startRect = startValues.a[PROPNAME_WINDOW_RECT] as RectF
    val endRect = endValues.a[PROPNAME_WINDOW_RECT] as RectF

    if (elevate) {
      startView.elevation = 0f
    }
    if (suppressTransitionName) {
      endView.transitionName = null
    }

    // Set pivot in center
    endView.pivotX = endView.width / 2f
    endView.pivotY = endView.height / 2f

    // Calculate scale of transition rect
    val scaleX = startRect.width() / endRect.width()
    val scaleY = startRect.height() / endRect.height()

    // Calculate translation path
    val (translationXStart, translationYStart) =
      (startRect.left - displayStartRect.left + (startRect.width() - displayStartRect.width()) / 2) to
        (startRect.top - displayStartRect.top + (startRect.height() - displayStartRect.height()) / 2)
    // This shifts the start view from its overlay position back onto its captured rect. For
    // example, with a captured left of 40, a display left of 10 and equal widths, it moves +30.
    startView.translationX += translationXStart
    startView.translationY += translationYStart

    // This is the distance between the centres of the two rects. With a start at left 0 and width
    // 100 (centre 50) and an end at left 200 and width 200 (centre 300), it gives 0 - 200 +
    // (-100)/2 = -250.
    val (translationXEnd, translationYEnd) =
      (startRect.left - endRect.left + (startRect.width() - endRect.width()) / 2) to
        (startRect.top - endRect.top + (startRect.height() - endRect.height()) / 2)

    val endPath = G().a(translationXEnd, translationYEnd, 0f, 0f)
    // The start view's path begins at its current translation and moves by the opposite of the end
    // offset, so it travels in step with the end view.
    val startPath = G().a(
      startView.translationX,
      startView.translationY,
      startView.translationX - translationXEnd,
      startView.translationY - translationYEnd
    )

    val set = AnimatorSet()
    // With one target value, the start view's scale animates from its current value; a scaleX of
    // 0.5 grows it to 2, matching the end rect's size.
    set.playTogether(
      ObjectAnimator.ofFloat(endView, View.TRANSLATION_X, View.TRANSLATION_Y, endPath),
      ObjectAnimator.ofFloat(endView, View.SCALE_X, scaleX, 1f),
      ObjectAnimator.ofFloat(endView, View.SCALE_Y, scaleY, 1f),
      ObjectAnimator.ofFloat(endView, View.ALPHA, endView.alpha, 1f),
      ObjectAnimator.ofFloat(startView, View.TRANSLATION_X, View.TRANSLATION_Y, startPath),
      ObjectAnimator.ofFloat(startView, View.SCALE_X, 1 / scaleX),
      ObjectAnimator.ofFloat(startView, View.SCALE_Y, 1 / scaleY),
      ObjectAnimator.ofFloat(startView, View.ALPHA, startView.alpha, 0f)
    )
    set.addListener(object : AnimatorListenerAdapter() {
      override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // This also runs after a cancel, so the start view is always taken back out of the
        // overlay.
        overlay.remove(startView)
      }
    })

    this.cancelOnTransitionEnd(set)

    return set
  }

  companion object {
    /**
     * A namespaced key, so the stored rect cannot collide with other values kept in the same map.
     */
    private const val PROPNAME_WINDOW_RECT = "android:changeLocation:rectInWindow"
  }
}
