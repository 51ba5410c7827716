package app.logging.factory

import renvaza.BalanceHiddenViewImpl

import app.listplugin.ViewHolderFactory

import overview.OverviewViewTypes

internal object FeatureOverviewFactory {

    /**
     * Views come from the BalanceHiddenViewImpl constructor, and this view type is flagged
     * distinct.
     */
    fun createFeatureDefinition(): ViewHolderFactory<*, *> = ViewHolderFactory(
        viewLayoutId = OverviewViewTypes.FEATURE_OVERVIEW,
        isFullSpan = true,
        create = ::BalanceHiddenViewImpl
    )
}
