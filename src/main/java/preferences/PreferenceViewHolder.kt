/*
 * Binds one preference item to a recycled row view and picks how to render it from the item's
 * runtime type. bind always unbinds first. renderItem then fills the view, calls the caller's
 * click-setting callback and stores disposables that later remove the click listener and stop
 * switch-state updates. App-services items inflate their child items into a group and render them
 * recursively. The children share this holder's disposables, so one unbind clears the whole row.
 */
package preferences

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ids.LayoutIds
import app.resources.ids.ViewTagKeys
import com.belleto.mobile.core.ui.widget.InformationSettingView
import com.belleto.mobile.core.ui.widget.OnOffSettingView
import functional.util.subscribeBy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables

class PreferenceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Cleared rather than disposed by unbind, so the holder can still accept disposables on the
     * next bind.
     */
    private val disposables = CompositeDisposable()

    fun bind(item: Any, itemView: View, setClickListener: (View, String) -> Unit) {
        // Drops the previous item's subscriptions and click listener before rendering, so a
        // recycled row never keeps reacting to an old item.
        unbind()
        renderItem(item, itemView, setClickListener)
    }

    fun unbind() {
        // Only the root view is cleared here; listeners on nested service views are removed
        // through the actions stored in disposables.
        itemView.setOnClickListener(null)
        disposables.clear()
    }

    fun renderItem(item: Any, view: View, setClickListener: (View, String) -> Unit): Any =
        when (item) {
            is PreferenceItem.Information -> (view as InformationSettingView).run {
                setTitle(resources.getString(item.title))
                setTitleColor(item.titleColor)
                item.content?.let { content -> setContent(resources.getString(content)) }
                item.description?.let { description -> setDescription(resources.getString(description)) }

                setClickListener.invoke(view, item.preferenceId)
                // Registered so that unbind also removes the listener from this view, which may be
                // a nested child rather than itemView.
                disposables.add(Disposables.fromAction {
                    view.setOnClickListener(null)
                })
            }
            is PreferenceItem.OnOff -> (view as OnOffSettingView).run {
                setTitle(resources.getString(item.title))
                setSubtitle(item.subtitle?.let { resources.getString(it) })
                setLoading(item.loading)

                // Each emitted on/off value updates the switch on the main thread until unbind
                // clears the subscription.
                val o = item.isOnStream.observeOn(AndroidSchedulers.mainThread())
                disposables.add(o.subscribeBy(onNext = this::updateSwitch))

                setClickListener.invoke(view, item.preferenceId)
                disposables.add(Disposables.fromAction {
                    view.setOnClickListener(null)
                })
            }
            is PreferenceItem.Separator -> {
                view.findViewById<TextView>(ViewTagKeys.preference_separator_title)?.run {
                    text = resources.getString(item.title)
                }
                Unit
            }
            is PreferenceItem.AppServices -> {
                view.findViewById<ViewGroup>(ViewTagKeys.app_services_preference_group)?.run {
                    // Removes children left by a previous bind, so rebinding does not duplicate
                    // service rows.
                    removeAllViews()
                    item.services.forEach { service ->
                        val viewType = when (service) {
                            is PreferenceItem.Information -> 1
                            is PreferenceItem.OnOff -> 5
                            is PreferenceItem.Separator -> 10
                            is PreferenceItem.AppServices -> 15
                        }

                        val layoutId = when (viewType) {
                            1 -> LayoutIds.preference_information
                            5 -> LayoutIds.preference_on_off
                            10 -> LayoutIds.preference_separator
                            15 -> LayoutIds.preference_app_services
                            else -> throw IllegalStateException("No view holder for viewType=$viewType")
                        }

                        LayoutInflater.from(context)
                            .inflate(layoutId, this, false)
                            .also { serviceView ->
                                addView(serviceView)
                                renderItem(service, serviceView, setClickListener)
                            }
                    }
                }
                view.findViewById<View>(ViewTagKeys.app_services_preference_disabled_group)?.apply {
                    // The disabled overlay is visible exactly when the services are not enabled.
                    visibility = if (item.enabled) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                }
                Unit
            }
            else -> throw IllegalStateException("No rendering defined for $item")
        }
}
