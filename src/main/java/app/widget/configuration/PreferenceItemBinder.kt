/*
 * Binds a preference row whose container must be an OnOffSettingView. For the dark theme type it
 * sets the title and on/off state from the item. On a debounced click it emits the preference type
 * through the recycler view's preference subject. The click does not change what the row shows; it
 * only reports which preference was tapped.
 */
package app.widget.configuration

import android.view.View
import app.core.factory.WidgetPreferenceType
import app.loader.ListItemViewHolder
import app.loading.DebouncedClickListener
import app.widget.R
import app.widget.configuration.WidgetConfigurationItem.PreferenceItem
import com.belleto.mobile.app.widget.configuration.WidgetConfigurationRecyclerView
import com.belleto.mobile.core.ui.widget.OnOffSettingView

class PreferenceItemBinder(
    private val recyclerView: WidgetConfigurationRecyclerView
) : (ListItemViewHolder<PreferenceItem>, PreferenceItem) -> Unit {

    override fun invoke(listItemView: ListItemViewHolder<PreferenceItem>, item: PreferenceItem) {
        bindPreferenceItem(listItemView, item)
    }

    private fun bindPreferenceItem(listItemView: ListItemViewHolder<PreferenceItem>, item: PreferenceItem) {
        // The cast throws ClassCastException if the row's container view is not an
        // OnOffSettingView.
        val view = listItemView.containerView as OnOffSettingView
        // A type without a branch here leaves the view's text, state and click listener as they
        // were.
        when (item.type) {
            WidgetPreferenceType.DARK_THEME -> {
                view.setTextResources(
                    titleResource = R.string.widget_preference_dark_theme,
                    isEnabled = item.enabled
                )
                view.setOnClickListener(object : DebouncedClickListener() {
                    override fun onDebouncedClick(v: View) {
                        recyclerView.preferenceSubject.accept(item.type)
                    }
                })
            }
        }
    }
}
