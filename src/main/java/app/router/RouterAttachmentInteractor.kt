/*
 * Owns the current root Router and forwards its attachment changes as a stream. Metadata reads and
 * tree visits are pushed onto the main looper: they run inline when the caller is already on it
 * and are posted otherwise.
 */
package app.router

import android.os.Handler
import android.os.Looper
import app.architect.Router
import app.common.ViewDetails
import com.belleto.mobile.architect.business.metadata.NodeMetadata
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import node.BaseViewNode

/**
 * The default trampoline scheduler delivers attachment changes on the thread that emits them.
 */
class RouterAttachmentInteractor(
    private val scheduleAttachmentChangeObservationsOn: Scheduler = Schedulers.trampoline()
) {

    /**
     * This is null until attachRouter is called, and the main-thread reads below treat null as
     * empty or false.
     */
    private var router: Router? = null

    private val mainHandler = Handler(Looper.getMainLooper())
    private val attachmentChanges = m9.c_2.E1<BaseViewNode>()

    /**
     * The previous router is detached before the new one attaches, so only one router feeds
     * attachmentChanges at a time.
     */
    fun attachRouter(router: Router) {
        this.router?.detach()
        this.router = router
        router.attach(attachmentChanges, "", "", "", "")
    }

    fun attachmentChangeStream(): Observable<BaseViewNode> =
        attachmentChanges.observeOn(scheduleAttachmentChangeObservationsOn)

    /**
     * The Maybe emits the root router's metadata, or completes empty if there is no router or no
     * metadata.
     */
    fun rootMetadata() = Maybe.create<NodeMetadata> {
        emitRootMetadata(it)
    }

    private fun emitRootMetadata(emitter: MaybeEmitter<NodeMetadata>) {
        if (Looper.myLooper() == mainHandler.looper) {
            router?.getMetadata()?.run(emitter::onSuccess) ?: emitter.onComplete()
        } else {
            mainHandler.post {
                router?.getMetadata()?.run(emitter::onSuccess) ?: emitter.onComplete()
            }
        }
    }

    /**
     * Visits all trees on main thread
     * @param postOrder if routers should be visited in post order
     * @param detachedOnly if tree visits should happen only for detached entities
     * @param endCallback notified on main thread whether [visitCallback] returned true for any visited router
     */
    fun visitTree(
        postOrder: Boolean = true,
        detachedOnly: Boolean = false,
        endCallback: (Boolean) -> Unit = {},
        visitCallback: (Router) -> Boolean
    ) {
        if (Looper.myLooper() == mainHandler.looper) {
            endCallback(router?.run {
                visitTreeRecursive(postOrder, detachedOnly, visitCallback)
            } ?: false)
        } else {
            mainHandler.post {
                endCallback(router?.run {
                    visitTreeRecursive(postOrder, detachedOnly, visitCallback)
                } ?: false)
            }
        }
    }

    private fun Router.visitTreeRecursive(
        postOrder: Boolean,
        detachedOnly: Boolean,
        visitCallback: (Router) -> Boolean
    ): Boolean {
        // In pre-order (postOrder false), the callback is tried on this router before its
        // children. With detachedOnly set, only routers whose view is a
        // ViewDetails.FrameLayoutViewFactory reach the callback.
        if (!postOrder && (!detachedOnly || view is ViewDetails.FrameLayoutViewFactory) && visitCallback(this)) return true
        // any stops at the first child subtree that returns true, so later siblings are not
        // visited.
        val childResult = children.any { it.visitTreeRecursive(postOrder, detachedOnly, visitCallback) }
        // In post-order, this router's callback runs only if no child returned true. For example,
        // with a root and children A and B, where A returns true, the visits are A, then nothing
        // more, and the result is true.
        return if (childResult) true else postOrder && (!detachedOnly || view is ViewDetails.FrameLayoutViewFactory) && visitCallback(this)
    }
}
