package app.architect

import android.os.Handler
import android.os.Looper
import android.util.Log
import app.common.ViewDetails
import app.common.ViewManager
import app.router.PluginNode
import app.router.RouterInteractor
import com.belleto.mobile.architect.business.metadata.NodeMetadata
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.ArrayDeque
import java.util.UUID
import app.pubsub.c_2
import node.BaseViewNode

/**
 * Node of the router tree: activates its interactor, shows its optional [view] through the
 * view manager and manages the lifecycle of its child routers.
 */
open class Router(
    val interactor: RouterInteractor<*>,
    private val viewManager: ViewManager,
    val view: ViewDetails? = null
) {

    /**
     * Read from any thread before posting, and again on the main looper when the post runs.
     */
    @Volatile
    private var attached = false

    val nodeId = UUID.randomUUID().toString()

    /**
     * This router's node as the type its caller waits for: its interactor, which implements the
     * node interfaces the flows call (the session's CardsView, the navigation's NavigationFlowTarget,
     * a screen's FlowNode).
     */
    @Suppress("UNCHECKED_CAST")
    fun <N> node(): N = interactor as N

    /** node under the name that the not-logged-in cards router asks its dialogs by. */
    @JvmName("interactorAs")
    fun <N> getInteractor(): N = node()

    /**
     * These lateinit ids are set in attach; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var parentNodeId: String

    lateinit var directParentWithViewNodeId: String

    lateinit var rootViewParentNodeId: String

    lateinit var closestRootViewNodeId: String

    private lateinit var attachmentChangeStream: c_2<BaseViewNode>

    private val disposables = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        // add returns false and disposes the argument once the composite is disposed.
        if (!disposables.add(disposable)) {
            Log.d(javaClass.simpleName, "Disposable added after router detach - it will be disposed")
        }
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Changed only inside tasks that run on the main looper.
     */
    val children = ArrayDeque<Router>(2)

    /**
     * Attaches [child] while this router is attached; off the main thread the work is posted to it.
     */
    fun attachChild(child: Router) {
        fun task() {
            children.push(child).also {
                // push inserts at the head, so the newest child comes first; a node with a view
                // becomes the view parent, and a Root view becomes the closest root.
                child.attach(
                    attachmentChangeStream = attachmentChangeStream,
                    parentNodeId = nodeId,
                    directParentWithViewNodeId = if (view != null) nodeId else directParentWithViewNodeId,
                    rootViewParentNodeId = rootViewParentNodeId,
                    closestRootViewNodeId = if (view is ViewDetails.PriorityLayoutViewFactory) nodeId else closestRootViewNodeId
                )
            }
        }

        // Off the main looper, attached is checked again when the post runs, because the router
        // may detach in between; while detached, the call does nothing.
        if (Looper.myLooper() == mainHandler.looper) {
            if (attached) task()
        } else {
            if (attached) mainHandler.post {
                if (attached) {
                    task()
                }
            }
        }
    }

    /**
     * Attaches [child] and returns its interactor.
     */
    fun <R : PluginNode> attachChildAndGet(child: Router): R {
        attachChild(child)
        // When posted, the interactor is returned before the child is attached.
        return child.typedInteractor()
    }

    /**
     * Attaches [child] and detaches all other children.
     */
    fun attachOnlyChild(child: Router) {
        fun task() {
            // On the main looper this nested attach runs at once, so child is already in the deque
            // when the others are filtered out.
            attachChild(child)
            removeChildrenIf { it !== child }
        }

        if (Looper.myLooper() == mainHandler.looper) {
            if (attached) task()
        } else {
            if (attached) mainHandler.post {
                if (attached) {
                    task()
                }
            }
        }
    }

    /**
     * Calls [attachOnlyChild] and returns the interactor of [child].
     */
    fun <R : PluginNode> attachOnlyChildAndGet(child: Router): R {
        attachOnlyChild(child)
        return child.typedInteractor()
    }

    /**
     * Detaches all children; off the main thread the work is posted to it.
     */
    fun detachAllChildren() {
        // Copying and clearing first keeps detach callbacks from changing the deque being
        // iterated.
        fun task() {
            // Children are copied to a new collection and the deque is cleared before they are detached
            ArrayDeque(children).also { children.clear() }.forEach { it.detach() }
        }

        // Not gated on attached, because detach() calls this after clearing attached.
        if (Looper.myLooper() == mainHandler.looper) {
            task()
        } else {
            mainHandler.post {
                task()
            }
        }
    }

    /**
     * Removes and detaches the children matching [predicate]; off the main thread the work is posted to it.
     */
    fun removeChildrenIf(predicate: (Router) -> Boolean) {
        fun task() {
            // Matches are collected first and detached only after the iteration ends.
            val toDetach = ArrayDeque<Router>(children.size)

            with(children.iterator()) {
                while (hasNext()) {
                    next().apply {
                        if (predicate(this)) {
                            remove()
                            toDetach.add(this)
                        }
                    }
                }
            }

            toDetach.forEach { it.detach() }
        }

        if (Looper.myLooper() == mainHandler.looper) {
            task()
        } else {
            mainHandler.post {
                task()
            }
        }
    }

    /**
     * Removes and detaches [child]; off the main thread the work is posted to it.
     */
    fun removeChild(child: Router) {
        fun task() {
            // If child is absent the remove does nothing, but detach still runs.
            children.remove(child)
            child.detach()
        }

        if (Looper.myLooper() == mainHandler.looper) {
            task()
        } else {
            mainHandler.post {
                task()
            }
        }
    }

    fun getMetadata(): NodeMetadata {
        return NodeMetadata(
            interactor = interactor,
            viewDetails = view,
            nodeId = nodeId,
            children = children.takeIf { it.isNotEmpty() }?.map { it.getMetadata() }
        ).apply {
            // Parent links are set after construction; children is null rather than empty for
            // leaves.
            children?.forEach { itChildNode ->
                itChildNode.setParent(this)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <R : PluginNode> typedInteractor(): R = interactor as R

    fun attach(
        attachmentChangeStream: c_2<BaseViewNode>,
        parentNodeId: String,
        directParentWithViewNodeId: String,
        rootViewParentNodeId: String,
        closestRootViewNodeId: String
    ) {
        attached = true

        this.attachmentChangeStream = attachmentChangeStream

        this.parentNodeId = parentNodeId
        this.directParentWithViewNodeId = directParentWithViewNodeId
        // A Root-view node is its own root view parent; for example, child B of Root node A gets
        // A.nodeId.
        this.rootViewParentNodeId = if (view is ViewDetails.PriorityLayoutViewFactory) this.nodeId else rootViewParentNodeId
        this.closestRootViewNodeId = closestRootViewNodeId

        // Passes the resolved this.rootViewParentNodeId, not the parameter.
        view?.let { viewManager.enter(it, nodeId, directParentWithViewNodeId, this.rootViewParentNodeId, closestRootViewNodeId) }

        attachmentChangeStream.c(
            BaseViewNode.PrimaryViewNode(
                interactor = interactor,
                viewDetails = view,
                nodeId = nodeId,
                parentNodeId = parentNodeId
            )
        )

        // Activated last, so the interactor sees every id set and attached true, and can attach
        // children.
        interactor.activate(router = this)
    }

    fun detach() {
        // Cleared first so pending posted attach and withChildren tasks are skipped.
        attached = false

        // Off the main looper this is posted, so children may detach after this interactor
        // deactivates.
        detachAllChildren()

        interactor.deactivate()

        view?.let { viewManager.leave(it) }

        disposables.dispose()

        attachmentChangeStream.c(
            BaseViewNode.SecondaryViewNode(
                interactor = interactor,
                viewDetails = view,
                nodeId = nodeId,
                parentNodeId = parentNodeId
            )
        )
    }

    fun attachChildNow(router: Router) = attachChild(router)

    /** attachChild under the name that a dialog's parent node calls it by. */
    fun attachDialogChild(router: Router) = attachChild(router)

    /** Attaches this child to the router that calls it, in the form the payment request's router calls it. */
    fun Router.attachNow() = this@Router.attachChild(this)

    /** Attaches this child to the router that calls it and gives the child's node (the biometric settings' form). */
    fun <N> Router.attachAsChildNode(): N {
        this@Router.attachChild(this)
        return node()
    }

    fun attachAsChild(router: Router) = attachChild(router)

    /** Attaches this child to the router that calls it (the nearby accounts' router's form). */
    fun Router.attachChildIfNow() = this@Router.attachChild(this)

    /** Attaches this child to the router that calls it as its only child (the others detach). */
    fun Router.attachAsOnlyChild() = this@Router.attachOnlyChild(this)

    fun attachOnlyChildNow(router: Router) = attachOnlyChild(router)

    /**
     * The form with the screen and the router that shows it (pivot) named: pivot attaches screen
     * and detaches its other children.
     */
    fun attachOnlyChildNow(pivot: Router, screen: Router) = pivot.attachOnlyChild(screen)

    /** Detaches the parent's children that the predicate picks (the cards router's form). */
    fun detachChildNow(parent: Router, predicate: (Router) -> Boolean) = parent.removeChildrenIf(predicate)

    /** removeChildrenIf under the name that the cards router calls it by. */
    fun detachChildren(predicate: (Router) -> Boolean) = removeChildrenIf(predicate)

    fun removeChildNow(router: Router) = removeChild(router)

    fun removeChildrenIfNow(predicate: (Router) -> Boolean) = removeChildrenIf(predicate)

    /** Detaches the children that are a [T]. */
    inline fun <reified T> removeChildrenIfNow() = removeChildrenIfNow { it is T }

    fun withInspectingChildren(block: Collection<Router>.() -> Unit) = withChildren { block() }

    /**
     * The same calls with the parent named first.
     */
    companion object {
        fun attachChildNow(parent: Router, child: Router) = parent.attachChild(child)

        fun attachChild(parent: Router, child: Router) = parent.attachChild(child)

        fun attachOnlyChildNow(parent: Router, child: Router) = parent.attachOnlyChild(child)

        fun removeChildNow(parent: Router, child: Router) = parent.removeChild(child)

        fun removeChildrenIfNow(parent: Router, predicate: (Router) -> Boolean) =
            parent.removeChildrenIf(predicate)
    }

    /**
     * block runs only while attached; off the main looper it is posted. It gets the children both
     * as its receiver and as its parameter, as its callers write it either way.
     */
    fun withChildren(block: Collection<Router>.(Collection<Router>) -> Unit) {
        fun task() {
            block(children, children)
        }

        if (Looper.myLooper() == mainHandler.looper) {
            if (attached) task()
        } else {
            if (attached) mainHandler.post {
                if (attached) {
                    task()
                }
            }
        }
    }
}
