/*
 * Adapts two lists of possibly different element types to DiffUtil: each position indexes straight
 * into its list, and the element pair is passed to the matching caller-supplied lambda.
 */
package app.loading

import androidx.recyclerview.widget.DiffUtil

class ListDiffCallback<OldItemsType, NewItemsType>(
    private val oldList: List<OldItemsType>,
    private val newList: List<NewItemsType>,
    private val areItemsTheSame: (OldItemsType, NewItemsType) -> Boolean,
    private val areContentsTheSame: (OldItemsType, NewItemsType) -> Boolean
) : DiffUtil.Callback() {

    /**
     * DiffUtil asks this only for pairs that areItemsTheSame has already matched.
     */
    override fun areContentsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int
    ) = areContentsTheSame.invoke(oldList[oldItemPosition], newList[newItemPosition])

    override fun areItemsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int
    ) = areItemsTheSame.invoke(oldList[oldItemPosition], newList[newItemPosition])

    override fun getNewListSize() = newList.size

    override fun getOldListSize() = oldList.size
}
