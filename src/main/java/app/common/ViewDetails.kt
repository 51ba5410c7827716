package app.common

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.architect.PresenterFactory
import app.resources.ids3.LayoutIds
import app.transition.ViewTransition
import q0.v_2
import ui.views.findViewByNodeId

/**
 * Each subtype decides how its container view is created and found. The presenters and views
 * provider are shared.
 */
sealed class ViewDetails(
    val presenters: Map<Class<*>, PresenterFactory>,
    private val viewsProvider: javax.inject.Provider<Set<ViewListener>>
) {
    abstract fun findView(rootView: ViewGroup, nodeId: String): ViewGroup
    abstract fun inflateView(
        into: ViewGroup,
        inflater: LayoutInflater,
        addToParent: Boolean,
        nodeId: String
    ): ViewGroup

    /**
     * Returns the provider itself, not a resolved set of views.
     */
    fun getViews(): javax.inject.Provider<Set<ViewListener>> {
        return viewsProvider
    }

    fun getPresenterValues(): Collection<PresenterFactory> {
        return presenters.values
    }

    @SuppressLint("ResourceType")
    class ViewDetailsBuilder internal constructor(
        private val layoutId: Int,
        override val transition: ViewTransition = ViewTransition(),
        presenters: Map<Class<*>, PresenterFactory>,
        viewsProvider: javax.inject.Provider<Set<ViewListener>>
    ) : ViewDetails(presenters, viewsProvider), HasTransition {

        override fun findView(rootView: ViewGroup, nodeId: String): ViewGroup {
            // The cast throws if no view matches or the match is not a ViewGroup.
            return findViewByNodeId(rootView, nodeId) as ViewGroup
        }

        override fun inflateView(
            into: ViewGroup,
            inflater: LayoutInflater,
            addToParent: Boolean,
            nodeId: String
        ): ViewGroup {
            // The parent is passed so layout params resolve, and attachToRoot is false so
            // addToParent alone decides attachment.
            return inflater.inflate(layoutId, into, false).apply {
                // The node id tag is what findView later matches against.
                setTag(LayoutIds.mainContainer, nodeId)
                if (addToParent) {
                    into.addView(this)
                }
            } as ViewGroup
        }

    }

    /**
     * Builds a plain FrameLayout instead of inflating a layout resource.
     */
    class FrameViewFactory internal constructor(
        presenters: Map<Class<*>, PresenterFactory>,
        viewsProvider: javax.inject.Provider<Set<ViewListener>>
    ) : ViewDetails(presenters, viewsProvider) {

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
            // saveHierarchyState skips views without an id, so the generated frame needs one.
            rootFrameLayout.id = v_2.j()
            return rootFrameLayout
        }
    }

    /**
     * Behaves the same as FrameViewFactory but has a public constructor.
     */
    class FrameLayoutViewFactory(
        presenters: Map<Class<*>, PresenterFactory>,
        viewsProvider: javax.inject.Provider<Set<ViewListener>>
    ) : ViewDetails(presenters, viewsProvider) {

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
            rootFrameLayout.id = v_2.j()
            return rootFrameLayout
        }
    }

    @SuppressLint("ResourceType")
    class PriorityLayoutViewFactory(
        val layoutId: Int,
        override val transition: ViewTransition = ViewTransition(),
        val priority: Priority = Priority.NORMAL,
        presenters: Map<Class<*>, PresenterFactory>,
        viewsProvider: javax.inject.Provider<Set<ViewListener>>
    ) : ViewDetails(presenters, viewsProvider), HasTransition {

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
}
