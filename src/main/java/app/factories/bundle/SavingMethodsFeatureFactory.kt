package app.factories.bundle

import app.factories.bundle.OverviewSavingMethodsViewState.HeaderViewState
import app.factories.bundle.OverviewSavingMethodsViewState.RegularTopUpViewState
import app.factories.bundle.OverviewSavingMethodsViewState.RoundUpViewState
import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory
import app.listplugin.PluginMetadata
import app.listplugin.ViewHolderFactory
import app.overview.savingmethods.RoundUpStateView
import overview.R
import kotlin.reflect.KClass

/**
 * The detailed overview's saving methods list plug-in (a savings account's, feature_e_saver),
 * listed between the account's actions and its statement: its node is SavingMethodsRouter, its
 * rows a title, the regular top-ups and the round-ups' switch.
 */
internal object SavingMethodsFeatureFactory {

    fun create(builder: SavingMethodsNodeBuilder): PluginMetadata = object : PluginMetadata {
        override val key: String = "feature_e_saver"

        override val state: Int = 300

        override val routerClass: KClass<*> = RoundUpStateView::class

        override val nodeFactory: (ListPluginViewStateStore) -> PluginContentFactory<*>
            get() = { store -> builder.withListener(store).build() }
    }

    fun createViewTypes(): Map<Class<*>, ViewHolderFactory<*, *>> = mapOf(
        HeaderViewState::class.java to ViewHolderFactory(R.layout.item_saving_methods_title, true, ::SavingMethodsTitleViewHolder),
        RegularTopUpViewState::class.java to
            ViewHolderFactory(R.layout.item_saving_methods_regular_top_up, true, ::RegularTopUpViewHolder),
        RoundUpViewState::class.java to ViewHolderFactory(R.layout.item_saving_methods_round_up, true, ::RoundUpViewHolder)
    )
}
