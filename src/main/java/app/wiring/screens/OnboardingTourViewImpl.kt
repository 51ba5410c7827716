/*
 * Shows the onboarding tour as a non-swipeable pager of title and text pages under a Lottie
 * illustration. Animations are preloaded into a cache when the view is created. Each render uses
 * the view state's selected position to choose the page, the animation and the next button label.
 * Clicks from the two buttons and the supplied back stream are exposed as the view's intents.
 */
package app.wiring.screens

import android.util.SparseArray
import android.widget.Button
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.common.BaseView
import app.loader.ListItemAdapter
import app.loader.singleListItemViewType
import app.loader.toListItem
import app.loading.viewBy
import com.jakewharton.rxbinding3.view.clicks
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import io.reactivex.Observable
import kotlin.Unit
import onboarding2.OnboardingTourDetails
import lv.belleto.mobile.R

class OnboardingTourViewImpl(

    /*
     * Screen data set
     */
    private val tourDetails: List<OnboardingTourDetails>,

    /*
     * Back clicks stream
     */
    private val backClicks: Observable<Unit>

) : BaseView(), OnboardingTourView {

    /*
     * Child views
     */
    private val animationView by viewBy<LottieAnimationView>(id = R.id.onboarding_tour_illustration)
    private val viewPager by viewBy<ViewPager2>(id = R.id.onboarding_tour_view_pager)
    private val nextBtn by viewBy<Button>(id = R.id.onboarding_tour_next_btn)
    private val skipBtn by viewBy<Button>(id = R.id.onboarding_tour_skip_btn)
    /*
     * State
     */
    private var isFirstRender = true
    /**
     * Loaded compositions keyed by their raw resource id, filled asynchronously by onViewCreated.
     */
    private val compositions = SparseArray<LottieComposition>()

    private val adapter = ListItemAdapter(
        values = tourDetails.map { it.toListItem() },
        delegates = singleListItemViewType(R.layout.item_onboarding_tour) { details: OnboardingTourDetails ->
            findView<TextView>(R.id.onboarding_tour_title).setText(details.title)
            findView<TextView>(R.id.onboarding_tour_text).setText(details.text)
        }
    )

    override fun onViewCreated() {
        // Preload illustrations
        tourDetails.forEach {
            val animationRes = it.animationRes
            // The listener runs only once loading finishes, so a render before then finds no cache
            // entry.
            LottieCompositionFactory.fromRawRes(context, animationRes).addListener { composition ->
                compositions.put(animationRes, composition)
            }
        }

        // Pages change only through render, so the pager follows the presenter's position.
        with(viewPager) {
            // Disable swiping manually
            isUserInputEnabled = false
            adapter = this@OnboardingTourViewImpl.adapter
        }
    }

    override fun observeDoneClicks(): Observable<Unit> {
        return skipBtn.clicks()
    }

    override fun observeNextClicks(): Observable<Unit> {
        return nextBtn.clicks()
    }

    override fun observePreviousClicks(): Observable<Unit> {
        return backClicks
    }

    override fun render(viewState: OnboardingTourViewState) {

        with(animationView) {
            // A looping page repeats forever, and any other page plays once, since a repeat count
            // of 0 adds no repeats.
            repeatCount = when {
                tourDetails[viewState.selectedPosition].loopAnimation -> LottieDrawable.INFINITE
                else -> 0
            }

            // Try to read preloaded composition
            when (val composition = compositions[tourDetails[viewState.selectedPosition].animationRes]) {
                // On a cache miss, the animation is loaded straight from its resource id.
                null -> setAnimation(tourDetails[viewState.selectedPosition].animationRes)
                else -> setComposition(composition)
            }

            playAnimation()
        }

        // The first render jumps to the page without smooth scrolling, and later renders animate
        // the change, for example from page 0 to page 1.
        viewPager.setCurrentItem(viewState.selectedPosition, isFirstRender.not())
        isFirstRender = false

        nextBtn.
        setText(
            when {
                // On the last page the next button reads as finish.
                viewState.showFinish -> R.string.onboarding_tour_finish
                else -> R.string.onboarding_tour_next
            }
        )
    }
}
