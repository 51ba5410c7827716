package app.di.categories

import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory

/**
 * The transaction details' categories (CategoriesNodeBuilder): built for the list plug-in store
 * that shows them, it is the content factory of that plug-in.
 */
interface CategoriesDependencies {

    interface ParentComponent {
        fun listener(listener: ListPluginViewStateStore): ParentComponent

        fun build(): PluginContentFactory<*>
    }
}
