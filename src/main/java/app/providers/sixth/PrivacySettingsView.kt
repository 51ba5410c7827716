/*
 * Shows the privacy settings list in a RecyclerView and turns row and toolbar taps into the
 * streams the presenter binds. An adapter maps view types 1 to 3 to row layouts, and its bind
 * blocks wire click listeners that push Unit into two subjects, which the observe methods hand
 * out. accept forwards each state's rows and diff result to the adapter.
 */
package app.providers.sixth

import analytics.ViewTagKeys
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.BaseView
import app.loader.DividerStrategy
import app.loader.ListItemAdapter
import app.loader.StrategyDividerDecoration
import app.loader.listItemView
import app.loader.sparseArrayOf
import app.loading.DebouncedClickListener
import app.loading.bindView
import app.loading.elevateOnRecyclerScroll
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.belleto.mobile.core.ui.widget.OnOffSettingView
import io.reactivex.Observable
import lv.belleto.mobile.R

class PrivacySettingsView(private val backClicks: Observable<Unit>) : BaseView(), PrivacySettingsInteractor {

    private val toolbar: Toolbar by bindView(R.id.toolbar)
    private val privacySettingsList: RecyclerView by bindView(R.id.privacy_settings_list)

    /**
     * Both streams come from the same factory and emit only when a row's click listener fires.
     * They are created with the view object, so the presenter can subscribe before any row is
     * bound.
     */
    private val dataProcessingPolicyClicks = m9.c_2.create<Unit>()
    private val trackingToggleClicks = m9.c_2.create<Unit>()

    private val adapter = ListItemAdapter(
            delegates = sparseArrayOf(
                    1 to listItemView<Boolean>(R.layout.item_privacy_settings_toggle) { viewState ->

                        val trackingToggle = findView<OnOffSettingView>(R.id.privacy_settings_toggle_preference)

                        trackingToggle.setTextResources(R.string.privacy_settings_tracking_toggle_title, isEnabled = viewState)
                        trackingToggle.setTag(ViewTagKeys.analyticsName, "analytics_tracking")

                        // The listener is set again on every bind and replaces the previous one on
                        // the recycled view.
                        trackingToggle.setOnClickListener(object : DebouncedClickListener() {
                            override fun onDebouncedClick(v: View) {
                                trackingToggleClicks.c(Unit)
                            }
                        })

                        val trackingDisclaimer = findView<TextView>(R.id.privacy_settings_toggle_disclaimer)

                        trackingDisclaimer.setText(R.string.privacy_settings_tracking_toggle_disclaimer)
                    },
                    2 to listItemView<Int>(R.layout.item_list_separator) { item ->
                        findView<TextView>(R.id.list_item_separator_title).setText(item)
                    },
                    3 to listItemView<Unit>(R.layout.item_privacy_settings_gdpr) {
                        view.setOnClickListener(object : DebouncedClickListener() {
                            override fun onDebouncedClick(v: View) {
                                dataProcessingPolicyClicks.c(Unit)
                            }
                        })
                    }
            )
    )

    override fun onViewCreated() {

        with(privacySettingsList) {

            layoutManager = LinearLayoutManager(context)

            // Dividers are chosen by view type and keyed to 2, the group header row.
            addItemDecoration(StrategyDividerDecoration(context, strategy = DividerStrategy.ByViewType(
                    intArrayOf(2)
            )))

            // With no item animator, diff updates redraw rows without change animations.
            itemAnimator = null
            adapter = this@PrivacySettingsView.adapter
        }

        elevateOnRecyclerScroll(toolbar, privacySettingsList)
    }

    override fun accept(viewState: PrivacySettingsViewState) {
        // A state with null items, such as the default one, leaves the list untouched.
        viewState.items?.let { items ->
            adapter.setItems(items)
        }
    }

    override fun observeBackClicks(): Observable<Unit> {
        // Back presses supplied from outside and toolbar navigation taps both reach the same back
        // handler.
        return backClicks.mergeWith(toolbar.navigationClicks())
    }

    override fun observeTrackingToggleClicks(): Observable<Unit> {
        return trackingToggleClicks
    }

    override fun observeDataProcessingPolicyClicks(): Observable<Unit> {
        return dataProcessingPolicyClicks
    }

}
