/*
 * Collects Android view helpers: switches that snap to a state, compound drawables, elevation that
 * follows scrolling, EditText tinting, filters, cursor placement and editor-action streams, taps
 * on empty RecyclerView space, view-tree searches, string-resource lambdas and HTML parsing.
 * Tinting goes through the shared filterCache, so a colour and mode pair builds its
 * PorterDuffColorFilter once and later calls reuse it. Several functions only forward to another
 * helper under a different name or argument order, so behaviour changes belong in the helper they
 * call. Checks on Build.VERSION.SDK_INT choose between newer and older framework calls.
 */
package app.loading

import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.os.Build
import android.os.Looper
import android.text.Html
import android.text.InputFilter
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.GestureDetectorCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.d2
import androidx.recyclerview.widget.h2
import androidx.recyclerview.widget.l
import androidx.recyclerview.widget.m
import b40.o_2
import b40.u_2
import com.belleto.mobile.core.ui.widget.RootView
import app.common.BaseView
import h9.a
import widget.textview.b
import kotlin.math.min

/**
 * Setting isChecked alone can animate the thumb; calling jumpDrawablesToCurrentState afterwards
 * makes the drawables show the new state at once, so the order matters.
 */
fun SwitchCompat.setCheckedImmediately(checked: Boolean) {
    isChecked = checked
    jumpDrawablesToCurrentState()
}

fun TextView.setDrawablesRelative(
    @DrawableRes start: Int = 0,
    @DrawableRes top: Int = 0,
    @DrawableRes end: Int = 0,
    @DrawableRes bottom: Int = 0
) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)
}

fun View.elevateWhenScrolling(scrollView: NestedScrollView) {
    val elevation = resources.getDimensionPixelSize(Dimens.elevation).toFloat()
    // Elevation grows by one pixel per scrolled pixel, up to Dimens.elevation: with 8 px, y = 3
    // gives translationZ 3, y = 40 gives 8, and y = 0 drops it back to 0. translationZ is written
    // only when the value changes. This replaces any scroll listener already set on scrollView.
    scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, y, _, _ ->
        val newElevation = min(y.toFloat(), elevation)
        if (translationZ != newElevation) {
            translationZ = newElevation
        }
    })
}

/**
 * Increases view elevation when indicated RecyclerView is scrolled
 */
fun View.elevateOnRecyclerScroll(recyclerView: RecyclerView) {
    val elevation = resources.getDimensionPixelSize(Dimens.elevation).toFloat()
    recyclerView.m(object : RecyclerView.OnScrollListener() {
        // Unlike elevateWhenScrolling, there are only two states: 0 when d2() returns 0 or less,
        // otherwise the full Dimens.elevation. Without a LinearLayoutManager nothing changes.
        override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
            (recyclerView.layoutManager as? LinearLayoutManager)?.let {
                this@elevateOnRecyclerScroll.let { view ->
                    val newElevation = if (it.d2() <= 0) 0f else elevation
                    if (view.translationZ != newElevation) {
                        view.translationZ = newElevation
                    }
                }
            }
        }
    })
}

/**
 * Shared cache of the color filters used for tinting.
 */
val filterCache = PorterDuffColorFilterCache(6)

fun EditText.applyTintColor(colorResId: Int?) {
    // A view with no background drawable is neither tinted nor cleared.
    val background = background ?: return

    // A null color clears the tint

    if (colorResId != null) {
        val filterMode = PorterDuff.Mode.SRC_IN
        val tintColor = d0.a_2.d(context, colorResId)

        // The cache is checked first; on a miss a new SRC_IN filter is created and stored under
        // the same colour and mode, so repeated calls with one colour share one instance.
        background.colorFilter = filterCache.getFilter(tintColor, filterMode)
            ?: PorterDuffColorFilter(tintColor, filterMode).also {
                filterCache.putFilter(tintColor, filterMode, it)
            }
    } else {
        // The filter is cleared first, then refreshDrawableState lets the background redraw
        // untinted.
        DrawableCompat.clearColorFilter(background)
        refreshDrawableState()
    }
}

fun EditText.setEditTextTint(tinted: Boolean) {
    applyTintColor(if (tinted) Colors.tint else null)
}

fun EditText.setTextAndMoveCursorToEnd(text: CharSequence?) {
    setText(text)
    // The selection is placed at the text's length, which puts the cursor after the last
    // character; null text skips this step.
    text?.let { setSelection(it.length) }
}

fun EditText.addFilters(vararg newFilters: InputFilter) {
    val prevFilters = filters
    // A single filter is appended as one element and several as an array. Either way the earlier
    // filters stay first and the new ones follow in argument order; with no arguments the array is
    // copied unchanged.
    filters = if (newFilters.size == 1) prevFilters + newFilters[0] else prevFilters + newFilters
}

/** The same, as the login forms call it. */
fun EditText.addInputFilters(vararg newFilters: InputFilter) = addFilters(*newFilters)

fun BaseView.setLightStatusBar() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val rootView = view
        // The flag is OR-ed into the existing value, so other flags set on the BaseView's view are
        // kept. Below API 23 this call does nothing.
        rootView.systemUiVisibility = rootView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}

val EditText.editorActions: o_2<Unit>
    get() = b().w0 { Unit }

/** The editor actions as a call, as the PIN entry's pages ask for them. */
fun EditText.editorActions(): o_2<Unit> = editorActions

val EditText.editorSearchClicks: o_2<Unit>
    get() = b()
        .X { it.a() == EditorInfo.IME_ACTION_SEARCH }
        .w0 { Unit }

/**
 * This differs from editorSearchClicks only in the action compared, IME_ACTION_DONE.
 */
val EditText.editorDoneClicks: o_2<Unit>
    get() = b()
        .X { it.a() == EditorInfo.IME_ACTION_DONE }
        .w0 { Unit }

fun Toolbar.menuItemClicks(itemId: Int): o_2<Unit> =
    a()
        .X { it.itemId == itemId }
        .w0 { Unit }

fun RecyclerView.setOnTapListener(onTapListener: () -> Unit) {
    val detector = GestureDetectorCompat(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            // Only taps that land on no child view call onTapListener, so taps on rows are
            // ignored.
            if (findChildViewUnder(e.x, e.y) == null) {
                onTapListener()
            }
            return true
        }
    })
    l(object : RecyclerView.SimpleOnItemTouchListener() {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            detector.onTouchEvent(e)
            // Every event is fed to the detector, but false is always returned, so the list never
            // intercepts touches and scrolling and row clicks keep working.
            return false
        }
    })
}

fun checkMainThread(observer: u_2<*>): Boolean {
    // On any thread other than the main looper's, an IllegalStateException naming the current
    // thread goes to observer.a and false is returned. Callers should continue only when the
    // result is true.
    if (Looper.myLooper() != Looper.getMainLooper()) {
        observer.a(IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().name))
        return false
    }
    return true
}

fun View.findRootInsets(): Rect? {
    return when {
        // This climbs through parents until it reaches a RootView and returns its windowInsets. It
        // returns null when a parent is not a View or the top of the tree is reached.
        this is RootView -> windowInsets
        parent != null -> (parent as? View)?.findRootInsets()
        else -> null
    }
}

fun <T : View> View.findViewByTransitionName(transitionName: String): T? {
    return when {
        // Depth-first: the view itself is checked before its children, children are checked in
        // index order, and the first match wins. The cast to T is unchecked, so a wrong T fails
        // only where the result is used.
        this.transitionName == transitionName -> {
            @Suppress("UNCHECKED_CAST")
            return this as T
        }
        this is ViewGroup -> {
            var match: T? = null
            for (index in 0 until childCount) {
                match = getChildAt(index).findViewByTransitionName(transitionName)
                if (match != null) break
            }
            match
        }
        else -> null
    }
}

/**
 * This returns a lambda rather than a string, so the lookup waits until the lambda runs with a
 * Resources receiver.
 */
fun stringResource(stringResId: Int): Resources.() -> CharSequence = { getString(stringResId) }

/** stringResource under the name that the bottom sheets' actions call. */
fun getStringFromResources(stringResId: Int): Resources.() -> CharSequence = stringResource(stringResId)

/** The same, on the string resource id, as the language sheet calls it. */
@JvmName("stringResourceOf")
fun Int.getStringFromResources(): Resources.() -> CharSequence = stringResource(this)

// True when the view's tag is a string equal to the given string resource
fun View?.hasStringTag(tagResId: Int): Boolean {
    if (this == null) return false
    // A null view, or a tag that is not a String, returns false before any resource lookup.
    val stringTag = tag as? String ?: return false
    return context.getString(tagResId) == stringTag
}

/** The same as [toHtml], as the view state helpers call it. */
fun String.fromHtml(): CharSequence = toHtml()

/** fromHtml with the text as its argument, as the chat's paragraphs call it. */
@JvmName("fromHtmlText")
fun fromHtml(text: String): CharSequence = text.toHtml()

fun String.toHtml(): CharSequence {
    // From API 24, FROM_HTML_MODE_LEGACY is passed explicitly; older versions use the deprecated
    // one-argument overload.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
    } else {
        @Suppress("DEPRECATION")
        Html.fromHtml(this)
    }
}

/**
 * Both BRAND and MANUFACTURER are compared, ignoring case, against one fixed name; a match on
 * either is enough.
 */
fun isMeizuDevice(): Boolean =
    Build.BRAND.equals("meizu", true) || Build.MANUFACTURER.equals("meizu", true)

/** isScrolledToTop under the name the chat's list calls: its first row shows whole. */
fun RecyclerView.isLinearLayoutAtStart(): Boolean = isScrolledToTop()

fun RecyclerView.isScrolledToTop(): Boolean {
    val position = (layoutManager as? LinearLayoutManager)?.h2() ?: return false
    // Both 0 and -1 count as the top; a missing or non-linear layout manager returns false.
    return position == 0 || position == -1
}

/** elevateWhenScrolling with the elevated view first, as the payment request's screen calls it. */
@JvmName("elevateViewWhenScrolling")
fun elevateWhenScrolling(view: View, scrollView: NestedScrollView) = view.elevateWhenScrolling(scrollView)
