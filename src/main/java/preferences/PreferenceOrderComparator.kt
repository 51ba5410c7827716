/*
 * Orders preference items ascending by their iconResId, using compareValues.
 */
package preferences

class PreferenceOrderComparator : Comparator<PreferenceItemBase> {
    override fun compare(o1: PreferenceItemBase, o2: PreferenceItemBase) = compareValues(o1.iconResId, o2.iconResId)
}
