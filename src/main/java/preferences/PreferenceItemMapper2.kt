/*
 * Maps a PreferenceItemBase to a PreferenceItem, flagged by whether its nodeClass is in the given
 * list.
 */
package preferences

import kotlin.reflect.KClass

class PreferenceItemMapper2(private val enabledPreferenceIds: List<KClass<*>>)
    : (PreferenceItemBase) -> PreferenceItem {
    override fun invoke(to: PreferenceItemBase) =
            to.toPreferenceItem(to.nodeClass in enabledPreferenceIds)
}
