/*
 * Describes how a screen's view is created and found again, and carries the screen's presenter
 * factories and a provider of its view listeners. Each subclass inflates either a layout resource
 * or a fresh FrameLayout into a parent. It tags the result with its node id under
 * LayoutIds.mainContainer and adds it to the parent only when asked. Two layout subclasses also
 * carry a ViewTransition, and one of those a Priority. The companion's factory functions map the
 * names that the screens' modules call onto these subclasses.
 */
package app.common

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.architect.PresenterFactory
import app.resources.ids3.LayoutIds
import app.transition.ViewTransition
import javax.inject.Provider
import androidx.core.view.ViewCompat
import ui.views.findViewByNodeId

/**
 * Sealed, so the four subclasses below are the only kinds; the views provider is kept as given and
 * read back through getViews.
 */
sealed class ViewDetails(
    val presenters: Map<Class<*>, PresenterFactory>,
    private val viewsProvider: javax.inject.Provider<Set<ViewListener>>
) {
    abstract fun findView(rootView: ViewGroup, nodeId: String): ViewGroup
    /**
     * Returns the new view whether or not it was added, so a caller that passes addToParent =
     * false must add it itself.
     */
    abstract fun inflateView(
        into: ViewGroup,
        inflater: LayoutInflater,
        addToParent: Boolean,
        nodeId: String
    ): ViewGroup

    fun getViews(): javax.inject.Provider<Set<ViewListener>> {
        return viewsProvider
    }

    fun getPresenterValues(): Collection<PresenterFactory> {
        return presenters.values
    }

    /**
     * A layout placed in the parent's view, together with its transition; the companion's child
     * function builds it.
     */
    @SuppressLint("ResourceType")
    class ViewDetailsBuilder internal constructor(
        private val layoutId: Int,
        override val transition: ViewTransition = ViewTransition(),
        presenters: Map<Class<*>, PresenterFactory>,
        views: javax.inject.Provider<Set<ViewListener>>
    ) : ViewDetails(presenters, views), HasTransition {

        /** The screen of a kind (app.view.ViewKind), as the onboarding loading's module builds it. */
        constructor(
            kind: app.view.ViewKind,
            presenters: Map<Class<*>, PresenterFactory>,
            views: javax.inject.Provider<out Set<ViewListener>>
        ) : this(kind.layoutResId, ViewTransition(), presenters, javax.inject.Provider<Set<ViewListener>> { views.get() })

        /**
         * The cast throws if the match is not a ViewGroup.
         */
        override fun findView(rootView: ViewGroup, nodeId: String): ViewGroup {
            return findViewByNodeId(rootView, nodeId) as ViewGroup
        }

        override fun inflateView(
            into: ViewGroup,
            inflater: LayoutInflater,
            addToParent: Boolean,
            nodeId: String
        ): ViewGroup {
            // Passing into with attachToRoot = false gives the layout's root layout params from
            // into without adding it, which leaves the adding to addToParent.
            return inflater.inflate(layoutId, into, false).apply {
                // Every subclass tags its view under this same key, so the view of any kind
                // carries its node id.
                setTag(LayoutIds.mainContainer, nodeId)
                if (addToParent) {
                    into.addView(this)
                }
            } as ViewGroup
        }

    }

    /**
     * Builds an empty FrameLayout with a generated id and the node-id tag; FrameLayoutViewFactory
     * below does exactly the same, and the two differ only in which companion functions create
     * them and in this constructor being internal.
     */
    class FrameViewFactory internal constructor(
        presenters: Map<Class<*>, PresenterFactory>,
        views: javax.inject.Provider<Set<ViewListener>>
    ) : ViewDetails(presenters, views) {

        override fun findView(rootView: ViewGroup, nodeId: String): ViewGroup {
            return findViewByNodeId(rootView, nodeId) as ViewGroup
        }

        override fun inflateView(
            into: ViewGroup,
            inflater: LayoutInflater,
            addToParent: Boolean,
            nodeId: String
        ): ViewGroup {
            return createFrameLayout(into).apply {
                setTag(LayoutIds.mainContainer, nodeId)
                if (addToParent) {
                    into.addView(this)
                }
            }
        }

        private fun createFrameLayout(rootView: ViewGroup): ViewGroup {
            val rootFrameLayout = FrameLayout(rootView.context)
            // generateViewId gives an id that does not clash with resource ids, so a frame without
            // a layout still gets a usable id.
            rootFrameLayout.id = ViewCompat.generateViewId()
            return rootFrameLayout
        }
    }

    /**
     * Created by NoLayout and Dialog.
     */
    class FrameLayoutViewFactory(
        presenters: Map<Class<*>, PresenterFactory>,
        views: javax.inject.Provider<Set<ViewListener>>
    ) : ViewDetails(presenters, views) {

        override fun findView(rootView: ViewGroup, nodeId: String): ViewGroup {
            return findViewByNodeId(rootView, nodeId) as ViewGroup
        }

        override fun inflateView(
            into: ViewGroup,
            inflater: LayoutInflater,
            addToParent: Boolean,
            nodeId: String
        ): ViewGroup {
            return createFrameLayout(into).apply {
                setTag(LayoutIds.mainContainer, nodeId)
                if (addToParent) {
                    into.addView(this)
                }
            }
        }

        private fun createFrameLayout(rootView: ViewGroup): ViewGroup {
            val rootFrameLayout = FrameLayout(rootView.context)
            rootFrameLayout.id = ViewCompat.generateViewId()
            return rootFrameLayout
        }
    }

    /**
     * Like ViewDetailsBuilder but also carries a Priority, NORMAL unless given. The companion
     * builds it for the Default overload with a non-null priority, for WithView and for
     * PrioritizedViewDetails.
     */
    @SuppressLint("ResourceType")
    class PriorityLayoutViewFactory(
        val layoutId: Int,
        override val transition: ViewTransition = ViewTransition(),
        val priority: Priority = Priority.NORMAL,
        presenters: Map<Class<*>, PresenterFactory>,
        views: javax.inject.Provider<Set<ViewListener>>
    ) : ViewDetails(presenters, views), HasTransition {

        override fun findView(rootView: ViewGroup, nodeId: String): ViewGroup {
            return findViewByNodeId(rootView, nodeId) as ViewGroup
        }

        override fun inflateView(
            into: ViewGroup,
            inflater: LayoutInflater,
            addToParent: Boolean,
            nodeId: String
        ): ViewGroup {
            return inflater.inflate(layoutId, into, false).apply {
                setTag(LayoutIds.mainContainer, nodeId)
                if (addToParent) {
                    into.addView(this)
                }
            } as ViewGroup
        }
    }

    /**
     * The kinds under the names that the screens' modules give them. Without a layout a view gets
     * a plain frame in its parent (a dialog gets one over the whole screen); a layout without a
     * priority goes into the parent's view (a navigation item's screen); a layout with a priority
     * (Default's is NORMAL unless given as null) is a screen of its own, which takes the place of
     * the screens below it, so that only its views take the back presses.
     */
    companion object {

        /**
         * Wraps the provider so each get() calls the original's get(), turning a Provider<out Set>
         * into the Provider<Set> the subclasses take; nothing is cached.
         */
        private fun Provider<out Set<ViewListener>>.asViews() =
            javax.inject.Provider<Set<ViewListener>> { get() }

        private fun frame(presenters: Map<Class<*>, PresenterFactory>, views: Provider<out Set<ViewListener>>): ViewDetails =
            FrameViewFactory(presenters, views.asViews())

        private fun child(layoutId: Int, transition: ViewTransition, presenters: Map<Class<*>, PresenterFactory>, views: Provider<out Set<ViewListener>>): ViewDetails =
            ViewDetailsBuilder(layoutId, transition, presenters, views.asViews())

        /**
         * StaticViewDetails, Basic, WithoutView, Simple, Embedded, Onboarding and the two-argument
         * Impl and Default give a FrameViewFactory, so these eight names differ only in name.
         */
        fun StaticViewDetails(presenters: Map<Class<*>, PresenterFactory>, views: Provider<out Set<ViewListener>>) = frame(presenters, views)

        fun Basic(presenters: Map<Class<*>, PresenterFactory>, views: Provider<out Set<ViewListener>>) = frame(presenters, views)

        fun WithoutView(presenters: Map<Class<*>, PresenterFactory>, views: Provider<out Set<ViewListener>>) = frame(presenters, views)

        fun Simple(presenters: Map<Class<*>, PresenterFactory>, views: Provider<out Set<ViewListener>>) = frame(presenters, views)

        fun Embedded(presenters: Map<Class<*>, PresenterFactory>, views: Provider<out Set<ViewListener>>) = frame(presenters, views)

        fun Onboarding(presenters: Map<Class<*>, PresenterFactory>, views: Provider<out Set<ViewListener>>) = frame(presenters, views)

        fun Impl(presenters: Map<Class<*>, PresenterFactory>, views: Provider<out Set<ViewListener>>) = frame(presenters, views)

        fun Default(presenters: Map<Class<*>, PresenterFactory>, views: Provider<out Set<ViewListener>>) = frame(presenters, views)

        /**
         * NoLayout and Dialog give a FrameLayoutViewFactory, which builds the same kind of frame.
         */
        fun NoLayout(presenters: Map<Class<*>, PresenterFactory>, views: Provider<out Set<ViewListener>>): ViewDetails =
            FrameLayoutViewFactory(presenters, views.asViews())

        fun Dialog(presenters: Map<Class<*>, PresenterFactory>, views: Provider<out Set<ViewListener>>): ViewDetails =
            FrameLayoutViewFactory(presenters, views.asViews())

        /**
         * A positional call such as Default(id, presenters, views) resolves here, because the
         * overload below needs a ViewTransition as its second argument, and so gets a child with
         * no priority. A call that names layout, presenters and views matches only the overload
         * below and gets a PriorityLayoutViewFactory at NORMAL.
         */
        fun Default(layoutId: Int, presenterFactories: Map<Class<*>, PresenterFactory>, rendererFactories: Provider<out Set<ViewListener>>) =
            child(layoutId, ViewTransition(), presenterFactories, rendererFactories)

        /**
         * The priority decides the kind: null gives a child layout, and any other value gives a
         * PriorityLayoutViewFactory with that priority.
         */
        fun Default(
            layout: Int,
            animationBinding: ViewTransition = ViewTransition(),
            priority: Priority? = Priority.NORMAL,
            presenters: Map<Class<*>, PresenterFactory>,
            views: Provider<out Set<ViewListener>>
        ): ViewDetails = if (priority == null) {
            child(layout, animationBinding, presenters, views)
        } else {
            PriorityLayoutViewFactory(layout, animationBinding, priority, presenters, views.asViews())
        }

        /**
         * Impl, Layout, WithLayout, Custom, Animated, WithTransition and WithTransitions all
         * forward to child with the transition they are given.
         */
        fun Impl(layoutId: Int, transition: ViewTransition, presenters: Map<Class<*>, PresenterFactory>, views: Provider<out Set<ViewListener>>) =
            child(layoutId, transition, presenters, views)

        /** Default under the name the wallet preferences' module calls it by, both optional arguments given. */
        fun ViewDetailsExtended(layout: Int, transition: ViewTransition?, priority: Priority?, presenters: Map<Class<*>, PresenterFactory>, views: Provider<out Set<ViewListener>>): ViewDetails =
            Default(layout, transition ?: ViewTransition(), priority, presenters, views)

        fun Layout(layout: Int, transitions: ViewTransition, presenters: Map<Class<*>, PresenterFactory>, views: Provider<out Set<ViewListener>>) =
            child(layout, transitions, presenters, views)

        fun WithLayout(viewLayoutId: Int, animationDetails: ViewTransition, presenters: Map<Class<*>, PresenterFactory>, views: Provider<out Set<ViewListener>>) =
            child(viewLayoutId, animationDetails, presenters, views)

        /**
         * ViewDetailsBuilder2 and the three-argument WithLayout forward to child with a default
         * transition.
         */
        fun ViewDetailsBuilder2(layoutId: Int, presenters: Map<Class<*>, PresenterFactory>, views: Provider<out Set<ViewListener>>) =
            child(layoutId, ViewTransition(), presenters, views)

        fun WithLayout(layoutId: Int, presenters: Map<Class<*>, PresenterFactory>, views: Provider<out Set<ViewListener>>) =
            child(layoutId, ViewTransition(), presenters, views)

        fun Custom(layoutRes: Int, transitions: ViewTransition, presenters: Map<Class<*>, PresenterFactory>, viewListeners: Provider<out Set<ViewListener>>) =
            child(layoutRes, transitions, presenters, viewListeners)

        fun Animated(layout: Int, transition: ViewTransition, presenters: Map<Class<*>, PresenterFactory>, views: Provider<out Set<ViewListener>>) =
            child(layout, transition, presenters, views)

        fun WithTransition(startLayoutRes: Int, defaultTransition: ViewTransition, presenters: Map<Class<*>, PresenterFactory>, views: Provider<out Set<ViewListener>>) =
            child(startLayoutRes, defaultTransition, presenters, views)

        fun WithTransitions(layoutId: Int, transitionPair: ViewTransition, presenters: Map<Class<*>, PresenterFactory>, views: Provider<out Set<ViewListener>>) =
            child(layoutId, transitionPair, presenters, views)

        /**
         * A screen of its own; by default MEDIUM, as the loading navigation (NavigationLoadingConfig)
         * is, so that one attached while it shows (the session's onboarding intro and tour) stays
         * above the navigation that replaces it.
         */
        fun WithView(
            layoutResId: Int,
            transition: ViewTransition = ViewTransition(),
            listPriority: Priority = Priority.MEDIUM,
            presenters: Map<Class<*>, PresenterFactory>,
            views: Provider<out Set<ViewListener>>
        ): ViewDetails = PriorityLayoutViewFactory(layoutResId, transition, listPriority, presenters, views.asViews())

        /** The layout of its kind in the parent's view. */
        fun CompactBuilder(kind: app.view.ViewKind, presenters: Map<Class<*>, PresenterFactory>, views: Provider<out Set<ViewListener>>) =
            child(kind.layoutResId, ViewTransition(), presenters, views)

        /**
         * Here the priority must be given and the transition is the default one.
         */
        fun PrioritizedViewDetails(layoutResId: Int, priority: Priority, presenters: Map<Class<*>, PresenterFactory>, views: Provider<out Set<ViewListener>>): ViewDetails =
            PriorityLayoutViewFactory(layoutResId, ViewTransition(), priority, presenters, views.asViews())
    }
}
