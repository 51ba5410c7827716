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

/** addItemDecoration */
fun RecyclerView.i(decoration: RecyclerView.ItemDecoration) = addItemDecoration(decoration)

/** scrollToPosition */
fun RecyclerView.m1(position: Int) = scrollToPosition(position)

/** smoothScrollToPosition */
fun RecyclerView.u1(position: Int) = smoothScrollToPosition(position)

/** stopScroll */
fun RecyclerView.y1() = stopScroll()

/** getChildAdapterPosition */
fun RecyclerView.g0(child: android.view.View): Int = getChildAdapterPosition(child)
