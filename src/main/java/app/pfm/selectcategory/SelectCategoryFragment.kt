/*
 * Shows category headers, expandable category groups and suggested-category chips in a
 * RecyclerView, and turns user taps into observable streams. setupView creates the snackbar
 * controller and attaches the adapter. Each render then passes the items to the adapter and either
 * shows or dismisses an error snackbar. Taps on group headers and chips push resource ids into two
 * relays that the observe methods return. The suggestedCategoriesShown flag carries over between
 * renders, so the automatic scroll to the top happens at most once.
 */
package app.pfm.selectcategory

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.common.BaseView
import app.common2.toFatalError
import app.loader.ListItem
import app.loader.ListItemAdapter
import app.loader.SnackbarController
import app.loader.SnackbarHost
import app.loader.SnackbarMessage
import app.loader.adapterDelegate
import app.loader.sparseArrayOf
import app.loading.DebouncedClickListener
import app.loading.bindView
import app.loading.elevateOnRecyclerScroll
import app.loading.isLinearLayoutAtStart
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import com.google.android.flexbox.FlexboxLayout
import com.belleto.mobile.app.overview.expenses.ExpenseCategoryChip
import io.reactivex.disposables.Disposables
import functional.util.Either
import overview.R

/**
 * Back clicks from the constructor are merged with toolbar navigation clicks in observeBackClicks.
 */
internal class SelectCategoryFragment(
    private val backClicks: Observable<Unit>
) : BaseView(), PfmSelectCategoryView, SnackbarHost {

    private val toolbar by bindView<Toolbar>(R.id.V1)
    private val itemsList by bindView<RecyclerView>(R.id.q1)

    /**
     * This is assigned in setupView, so setupView must run before any render, because renderError
     * always touches it.
     */
    override lateinit var snackbarRenderer: SnackbarController

    /**
     * Once set to true, this stays true for the fragment's lifetime.
     */
    private var suggestedCategoriesShown: Boolean = false

    /**
     * Relays never emit a terminal event, so an error in a subscriber cannot close these streams,
     * and ids sent before subscription are lost.
     */
    private val groupCategoryIds = PublishRelay.create<Long>()
    private val chipCategoryIds = PublishRelay.create<Long>()

    override fun observeBackClicks(): Observable<Unit> = backClicks.mergeWith(toolbar.navigationClicks())

    override fun observeGroupClicks(): Observable<Long> = groupCategoryIds

    override fun observeExpenseCategoryClicks(): Observable<Long> = chipCategoryIds

    override fun setupView() {
        // When this disposable is disposed along with the others registered through addDisposable,
        // any visible snackbar is dismissed.
        snackbarRenderer = SnackbarController(requireView()).also { renderer ->
            addDisposable(disposable = Disposables.fromAction(renderer::dismissSnackbar))
        }
        // Change animations are turned off on the default animator, so a rebound row updates in
        // place instead of crossfading.
        itemsList.apply {
            setLayoutManager(LinearLayoutManager(context))
            adapter = this@SelectCategoryFragment.adapter
            (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        }
        toolbar.elevateOnRecyclerScroll(itemsList)
    }

    override fun render(viewState: PfmSelectCategoryViewState) {
        renderItems(viewState.items, viewState.suggestedCategoriesAvailable)
        renderError(viewState.queryError)
    }

    private fun renderItems(items: Pair<List<ListItem>, DiffUtil.DiffResult?>?, suggestedCategoriesAvailable: Boolean) {
        // Null items leave the adapter's current list unchanged.
        if (items == null) return
        // Scroll to the top only once, when suggested categories first appear while the list is at its start
        val scrollToTop = !suggestedCategoriesShown && suggestedCategoriesAvailable
        if (scrollToTop) {
            suggestedCategoriesShown = true
        }
        // For example, on the first render with suggestions while at the top, the flag is set and
        // the list scrolls. If the user had scrolled down, the flag is still set, so no later
        // render scrolls.
        val shouldScrollTop = scrollToTop && itemsList.isLinearLayoutAtStart()
        adapter.setItems(items)
        if (shouldScrollTop) {
            // The scroll runs after setItems, so position 0 refers to the new list.
            itemsList.scrollToPosition(0)
        }
    }

    /**
     * An error is re-shown on every render that carries one, and a render without one dismisses
     * the snackbar.
     */
    private fun renderError(error: Either<Throwable, List<String>>?) {
        if (error != null) {
            // The left side maps through toFatalError to a string resource. The right side joins
            // its messages with newlines, so ["a", "b"] becomes "a\nb". An empty list or only
            // blank messages fall back to a fixed string.
            val message = requireContext().let { context ->
                when (error) {
                    is Either.Left -> context.getString(error.value.toFatalError().userDisplayedMessage)
                    is Either.Right -> error.value.joinToString(separator = "\n").ifBlank { context.getString(ss.R.string.u) }
                }
            }
            showSnackbar(text = message, duration = SnackbarMessage.Duration.Default())
        } else {
            snackbarRenderer.dismissSnackbar()
        }
    }

    /**
     * Delegates keyed 1, 2 and 3 bind, in that order, a string-resource title, a CategoryGroup row
     * and a list of suggested CategoryGroupItems.
     */
    private val adapter = ListItemAdapter(
        delegates = sparseArrayOf(
            1 to adapterDelegate(R.layout.l) { title: Int ->
                findView<TextView>(R.id.f0).setText(title)
            },
            2 to adapterDelegate(R.layout.D) { categoryGroup: CategoryGroup ->
                findView<ImageView>(R.id.n1).apply {
                    setImageResource(categoryGroup.resources.iconRes)
                    backgroundTintList = ColorStateList.valueOf(
                        ResourcesCompat.getColor(resources, categoryGroup.resources.colorRes, null)
                    )
                }
                findView<TextView>(R.id.p1).text = categoryGroup.resources.title
                // The expanded state selects one of two indicator drawables.
                findView<ImageView>(R.id.l1).setImageResource(
                    if (categoryGroup.expanded) R.drawable.c else R.drawable.b
                )
                findView<View>(R.id.m1).setOnClickListener(object : DebouncedClickListener() {
                    override fun onDebouncedClick(v: View) {
                        // Only the group's resource id is emitted, and what happens next is up to
                        // the subscriber.
                        groupCategoryIds.accept(categoryGroup.getResourceId())
                    }
                })
                // Chips are bound only for expanded groups, while collapsed groups keep their
                // previous chips hidden.
                findView<FlexboxLayout>(R.id.o1).apply {
                    if (categoryGroup.expanded) {
                        visibility = View.VISIBLE
                        renderChips(this, categoryGroup.items)
                    } else {
                        visibility = View.GONE
                    }
                }
            },
            3 to adapterDelegate(R.layout.E) { suggestedCategories: List<CategoryGroupItem> ->
                renderChips(findView(R.id.r1), suggestedCategories)
            }
        )
    )

    /**
     * Existing chips are rebound when the child count matches, otherwise the layout is rebuilt.
     * With 4 children and 4 items, each chip is rebound in place. With 4 children and 5 items, all
     * are removed and 5 are inflated.
     */
    private fun renderChips(flexLayout: FlexboxLayout, categoryGroupItems: List<CategoryGroupItem>) {
        val childCount = flexLayout.childCount
        val categoryGroupCount = categoryGroupItems.size
        if (childCount == categoryGroupCount) {
            flexLayout.children.forEachIndexed { index, chip ->
                chip.bindChip(categoryGroupItems[index])
            }
        } else {
            flexLayout.removeAllViews()
            val inflater = LayoutInflater.from(flexLayout.context)
            categoryGroupItems.forEach { categoryGroupItem ->
                val chipView = inflater.inflate(R.layout.j, flexLayout, false)
                // The view added is the one bindChip returns.
                flexLayout.addView(chipView.bindChip(categoryGroupItem))
            }
        }
    }

    private fun View.bindChip(categoryGroupItem: CategoryGroupItem): ExpenseCategoryChip {
        // The !! throws if the view has no child with this id.
        val mChip = findViewById<ExpenseCategoryChip>(R.id.F)!!
        mChip.bindItem(
            item = categoryGroupItem.resources,
            enabled = !categoryGroupItem.disabled,
            spinner = categoryGroupItem.loading
        )
        // The listener is reset on every bind, so a reused chip never keeps the previous item's
        // listener.
        if (categoryGroupItem.clicksAllowed) {
            mChip.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View) {
                    chipCategoryIds.accept(categoryGroupItem.getResourceId())
                }
            })
        } else {
            mChip.setOnClickListener(null)
            // Setting a click listener, even a null one, makes a view clickable, so clickability
            // is switched off afterwards.
            mChip.isClickable = false
        }
        return mChip
    }
}
