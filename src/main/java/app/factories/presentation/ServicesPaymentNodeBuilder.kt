/*
 * Builds the services payment plugin content by passing the stored view state store to the
 * component builder and returning the built component.
 */
package app.factories.presentation

import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory
import servicespaymentcomponent.ServicesPaymentComponent

internal class ServicesPaymentNodeBuilder(
  private val componentBuilder: ServicesPaymentComponent.Builder,
) {

  private var listener: ListPluginViewStateStore? = null

  fun withListener(listener: ListPluginViewStateStore) = this.apply { this.listener = listener }

  fun build(): PluginContentFactory<*> {
    // If withListener has not been called, build throws IllegalArgumentException.
    val listener = requireNotNull(
      this.listener,
      { "Cannot build services payment node without a listener" }
    )
    return componentBuilder
        .setListener(listener)
        .build()
  }
}
