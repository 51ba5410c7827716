/*
 * Builds the overview actions content factory from an injected component builder. setListener must
 * be called before build, and build throws IllegalArgumentException if no listener was ever set.
 */
package di.cards

import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory
import overviewactions.OverviewActionsComponent

public class OverviewActionsNodeBuilder(
    private val componentBuilder: OverviewActionsComponent.Builder
) {

    private var listener: ListPluginViewStateStore? = null

    public fun setListener(listener: ListPluginViewStateStore): OverviewActionsNodeBuilder {
        this.listener = listener
        return this
    }

    public fun build(): PluginContentFactory<*> {
        val localListener: ListPluginViewStateStore? = listener

        return run clinit@{

            // The listener is read once into a local. A null value skips the component builder
            // entirely and goes straight to the exception, so no component is ever built without a
            // listener.
            return@clinit localListener

                ?.let { nonNullListener ->

                    componentBuilder
                        .listener(nonNullListener).build()
                }
                ?: throw IllegalArgumentException("Cannot build overview actions node without a listener")
        }
    }
}
