/*
 * Runs a view change as an expand out of, or a collapse into, a target view: the enter path grows
 * startView out of the target's window position, and the exit path shrinks endView back onto it.
 * The target comes from the matching finder lambda, or from getExpandTransitionTarget if the
 * lambda is absent or returns null. Without a target, targetY and height are both 0, so the motion
 * starts or ends at the container's top with a zero-height clip. Both paths drive the clip bounds
 * through clipHeightProperty, which shares clipRect with the enter setup.
 */
package app.transition

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import app.loading.findRootInsets
import app.loading.getDecelerateInterpolator
import changehandler.AnimatedViewChangeHandler

class ClipSlideTransition(
  private val enterTargetFinder: ((startView: View, endView: View) -> View?)? = null,
  private val exitTargetFinder: ((startView: View, endView: View) -> View?)? = null,
) : AnimatedViewChangeHandler() {
  /**
   * One Rect per instance, reused for every clip update in both directions rather than allocated
   * per frame.
   */
  private val clipRect = Rect()

  // Animates the bottom edge of the view's clip bounds.
  private val clipHeightProperty = object : IntProperty<View>("viewClipHeight") {
    override fun setClipHeight(obj: View, height: Int) {
      clipRect.set(0, 0, obj.width, height)
      obj.clipBounds = clipRect
    }

    // Reads 0 when no clip bounds are set, so an unclipped view counts as clipped to zero height.
    override fun get(view: View): Int = view.clipBounds?.bottom ?: 0
  }

  override fun createAnimator(
    container: ViewGroup,
    startView: View?,
    startVisible: Boolean,
    endView: View?,
    isEnter: Boolean
  ): Animator {
    return if (isEnter) {
      AnimatorSet().apply {
        // With startVisible false or either view null, the result is an empty AnimatorSet that
        // animates nothing.
        if (startVisible && startView != null && endView != null) {
          var targetView = enterTargetFinder?.invoke(startView, endView)
          if (targetView == null) {
            targetView = endView.getExpandTransitionTarget()
          }

          // targetY is the target's window Y minus the top value from findRootInsets; a target at
          // window Y 400 with a 24px inset and 80px height gives targetY 376 and height 80.
          val (targetY, height) = if (targetView == null) {
            0f to 0
          } else {
            val insets = endView.findRootInsets()?.top ?: 0
            val location = IntArray(2)
            targetView.getLocationInWindow(location)
            (location[1] - insets).toFloat() to targetView.height

          }

          // Places startView over the target, invisible and clipped to the target's height, before
          // any frame runs; in the example it sits 376px down showing only its top 80px.
          startView.translationY = targetY
          startView.alpha = 0f

          clipRect.set(0, 0, startView.width, height)
          startView.clipBounds = clipRect

          val translateAnimatorSet = AnimatorSet()
          // The target slides up by targetY with the same 250ms duration and interpolator that
          // bring startView down to 0, so both shift by equal amounts on each frame.
          if (targetView != null) {
            translateAnimatorSet.play(
              ObjectAnimator.ofFloat(
                targetView, View.TRANSLATION_Y, 0f, -targetY
              ).setDuration(250L).apply {
                interpolator = getDecelerateInterpolator()
              }
            )
          }
          // Over 250ms startView returns to translation 0 and its clip bottom grows from height to
          // measuredHeight.
          playTogether(
            ObjectAnimator.ofFloat(
              startView, View.TRANSLATION_Y, targetY, 0f
            ).setDuration(250L).apply {

              interpolator = getDecelerateInterpolator()
            },
            ObjectAnimator.ofFloat(
              startView, View.ALPHA, 0f, 1f
            ).setDuration(75L).apply {

              // The fade runs from 35ms to 110ms, so the view is opaque early in the 250ms move.
              startDelay = 35L
            },
            ObjectAnimator.ofInt(
              startView,
              clipHeightProperty,
              height,
              startView.measuredHeight
            ).setDuration(250L).apply {
              interpolator = getDecelerateInterpolator()
            },
            translateAnimatorSet
          )
        }
      }
    } else {
      AnimatorSet().apply {
        if (startView != null && endView != null) {
          // Unlike entering, exiting does not check startVisible; only a null view yields an empty
          // set.
          val targetView = exitTargetFinder?.invoke(startView, endView)
            ?: startView.getExpandTransitionTarget()

          val (targetY, height) = if (targetView == null) {
            0f to 0
          } else {
            val insets = startView.findRootInsets()?.top ?: 0
            val location = IntArray(2)
            targetView.getLocationInWindow(location)
            (location[1] - insets).toFloat() to targetView.height

          }

          val translateAnimatorSet = AnimatorSet().apply {
            if (targetView != null) {
              // The target jumps up by targetY at once and eases back to 0 over 300ms, mirroring
              // the enter motion; its transitionName is also cleared.
              targetView.translationY = -targetY
              targetView.transitionName = null
              play(
                ObjectAnimator.ofFloat(
                  targetView, View.TRANSLATION_Y, -targetY, 0f
                ).setDuration(300L).apply {
                  interpolator = getDecelerateInterpolator()
                }
              )
              // When the target's animation ends, its parent is invalidated if that parent is a
              // RecyclerView.
              addListener(RecyclerInvalidateListener(targetView))
            }
          }

          // endView slides to targetY and its clip shrinks from measuredHeight to height over
          // 300ms, while alpha falls from 150ms to 250ms, so it is invisible for the last 50ms.
          playTogether(
            ObjectAnimator.ofFloat(
              endView, View.TRANSLATION_Y, 0f, targetY
            ).setDuration(300L).apply {
              interpolator = getDecelerateInterpolator()
            },
            ObjectAnimator.ofInt(
              endView,
              clipHeightProperty,
              endView.measuredHeight,
              height
            ).setDuration(300L).apply {
              interpolator = getDecelerateInterpolator()
            },
            ObjectAnimator.ofFloat(
              endView,
              View.ALPHA, 1f, 0f
            ).setDuration(100L).apply {
              interpolator = getDecelerateInterpolator()
              startDelay = 150L
            },
            translateAnimatorSet
          )
        }
      }
    }
  }

  /**
   * Undoes the alpha, translation and clip-bound changes this handler makes on a view.
   */
  override fun resetView(view: View) {
    view.alpha = 1f
    view.translationY = 0f
    view.clipBounds = null
  }
}
