/*
 * Runs on every global layout of the hierarchy root and keeps the feature discovery overlay in
 * step with the anchor view. When the anchor view is gone, it hides any overlay still shown. It
 * also clears the view's disposables, which removes this listener. When the anchor is visible and
 * no overlay root is attached yet, it inflates the overlay into the root. It then routes overlay
 * taps and back clicks to acknowledge the feature key, and shows the overlay at the anchor with
 * the given offsets.
 */
package discovery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import app.loading.ClickGuard.disposeOnDetach
import io.reactivex.rxkotlin.subscribeBy
import com.belleto.mobile.app.discovery.FeatureDiscoveryOverlayView
import lv.belleto.mobile.R

class DiscoveryLayoutListener(
    private val hierarchyRoot: ViewGroup,
    private val anchorViewId: Int,
    private val presenter: DiscoveryViewImpl,
    private val featureKey: String,
    private val xOffset: Int?,
    private val yOffset: Int?
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val anchorView = hierarchyRoot.findViewById<View>(anchorViewId)
        if (anchorView == null) {
            val rootView = presenter
                .view
                .parent as? ViewGroup
                ?: throw IllegalStateException("Root view missing or not a ViewGroup")

            rootView
                .findViewById<FeatureDiscoveryOverlayView>(R.id.feature_discovery_overlay)
                ?.also {
                    // We no longer need to listen to the layout anymore
                    presenter.disposables.clear()

                    val overlayLayout = rootView.findViewById<ViewGroup>(R.id.feature_discovery_root_view)!!
                    it.hide(RemoveOverlayAction(rootView, overlayLayout))
                }
        } else {
            // The overlay root id acts as a marker: this listener fires again on every layout
            // pass, and the check stops a second overlay being inflated while one is attached.
            val anchorViewValid = hierarchyRoot.findViewById<View>(R.id.feature_discovery_root_view) == null &&
                anchorView.visibility == View.VISIBLE

            if (anchorViewValid) {
                val inflater = LayoutInflater.from(hierarchyRoot.context)
                inflater.inflate(R.layout.view_feature_discovery, hierarchyRoot, true)
                val overlayLayout = hierarchyRoot.findViewById<ViewGroup>(R.id.feature_discovery_root_view)!!
                val overlayView = overlayLayout.findViewById<FeatureDiscoveryOverlayView>(R.id.feature_discovery_overlay)!!

                // One acknowledger serves both overlay taps and back clicks, so either reports the
                // same feature key.
                val acknowledger = FeatureKeyAcknowledger(presenter, featureKey)
                overlayLayout.setOnClickListener(ClickDismissListener(acknowledger))
                presenter
                    .backClicks
                    .subscribeBy(onNext = acknowledger)
                    .disposeOnDetach(overlayLayout)

                overlayView.show(anchorView, xOffset, yOffset)
            }
        }

    }

}
