package app.loading

import androidx.recyclerview.widget.DiffUtil
import io.reactivex.Observable

//////////////////////////////////////////////////////////////////////////////////////////////
//
//
//  BE CAREFUL WITH USING INVOCATIONS ON THESE OPERATORS
//
//  THEY ALWAYS NEED TO BE INVOKED ON CALLS ON I/O SCHEDULERS BECAUSE THEY DO WORK ON DIFF
//  COMPUTATIONS
//
//
///////////////////////////////////////////////////////////////////////////////////////////////

val INITIAL_DIFF = Diff<Any>()

val DEFAULT_ITEM_COMPARATOR: (Any, Any) -> Boolean = { t1, t2 -> t1 == t2 }

fun <T> computeDiff(
    areItemsTheSame: (T, T) -> Boolean,
    areContentsTheSame: (T, T) -> Boolean,
    previousList: Diff<T>,
    currentList: List<T>
): Diff<T> {
  val previousItems = previousList.items
  // With no previous items, as on the first list or after an empty one, the new list is taken
  // whole and diffResult stays null.
  return if (previousItems.isEmpty()) {
    Diff(items = currentList)
  } else {
    val diffResult = DiffUtil.calculateDiff(
        ListDiffCallback(
            oldList = previousItems,
            newList = currentList,
            areItemsTheSame = areItemsTheSame,
            areContentsTheSame = areContentsTheSame
        )
    )
    Diff(items = currentList, diffResult = diffResult)
  }
}

/**
 * INITIAL_DIFF holds no items, so the cast is sound; skip(1) drops the seed that scan emits first.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any, R : List<T>> Observable<R>.calculateDiffs(
    areContentsTheSame: (T, T) -> Boolean = DEFAULT_ITEM_COMPARATOR,
    areItemsTheSame: (T, T) -> Boolean
) = scan(INITIAL_DIFF as Diff<T>) { previousList, currentList ->
  computeDiff(areItemsTheSame, areContentsTheSame, previousList, currentList)
}
    .skip(1)

/** calculateDiffs with the items' comparator under the name that other presenters pass it. */
fun <T : Any, R : List<T>> Observable<R>.calculateDiffs(comparator: (T, T) -> Boolean) =
    calculateDiffs(areItemsTheSame = comparator)

/** calculateDiffs with the list stream as an argument, as the push preferences' presenter calls it. */
fun <T : Any, R : List<T>> calculateDiffs(stream: Observable<R>, areItemsTheSame: (T, T) -> Boolean): b40.o_2<Diff<T>> =
    b40.o_2.from(stream.calculateDiffs(areItemsTheSame = areItemsTheSame))

/**
 * The same diffing under the name that the list plugins call, comparing contents by equals.
 */
fun <T : Any, R : List<T>> Observable<R>.calculateDiff(areItemsTheSame: (T, T) -> Boolean) =
    calculateDiffs(areItemsTheSame = areItemsTheSame)

/**
 * Items whose contents are equal by equals, for any item type.
 */
fun <T> contentsComparator(): (T, T) -> Boolean = { old, new -> old == new }

object DiffOperators {
    /**
     * Items whose contents are equal by equals.
     */
    val DEFAULT_ITEM_COMPARATOR: (Any?, Any?) -> Boolean = { old, new -> old == new }

    /** calculateDiffs with the list stream as an argument, as the PFM split's presenter calls it. */
    fun <T : Any, R : List<T>> calculateDiffs(stream: Observable<R>, itemsEqual: (T, T) -> Boolean): b40.o_2<Diff<T>> =
        app.loading.calculateDiffs(stream, itemsEqual)
}
