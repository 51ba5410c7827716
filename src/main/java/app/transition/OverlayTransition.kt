/*
 * Keeps a leaving view on screen as a ghost in the scene root's overlay, pinned to the window rect
 * it had when captured, while the new view fades to full opacity. Capture marks only visible views
 * with a non-empty rect, and a transition runs only when both start and end values carry that
 * mark. createAnimator moves the start view into the overlay and offsets it by the gap between its
 * captured rect and where it now sits. It also sets the end view's elevation and translationZ to
 * zero. The end listener restores both values and removes the ghost.
 */
package app.transition

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import androidx.transition.Transition
import androidx.transition.TransitionValues
import app.loading.cancelOnTransitionEnd

class OverlayTransition : Transition() {
    /**
     * A scratch array that getLocationInWindow fills in both capture methods and in
     * createAnimator, so it is reused on every call rather than allocated each time.
     */
    private val locationBuffer = IntArray(2)

    override fun isTransitionRequired(
        startValues: TransitionValues?,
        endValues: TransitionValues?
    ): Boolean {
        return startValues != null && endValues != null && startValues.values.containsKey("android:overlayswitch:visible") && endValues.values.containsKey(
            "android:overlayswitch:visible"
        )
    }

    override fun captureStartValues(values: TransitionValues) {
        val view = values.view

        // Hidden views store no keys, so isTransitionRequired and createAnimator skip them.
        if (view.visibility == View.INVISIBLE || view.visibility == View.GONE) return

        view.getLocationInWindow(locationBuffer)
        // The rect is the scaled size centred in the unscaled bounds: width 100 at scaleX 0.5
        // gives rw 50 and a left edge 25 px right of the window location.
        val rw = view.width * view.scaleX
        val rh = view.height * view.scaleY
        val rl = locationBuffer[0] + (view.width - rw) / 2f
        val rt = locationBuffer[1] + (view.height - rh) / 2f
        val rectInWindow = RectF(rl, rt, locationBuffer[0] + rw, locationBuffer[1] + rh)

        // Zero-sized rects, such as those of views not yet laid out, are not marked visible.
        if (!rectInWindow.isEmpty) {
            values.values["android:overlayswitch:visible"] = true
            values.values["android:overlayswitch:rectInWindow"] = rectInWindow
        }
    }

    override fun captureEndValues(values: TransitionValues) {
        val view = values.view

        if (view.visibility == View.INVISIBLE || view.visibility == View.GONE) return

        view.getLocationInWindow(locationBuffer)
        val rw = view.width * view.scaleX
        val rh = view.height * view.scaleY
        val rl = locationBuffer[0] + (view.width - rw) / 2f
        val rt = locationBuffer[1] + (view.height - rh) / 2f
        val rectInWindow = RectF(rl, rt, locationBuffer[0] + rw, locationBuffer[1] + rh)

        if (!rectInWindow.isEmpty) {
            values.values["android:overlayswitch:visible"] = true
            values.values["android:overlayswitch:rectInWindow"] = rectInWindow
        }
    }

    override fun createAnimator(
        sceneRoot: ViewGroup,
        startValues: TransitionValues?,
        endValues: TransitionValues?
    ): Animator? {
        if (startValues == null || endValues == null || !startValues.values.containsKey("android:overlayswitch:visible") || !endValues.values.containsKey(
                "android:overlayswitch:visible"
            )
        ) {
            return null
        }

        val view = endValues.view
        val elevation = view.elevation
        val translation = view.translationZ
        // The original values wait in locals and come back only in the end listener.
        view.elevation = 0.0F
        view.translationZ = 0.0F

        val ghostView = startValues.view

        // In the overlay the start view draws above the scene content, and its current window
        // position is read back after adding it.
        sceneRoot.overlay.add(ghostView)
        val startRectInWindow = ghostView.run {
            val w = width * scaleX
            val h = height * scaleY
            getLocationInWindow(locationBuffer)
            RectF(
                locationBuffer[0] + (width - w) / 2,
                locationBuffer[1] + (height - h) / 2,
                locationBuffer[0] + w,
                locationBuffer[1] + h
            )
        }

        // This is the rect saved by captureStartValues, which the ghost is moved back onto.
        val endRectInWindow = startValues.values["android:overlayswitch:rectInWindow"] as RectF

        // offset that moves the ghost view back over the rect captured for it
        val (deltaX, deltaY) = run {
            // Example: captured left 100 and width 200, current left 40 and width 100, gives
            // deltaX 60 + 50 = 110.
            val currentX = endRectInWindow.left - startRectInWindow.left +
                (endRectInWindow.width() - startRectInWindow.width()) / 2F

            val currentY = endRectInWindow.top - startRectInWindow.top +
                (endRectInWindow.height() - startRectInWindow.height()) / 2F

            currentX to currentY
        }

        // The offset is added to any translation the view already has rather than replacing it.
        ghostView.translationX += deltaX
        ghostView.translationY += deltaY

        val animator = AnimatorSet().apply {
            // Animates the end view's alpha from its present value up to 1; if it is already 1,
            // nothing visibly changes, but the listener still cleans up.
            play(
                ObjectAnimator.ofFloat(
                    view, View.ALPHA, view.alpha, 1f
                )
            )
            addListener(object : AnimatorListenerAdapter() {
                // Android also calls onAnimationEnd after a cancel, so the restore and the overlay
                // removal run in that case too.
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    view.elevation = elevation
                    view.translationZ = translation
                    sceneRoot.overlay.remove(ghostView)
                }
            })
        }

        cancelOnTransitionEnd(animator)

        return animator
    }
}
