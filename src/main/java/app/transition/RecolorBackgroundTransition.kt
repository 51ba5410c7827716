/*
 * Cross-fades a view's solid background color when a transition changes it. Both capture methods
 * store the view's background drawable under one key. createAnimator replaces a missing drawable
 * with a ColorDrawable in Colors.background. It returns null unless both drawables are
 * ColorDrawables with different colors. Otherwise it animates the end drawable's color from the
 * old color to its own.
 */
package app.transition

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.transition.Transition
import androidx.transition.TransitionValues
import app.loading.Colors

class RecolorBackgroundTransition : Transition() {

    /**
     * Its getter reads the drawable's color and setClipHeight writes the given int back as the
     * color; the ObjectAnimator below drives it.
     */
    private val colorProperty = object : IntProperty<ColorDrawable>("colorDrawableColor") {
        override fun get(drawable: ColorDrawable): Int = drawable.color
        override fun setClipHeight(drawable: ColorDrawable, height: Int) {
            drawable.color = height
        }
    }

    override fun captureStartValues(transitionValues: TransitionValues) {
        val view = transitionValues.view
        val background = view.background

        transitionValues.values["android:recolorBackgroundTransition:background"] = background
    }

    override fun captureEndValues(transitionValues: TransitionValues) {
        val view = transitionValues.view
        val background = view.background

        transitionValues.values["android:recolorBackgroundTransition:background"] = background
    }

    override fun createAnimator(
        sceneRoot: ViewGroup,
        startValues: TransitionValues?,
        endValues: TransitionValues?
    ): Animator? {
        if (startValues == null || endValues == null || !startValues.values.containsKey("android:recolorBackgroundTransition:background")) {
            return null
        }

        var fromBackground = startValues.values["android:recolorBackgroundTransition:background"] as? Drawable
        var endDrawable = endValues.values["android:recolorBackgroundTransition:background"] as? Drawable

        // A view with no background is treated as showing Colors.background, so a change to or
        // from a bare view still animates.
        if (fromBackground == null) {
            val fromColor =
                sceneRoot.resources.getColor(Colors.background)
            fromBackground = ColorDrawable(fromColor)
        }

        if (endDrawable == null) {
            val toColor =
                sceneRoot.resources.getColor(Colors.background)
            endDrawable = ColorDrawable(toColor)
        }

        // Gradients, images and other drawables cannot be blended by one color, so no animator is
        // made.
        if (fromBackground !is ColorDrawable || endDrawable !is ColorDrawable) return null

        val fromColor = fromBackground.color
        val toColor = endDrawable.color

        if (fromColor == toColor) {
            return null
        }

        // the new background starts from the old color and is animated to its own one
        endDrawable.color = fromColor

        val animator = ObjectAnimator.ofInt(endDrawable, colorProperty, fromColor, toColor).apply {
            // ArgbEvaluator blends each channel on its own, so black to white passes through mid
            // grey; a plain int blend would carry between channels.
            setEvaluator(ArgbEvaluator())
        }

        return animator
    }
}
