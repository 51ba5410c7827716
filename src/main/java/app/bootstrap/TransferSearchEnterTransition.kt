/*
 * Builds the push transition into the transfer search screen as a set of four transitions, each
 * bound to a target by a tag string or view id from resources. The toolbar target changes height
 * and the search target changes location over the shared duration, the overview app bar fades out,
 * and the results list enters over its own centre-up duration.
 */
package app.bootstrap

import android.view.View
import android.view.ViewGroup
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionSet
import app.common.navigation.ScreenTransition
import app.network2.belleto.mobile.R
import app.transition.ChangeHeightTransform
import app.transition.ChangeLocationTransform
import app.transition.EnterExitTransform

class TransferSearchEnterTransition : ScreenTransition() {
    override fun createTransition(container: ViewGroup, oldScreen: View?, newScreen: View?, push: Boolean): Transition {
        // Pop transitions throw IllegalStateException, so this class only animates entry into the
        // screen.
        check(push) { "TransferSearchEnterTransition can only be used for push transitions" }

        val resources = container.resources

        val transitionDuration = resources.getInteger(R.integer.transition_duration).toLong()
        val centreUpTransitionDuration = resources.getInteger(R.integer.centre_up_transition_duration).toLong()
        val transferSearchTag = resources.getString(R.string.tag_transfer_search_transition_target)
        val transferSearchToolbarTag = resources.getString(R.string.tag_transfer_search_toolbar_transition_target)
        return TransitionSet().apply {
            addTransition(ChangeHeightTransform()
                .setDuration(transitionDuration)
                .addTarget(transferSearchToolbarTag))
            addTransition(ChangeLocationTransform()
                .setDuration(transitionDuration)
                .addTarget(transferSearchTag))
            // A fixed 20 ms rather than a resource value, so the app bar is gone almost at once
            // while the other targets move.
            addTransition(Fade(Fade.OUT)
                .setDuration(20L)
                .addTarget(R.id.transfer_overview_app_bar_layout))
            addTransition(EnterExitTransform()
                .setDuration(centreUpTransitionDuration)
                .addTarget(R.id.transfer_search_results))
        }
    }
}
