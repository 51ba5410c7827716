package app.factory.item

import preferences.PreferenceItemBase

/** The biometric settings' items: the biometric login's on/off item. */
internal object ItemModule {

    @JvmStatic
    fun provideItems(item: BooleanStream): Set<PreferenceItemBase> = setOf(item)
}
