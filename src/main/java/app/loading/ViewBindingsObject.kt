package app.loading

import android.view.View
import app.common.BaseView
import kotlin.properties.ReadOnlyProperty

/**
 * The view bindings of a BaseView, called by name: each view is looked up under the root view on
 * first access, after attach.
 */
object ViewBindings {

    /**
     * A missing view throws.
     */
    fun <V : View> bindView(view: BaseView, id: Int): ReadOnlyProperty<BaseView, V> = view.bindView(id)

    fun <V : View> bind(view: BaseView, id: Int): ReadOnlyProperty<BaseView, V> = view.bindView(id)

    /**
     * A missing view reads as null.
     */
    fun <V : View> bindOptionalView(view: BaseView, id: Int): ReadOnlyProperty<BaseView, V?> =
        LazyImpl { owner, _ -> owner.rootView.findViewById<V>(id) }
}

/** BaseView.setLightStatusBar in the form that the wallet onboarding's views call it. */
fun setLightStatusBar(view: BaseView) = view.setLightStatusBar()
