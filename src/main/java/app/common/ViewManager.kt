/*
 * Keeps two stacks of StackItem entries, one for modal FrameLayoutViewFactory details and one for
 * all other details, and mirrors them into a single Android root view. enter and leave push or
 * remove entries. While a RootViewState exists, they also inflate, attach or animate the matching
 * views through attachView and performTransition. Both stacks are java.util.ArrayDeque used
 * head-first: push, peek and iteration start at the top entry, and addLast puts an entry at the
 * bottom. The root view's attach and detach callbacks create and clear RootViewState,
 * restoreStackTop re-renders the stacks on each attach, and a second attachRoot waits until the
 * current root detaches.
 */
package app.common

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.collection.ArrayMap
import androidx.collection.ArraySet
import app.transition.DefaultTransition
import app.transition.Transition
import java.util.ArrayDeque
import ui.views.findViewByNodeId

/**
 * Manages the stacks of views and modals shown in the root view.
 */
class ViewManager {

    /**
     * Head is the topmost entry. PriorityLayoutViewFactory entries act as roots, and the entries
     * above one, up to the next root, are its children.
     */
    internal val viewStack = ArrayDeque<StackItem>(5)
    /**
     * Modal entries only; restoreStackTop re-attaches them oldest first.
     */
    private val modalStack = ArrayDeque<StackItem>(3)
    /**
     * Non-null only between the root view's attach and detach callbacks; while null, enter and
     * leave still update the stacks but render nothing.
     */
    private var rootState: RootViewState? = null
    /**
     * A removed root with no other root left; the next entering root takes it as the leaving side
     * of its transition, and reset drops it.
     */
    private var pendingRemove: StackItem? = null
    /**
     * Only the latest attachRoot call made while a root is attached is kept; a later call
     * overwrites it.
     */
    private var pendingAttach: PendingRootViewAttach? = null

    /**
     * Attaches the root view. While another root view is still attached, the attach is kept pending
     * until that root view gets detached.
     */
    fun attachRoot(
        rootView: ViewGroup,
        launchAction: String?,
        savedInstanceState: Bundle?,
        window: Window?,
    ) {
        // A second root cannot take over while the first is attached, so the request waits for
        // reset, which runs when the first root detaches.
        if (rootState != null) {
            pendingAttach = PendingRootViewAttach(rootView, launchAction, savedInstanceState, window)
            // A different launch action finishes the activity that owns the current root view;
            // with the same action the request just waits.
            if (launchAction != rootState!!.launchAction) {
                rootState!!.findActivity()?.finish()
            }
            return
        }

        // Tracking rootView attach state, or if it is already attached we can render views immediately
        val listener = object : View.OnAttachStateChangeListener {
            // The state is created first because restoreStackTop returns early without it; entries
            // pushed while no root was attached are rendered here.
            override fun onViewAttachedToWindow(initialRootView: View) {
                // RootState is cleared again when the root view gets detached
                rootState = RootViewState(rootView, launchAction)

                restoreStackTop()

                // Runs after restoreStackTop so the views rebuilt from the stacks exist when the
                // saved window hierarchy state is applied.
                if (window != null && savedInstanceState != null) {
                    savedInstanceState
                        .getBundle("android:viewHierarchyState")
                        ?.let { window.restoreHierarchyState(it) }
                }
            }

            // Removing the listener stops this root from reporting again, and reset clears the
            // state and starts any attach that waited on this root.
            override fun onViewDetachedFromWindow(initialRootView: View) {
                rootView.removeOnAttachStateChangeListener(this)
                reset()
            }
        }

        // addOnAttachStateChangeListener only reports later changes, so an already attached root
        // is handled right away by calling the callback directly.
        if (rootView.windowToken != null) {
            listener.onViewAttachedToWindow(rootView)
        }
        rootView.addOnAttachStateChangeListener(listener)
    }

    /**
     * Attaching view for entry.
     * The returned views are null for an already existing view, otherwise they are the views that have just been
     * created and therefore require lifecycle listeners to be called.
     */
    fun attachView(
        entry: StackItem,
        targetParent: ViewGroup,
        state: RootViewState,
        push: Boolean,
        keepViews: Boolean = false,
    ): AttachResult {
        val details = entry.viewDetails
        val parentGroup = resolveParentGroup(entry, state, targetParent)
        var createdView = (findViewByNodeId(parentGroup, entry.nodeId) as? ViewGroup)

        // An entry already rendered under its parent group is reused, so repeated restores or
        // transitions do not inflate a second copy; views is null because nothing new needs
        // lifecycle calls.
        if (createdView != null) {
            // View already exists in the parent group
            return AttachResult(createdView, parentGroup, false, null)
        } else {
            // push is passed as addToParent; transitions call this with push = false and leave
            // placing the view to the animation.
            createdView = details.inflateView(
                into = parentGroup,
                inflater = state.inflater,
                addToParent = push,
                nodeId = entry.nodeId,
            )
            val listeners = details.getViews().get()
            val root = createdView
            // Attaches listeners and presenters once the new view is in a window and tears them
            // down when it leaves; a view already in a window is handled immediately below.
            val listener = object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(view: View) {
                    // For FrameViewFactory details, listeners are attached to the parent group
                    // instead of the inflated view.
                    val anchorView = if (details is ViewDetails.FrameViewFactory) parentGroup else view
                    listeners.forEach { it.attach(anchorView) }

                    // With keepViews, transitions are completed later by performTransition's
                    // animation end callback rather than on attach.
                    if (!keepViews) {
                        listeners.forEach { it.completeTransitions() }
                    }

                    val entityPresenters = details.presenters
                    // A presenter is looked up by the view's exact class first, then by the first
                    // key class the view is an instance of; when neither matches, checkNotNull
                    // throws IllegalStateException.
                    listeners.forEach { view ->
                        val presenter = entityPresenters[view::class.java] ?: run {
                            // Entity based lookup
                            val presenterClass = entityPresenters.keys.find { it.isInstance(view) }
                            checkNotNull(presenterClass) { "Missing presenter for view = $view" }
                            checkNotNull(entityPresenters[presenterClass])
                        }
                        presenter.attach(view)
                    }
                }

                // The listener removes itself so it runs once; presenters are detached before the
                // listeners are destroyed.
                override fun onViewDetachedFromWindow(view: View) {
                    root.removeOnAttachStateChangeListener(this)

                    details.getPresenterValues().forEach { it.detach() }
                    listeners.forEach { it.destroy() }
                }
            }
            if (root.windowToken != null) {
                listener.onViewAttachedToWindow(root)
            }
            root.addOnAttachStateChangeListener(listener)

            return AttachResult(root, parentGroup, true, listeners)
        }
    }

    /**
     * Clears current state and applies pending attach
     */
    fun reset() {
        // The pending request is copied and the field cleared before attachRoot runs, so the
        // request is used once, and attachRoot, seeing rootState null, attaches instead of
        // queueing it again.
        rootState = null
        pendingRemove = null
        val pendingAttach = pendingAttach
        this.pendingAttach = null
        pendingAttach?.let {
            attachRoot(it.rootView, it.launchAction, it.savedInstanceState, it.window)
        }
    }

    /**
     * Hands out the pending removed root once; later calls get null until leave sets it again.
     */
    fun takePendingRemove(): StackItem? = pendingRemove.also { pendingRemove = null }

    /**
     * Finds the group an entry's view belongs in: roots use the given group and modals use the
     * root view. Children use the view of the stack entry named by directParentWithViewNodeId,
     * falling back to the given group when that view is not found. Throws when no stack entry has
     * that node id.
     */
    fun resolveParentGroup(
        entry: StackItem,
        state: RootViewState,
        parentGroup: ViewGroup,
    ): ViewGroup {
        val details = entry.viewDetails
        return when (details) {
            is ViewDetails.PriorityLayoutViewFactory -> parentGroup
            is ViewDetails.FrameLayoutViewFactory -> state.rootView
            else -> {
                val parentGroupEntry = viewStack.find { it.nodeId == entry.directParentWithViewNodeId }
                checkNotNull(parentGroupEntry) {
                    "Item parent is not in stack"
                }

                (findViewByNodeId(parentGroup, parentGroupEntry.nodeId) as? ViewGroup) ?: parentGroup
            }
        }
    }

    /**
     * Walks the stack top-down to pick the entry that a new root of the given priority goes on top
     * of. A higher-priority root whose nodeId differs from previousRootViewNodeId is skipped and
     * clears the candidate. The first root that is not skipped returns the first child seen since
     * the last skip, or itself if there is none. Example, top-down [c1, R3, c2, R1] with priority
     * 2: c1 becomes the candidate, R3 clears it, c2 becomes the candidate, and R1 returns c2. Null
     * means no root qualified.
     */
    fun findInsertionPoint(
        stack: ArrayDeque<StackItem>,
        rootViewState: Priority,
        previousRootViewNodeId: String,
    ): StackItem? {
        var enclosingEntry: StackItem? = null

        stack.forEach { entry ->
            val details = entry.viewDetails
            if (details is ViewDetails.PriorityLayoutViewFactory) {
                if (details.priority > rootViewState && previousRootViewNodeId != entry.nodeId) {
                    enclosingEntry = null
                    // return@forEach only moves to the next entry; the return below leaves the
                    // whole function because forEach is inline.
                    return@forEach
                }

                return enclosingEntry ?: entry
            }

            if (enclosingEntry == null) {
                enclosingEntry = entry
            }
        }

        return null
    }

    fun getModalStackEntries(): ArrayDeque<StackItem> = modalStack

    /**
     * Returns false for modals. Otherwise scans top-down and returns true only when a root entry
     * is met before these details, and false when the details come first or the stack ends.
     */
    private fun isViewVisible(details: ViewDetails): Boolean { return when (details) {
        is ViewDetails.FrameLayoutViewFactory -> false
        else -> {
            // Outer-most views appear first in traversal - when a root view is reached, we know that the provided view is visible
            for (viewStackEntry in viewStack) {
                val entryDetails = viewStackEntry.viewDetails
                when {
                    // Identity comparison, so only this very details object matches.
                    entryDetails === details -> return false
                    entryDetails is ViewDetails.PriorityLayoutViewFactory -> {
                        // We found entering root view, this view will be visible
                        return true
                    }
                    else -> {
                        // Either parent view or any view overlaying provided view
                    }
                }
            }

            false
        }
    } }

    /**
     * Stops the presenters and removes the entry. If a root view is attached, a removed root
     * either transitions back to the next root or becomes pendingRemove. When isViewVisible was
     * false, a HasTransition entry runs its pop transition and any other entry gets
     * DefaultTransition.
     */
    fun leave(leaving: ViewDetails) {
        leaving.getPresenterValues().forEach { it.stop() }
        // Computed before removeEntry because it scans the stack for this very entry.
        val visible = isViewVisible(leaving)

        // Details not found in their stack end the call here, after their presenters were already
        // stopped.
        val removedEntry = leaving.let { removeEntry(it) } ?: return
        val top = removedEntry.first
        val removedItem = removedEntry.second

        this.rootState?.also { rootState ->
            // Leaving root view has to be removed from the stack or it has to be hidden
            if (leaving is ViewDetails.PriorityLayoutViewFactory) {
                // Top view changed
                val topmostRootView = getTopRootEntry()

                // top is false when other entries sat above the removed root.
                if (!top) {
                    // View removed but not on top

                    if (topmostRootView == null) {
                        val parentNodeId = removedItem.nodeId
                        // With no root left, a remaining child still naming the removed root as
                        // its parent breaks the rule this exception states.
                        if (viewStack.any { it.directParentWithViewNodeId == parentNodeId }) {
                            throw IllegalStateException("Last leaving root view must always be removed after its children are removed\n\tRemovedItem=$removedItem\n\tstack=$viewStack")
                        }
                    }

                    // The removed root has no view under the current root view, so there is
                    // nothing to animate.
                    if ((findViewByNodeId(rootState.rootView, removedItem.nodeId) as? ViewGroup) == null) {
                        // Different root views
                        return
                    }

                    if (topmostRootView != null) {
                        val transition = topmostRootView.viewDetails as? HasTransition
                        // A cache entry under the top root's transition key means its transition
                        // has not ended, so no second one is started.
                        if (transition?.transition?.key?.let { rootState.transitionCache.containsKey(it) } == true) {
                            // Transition is in progress
                            return
                        }
                    }
                }

                // The next root becomes the entering side of a pop transition and gets back the
                // hierarchy state saved when it was covered.
                if (topmostRootView != null) {
                    // All views on top of topmostRootView must be attached again
                    val topmostRootItem = topmostRootView.viewDetails

                    performTransition(
                        rootState = rootState,
                        entering = topmostRootView,
                        viewState = topmostRootView.savedState,
                        leaving = removedItem,
                        push = false,
                        callback = { enteringRootView ->
                            val viewStackEntries = ArrayDeque<StackItem>()
                            for (viewStackEntry in viewStack) {
                                if (viewStackEntry.viewDetails === topmostRootItem) {
                                    break
                                }

                                // push reverses the children above the new top root, so the one
                                // nearest the root is attached first and each parent exists before
                                // the entries above it. Example: top-down [c2, c1, R] gives [c1,
                                // c2].
                                viewStackEntries.push(viewStackEntry)
                            }

                            val views = viewStackEntries
                                .mapNotNull { viewToAttach ->
                                    val attachResult = attachView(
                                        entry = viewToAttach,
                                        targetParent = enteringRootView,
                                        state = rootState,
                                        push = true,
                                        keepViews = true,
                                    )
                                    // Entries already rendered return null views and drop out; the
                                    // rest join one set whose transitions complete when the
                                    // animation ends.
                                    attachResult.views
                                }
                            views.flatMapTo(ArraySet<ViewListener>()) { it }
                        },
                    )
                } else {
                    // No root is left to show, so the next entering root animates this one out.
                    pendingRemove = removedItem
                }
            } else if (leaving is HasTransition) {
                if (!visible) {
                    performTransition(
                        rootState = rootState,
                        leaving = removedItem,
                        entering = null,
                        push = false,
                    )
                }
            } else if (!visible) {
                // Views without a transition are animated out of their parent group by
                // DefaultTransition.
                val topmostParent = resolveParentGroup(removedItem, rootState, rootState.rootView)
                val removedView = (findViewByNodeId(rootState.rootView, removedItem.nodeId) as? ViewGroup)
                DefaultTransition.animate(
                    topmostParent,
                    null,
                    removedView,
                    false,
                )
            }
        }
    }

    /**
     * Checks the stack invariants, starts the presenters and pushes an entry. When pushEntry
     * reports it on top and a root view is attached, the entry is rendered. Roots go through a
     * transition from the previous or pending removed root, HasTransition details through a push
     * transition, and others through plain attachView.
     */
    fun enter(
        entering: ViewDetails,
        nodeId: String,
        directParentWithViewNodeId: String,
        rootViewParentNodeId: String,
        closestRootViewNodeId: String,
    ) {
        val topmostRootView = getTopRootEntry()
        val pendingRemove = pendingRemove
        val isRemoving = pendingRemove != null

        // Entering root view invariants
        if (entering is ViewDetails.PriorityLayoutViewFactory) {
            // Fails only when a top root and a pending remove both exist; having neither, as for
            // the first root, passes.
            check(
                topmostRootView == null && !isRemoving || (topmostRootView != null).xor(isRemoving),
            ) {
                "While pushing root view to stack there must either be at least one previous root view or pending remove, but not both at once\n\tTopmostRootView=$topmostRootView\n\tPendingRemove=$pendingRemove\n\tEntering=$entering"
            }
        } else if (entering is ViewDetails.FrameLayoutViewFactory) {
            // No checks, modals can appear on top of anything
        } else {
            // Entering child view invariants
            check(topmostRootView != null && !isRemoving) { "While pushing non-root view to stack there must be at least one previous root view in stack and there can't be any pending removes\n\tTopmostRootView=$topmostRootView\n\tPendingRemove=$pendingRemove\n\tEntering=$entering" }
        }

        entering.getPresenterValues().forEach { it.start() }
        // A presenter that is no longer attached after start keeps the entry from ever being
        // pushed.
        if (entering.getPresenterValues().any { !it.isAttached() }) {
            Log.d("ViewManager", "Node got detached before anything got rendered")
            return
        }

        val entry = pushEntry(
            entering = entering,
            previousRootEntry = topmostRootView,
            nodeId = nodeId,
            directParentWithViewNodeId = directParentWithViewNodeId,
            rootViewParentNodeId = rootViewParentNodeId,
            closestRootViewParentNodeId = closestRootViewNodeId,
        )

        // false means the entry was placed below the top, so nothing is rendered now.
        if (!entry.first) return
        val enteringEntry = entry.second

        rootState?.let { rootState ->
            when (entering) {
                is ViewDetails.PriorityLayoutViewFactory -> {
                    // With no top root, the leaving side is the pending removed root, taken and
                    // cleared here; push is then false, so that root's pop transition runs.
                    val topmostChangeForTransition =
                        if (topmostRootView == null) takePendingRemove() else topmostRootView
                    val transitionResult = performTransition(
                        rootState = rootState,
                        entering = enteringEntry,
                        leaving = topmostChangeForTransition,
                        push = !isRemoving,
                    )
                    // State is returned only for a push; leave restores it when this root becomes
                    // top again.
                    topmostRootView?.savedState = transitionResult.second
                }
                is HasTransition -> {
                    performTransition(
                        rootState = rootState,
                        entering = enteringEntry,
                        leaving = null,
                        push = true,
                    )
                }
                else -> {
                    attachView(
                        entry = enteringEntry,
                        targetParent = rootState.rootView,
                        state = rootState,
                        push = true,
                    )
                }
            }
        }
    }

    /**
     * Puts newEntry directly on top of enclosingEntry and keeps the order of everything above it.
     * Example: top-down [c1, R3, c2, R1] with c2 becomes [c1, R3, new, c2, R1].
     */
    private fun insertBefore(
        stack: ArrayDeque<StackItem>,
        enclosingEntry: StackItem?,
        newEntry: StackItem,
    ) {
        // Entries above enclosingEntry move to temp, where push reverses them, so pushing temp
        // back in iteration order restores their order.
        if (enclosingEntry != null) {
            val temp = ArrayDeque<StackItem>(stack.size)
            val iterator = stack.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                if (entry === enclosingEntry) {
                    // Pop everything up to enclosingEntry
                    break
                }

                iterator.remove()
                temp.push(entry)
            }

            // If enclosingEntry is not in the stack, the loop empties it and the new entry ends up
            // below all moved entries.
            stack.push(newEntry)
            temp.forEach { stack.push(it) }
        } else {
            // Otherwise, put at the bottom of the stack
            stack.addLast(newEntry)
        }
    }

    /**
     * Creates the StackItem and places it. Modals go on modalStack, and roots go on top or below a
     * higher-priority root. Children go above their root parent's children. The Boolean tells
     * enter whether to render the entry now.
     */
    private fun pushEntry(
        entering: ViewDetails,
        previousRootEntry: StackItem?,
        nodeId: String,
        directParentWithViewNodeId: String,
        rootViewParentNodeId: String,
        closestRootViewParentNodeId: String,
    ): Pair<Boolean, StackItem> {
        val entry = StackItem(
            viewDetails = entering,
            nodeId = nodeId,
            directParentWithViewNodeId = directParentWithViewNodeId,
        )

        return if (entering is ViewDetails.FrameLayoutViewFactory) {
            modalStack.push(entry)

            true to entry
        } else {
            val stack = viewStack
            if (entering is ViewDetails.PriorityLayoutViewFactory) {
                if (previousRootEntry != null) {
                    // Resolve destination view for the new root view

                    val rootState = entering.priority
                    val topmostRootState = (previousRootEntry.viewDetails as ViewDetails.PriorityLayoutViewFactory).priority
                    // A root whose closest root parent is not the top root and whose priority is
                    // lower than the top root's goes below it. Example: with the top root at
                    // priority 3, an entering priority 1 root under another parent is inserted and
                    // not rendered.
                    if (closestRootViewParentNodeId != previousRootEntry.nodeId && rootState < topmostRootState) {
                        insertBefore(stack, findInsertionPoint(stack, rootState, closestRootViewParentNodeId), entry)

                        return false to entry
                    } else {
                        // Place on top
                    }
                } else {
                    // With no previous root but entries still in the stack, the new root goes to
                    // the bottom.
                    if (stack.isNotEmpty()) {
                        stack.addLast(entry)

                        return true to entry
                    }
                }

                stack.push(entry)

                return true to entry
            } else {
                // Child view
                checkNotNull(previousRootEntry)
                if (rootViewParentNodeId == previousRootEntry.nodeId) {
                    // Top parent - push directly
                    stack.push(entry)

                    return true to entry
                }

                // Entries above the root named by rootViewParentNodeId are moved to temp.
                val temp = ArrayDeque<StackItem>(stack.size)

                val iterator = stack.iterator()
                while (iterator.hasNext()) {
                    val e = iterator.next()
                    if (e.nodeId == rootViewParentNodeId) {
                        // Stop at the parent
                        break
                    }

                    iterator.remove()
                    temp.push(e)
                }

                // Detect parent of new item in stack and push on top of it
                if (stack.isEmpty()) {
                    // The loop emptied the stack, so no entry has that node id.
                    throw IllegalStateException("No matching parent found when pushing $entering")
                }

                var pushed = false
                // Entries are pushed back in their order, and the new entry goes just before the
                // first root among them. Example: top-down [R2, c1, R1] with parent R1 becomes
                // [R2, new, c1, R1].
                temp.forEach {
                    if (!pushed && it.viewDetails is ViewDetails.PriorityLayoutViewFactory) {
                        stack.push(entry)
                        pushed = true
                    }

                    stack.push(it)
                }
                // No root was moved, so the new entry ends on top.
                if (!pushed) {
                    stack.push(entry)
                }
            }

            return false to entry
        }
    }

    /**
     * Removes the entry whose details equal forDetails from the stack chosen by its type. Reports
     * whether it was the head, or returns null when nothing matched.
     */
    private fun removeEntry(forDetails: ViewDetails): Pair<Boolean, StackItem>? {
        val stack = if (forDetails is ViewDetails.FrameLayoutViewFactory) modalStack else viewStack

        // Stays true only for the first entry checked.
        var top = true
        val iterator = stack.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val found = entry.viewDetails == forDetails
            if (top) {
                if (found) {
                    iterator.remove()
                    return top to entry
                }

                top = false
            } else if (found) {
                iterator.remove()
                return top to entry
            }
        }

        return null
    }

    /**
     * Ensuring stack top is shown
     */
    fun restoreStackTop() {
        val rootState = rootState ?: return

        val stackTop = viewStack.peek()
        if (stackTop != null) {
            // With a child on top, the top root is rendered first and the children above it are
            // added into its view; a root on top is rendered alone.
            if (stackTop.viewDetails !is ViewDetails.PriorityLayoutViewFactory) {
                val topRootView = getTopRootEntry()
                    ?: throw IllegalStateException("Stack top is inconsistent - no top view; stack=$viewStack")

                val topRootItem = topRootView.viewDetails
                val parentGroup = attachView(
                    entry = topRootView,
                    targetParent = rootState.rootView,
                    state = rootState,
                    push = true,
                ).enteringRootView

                // As in leave, temp reverses the children so parents are attached before the
                // entries above them.
                val temp = ArrayDeque<StackItem>()
                val iterator = viewStack.iterator()
                while (iterator.hasNext()) {
                    val entry = iterator.next()
                    if (entry.viewDetails === topRootItem) {
                        break
                    }

                    temp.push(entry)
                }

                // Results are unused; attachView reuses existing views, so repeated restores
                // render nothing twice.
                val ignored = temp.map { attachView(it, parentGroup, rootState, true) }
            } else {
                attachView(stackTop, rootState.rootView, rootState, true)
            }
        }

        // descendingIterator starts at the oldest modal, so newer modals are added after older
        // ones.
        val reverseIterator = modalStack.descendingIterator()
        while (reverseIterator.hasNext()) {
            attachView(reverseIterator.next(), rootState.rootView, rootState, true)
        }
    }

    /**
     * Returns the first root found from the top, or null when the stack holds none.
     */
    fun getTopRootEntry(): StackItem? {
        viewStack.forEach {
            val topmostItem = it.viewDetails
            if (topmostItem is ViewDetails.PriorityLayoutViewFactory) {
                return it
            }
        }

        return null
    }

    /**
     * Runs a push or pop transition under the root view. It records the push transition in
     * transitionCache and attaches the entering view without completing its listeners'
     * transitions. It saves the leaving hierarchy when pushing, then animates. Returns the
     * entering view if just created, plus that saved state.
     */
    private fun performTransition(
        rootState: RootViewState,
        entering: StackItem?,
        viewState: SparseArray<Parcelable>? = null,
        leaving: StackItem?,
        push: Boolean,
        callback: (ViewGroup) -> Set<ViewListener>? = { null },
    ): Pair<ViewGroup?, SparseArray<Parcelable>?> {
        // A push needs an entering entry and a pop needs a leaving one. The casts below throw
        // unless the details are HasTransition.
        if (push) {
            checkNotNull(entering) { "Entering transition cannot be null when pushing views" }
        } else {
            checkNotNull(leaving) { "Leaving view cannot be null when popping views" }
        }

        val transition = if (push) {
            val entering = entering!!
            val transition = (entering.viewDetails as HasTransition).transition
            val transitionName = transition.key
            val pushTransition = transition.pushTransition
            // The push transition stays cached until its animation ends, which leave reads as a
            // transition in progress.
            rootState.transitionCache[transition.key] = pushTransition
            if (leaving != null) {
                val removingTransitionData = (leaving.viewDetails as HasTransition).transition
                // Pushing over a leaving root finishes that root's cached transition if it is
                // still running.
                rootState.transitionCache.remove(removingTransitionData.key)?.finish()
            }

            transitionName to pushTransition
        } else {
            val transition = (leaving!!.viewDetails as HasTransition).transition
            val transitionName = transition.key
            val popTransition = transition.popTransition
            // A pop cancels the leaving entry's own transition if it is still running.
            rootState.transitionCache.remove(transition.key)?.cancel()

            transitionName to popTransition
        }

        // Null when there is no leaving entry or its view is not under the root view.
        val leavingView = leaving?.let { findViewByNodeId(rootState.rootView, it.nodeId) as? ViewGroup }

        val transitionContainer: ViewGroup
        var enteringRootView: ViewGroup? = null
        var containerViews: Set<ViewListener>? = null
        if (entering != null) {
            // push = false leaves placing the view to the animation, and keepViews = true delays
            // completing listener transitions until the animation ends.
            val enteringResult = attachView(
                entry = entering,
                targetParent = rootState.rootView,
                state = rootState,
                push = false,
                keepViews = true,
            )
            val parent = enteringResult.enteringRootView
            transitionContainer = enteringResult.transitionContainer
            // An entering view that already existed is passed to the animation as null, and state
            // is not restored into it.
            enteringRootView = if (enteringResult.isNewView) parent else null
            containerViews = enteringResult.views

            // Views attached by the callback join the set completed at the animation's end; either
            // set may be null.
            val callbackViews = callback(parent)
            if (containerViews != null && callbackViews != null) {
                containerViews = containerViews + callbackViews
            } else if (containerViews == null) {
                containerViews = callbackViews
            }

            // Restore the saved state of a newly created entering root view
            if (viewState != null && enteringRootView != null) {
                enteringRootView.restoreHierarchyState(viewState)
            }
        } else {
            // Primary view is leaving, get the parent container
            val parent = leavingView?.parent as? ViewGroup

            // Fall back to the root view when the leaving view has no parent group
            transitionContainer = parent ?: rootState.rootView
        }

        // Only the leaving view hierarchy is saved, and only when pushing
        val leavingViewHierarchyState =
            leavingView.takeIf { push }
                ?.let {
                    SparseArray<Parcelable>().also(it::saveHierarchyState)
                }

        // The end callback removes the key, so leave no longer sees a transition in progress, then
        // completes transitions on every collected listener.
        transition.second.animate(transitionContainer, enteringRootView, leavingView, push) {
            rootState.transitionCache.remove(transition.first)
            containerViews?.forEach(ViewListener::completeTransitions)
        }

        return enteringRootView to leavingViewHierarchyState
    }

    /**
     * enteringRootView is the found or created view and transitionContainer is its parent group;
     * views is null for a reused view.
     */
    data class AttachResult(
        val enteringRootView: ViewGroup,
        val transitionContainer: ViewGroup,
        val isNewView: Boolean,
        val views: Set<ViewListener>?,
    )

    internal data class PendingRootViewAttach(
        val rootView: ViewGroup,
        val launchAction: String?,
        val savedInstanceState: Bundle?,
        val window: Window?,
    )

    /**
     * State owned by current rootView
     */
    class RootViewState(val rootView: ViewGroup, val launchAction: String?) {
        /**
         * Taken from the root view's context, so views are inflated with that context.
         */
        val inflater: LayoutInflater =
            rootView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        /**
         * Transitions by key, from a push until its animation ends or a later transition finishes
         * or cancels it.
         */
        val transitionCache = ArrayMap<String, Transition>(5)

        /**
         * Unwraps ContextWrapper base contexts until an Activity is found, returning null if the
         * chain ends first.
         */
        fun findActivity(): Activity? {
            var context = rootView.context
            while (context is ContextWrapper) {
                if (context is Activity) {
                    return context
                }

                context = context.baseContext
            }

            return null
        }
    }
}
