// RecyclerView's and LinearLayoutManager's members under the short names that the app calls.
@file:JvmName("RecyclerViewShortNames")

package androidx.recyclerview.widget

/** addOnScrollListener */
fun RecyclerView.m(listener: RecyclerView.OnScrollListener) = addOnScrollListener(listener)

/** addOnItemTouchListener */
fun RecyclerView.l(listener: RecyclerView.OnItemTouchListener) = addOnItemTouchListener(listener)

/** findFirstVisibleItemPosition */
fun LinearLayoutManager.d2(): Int = findFirstVisibleItemPosition()

/** findFirstCompletelyVisibleItemPosition */
fun LinearLayoutManager.h2(): Int = findFirstCompletelyVisibleItemPosition()
