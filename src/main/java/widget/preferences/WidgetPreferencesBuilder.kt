/*
 * Stores a NodeView listener set through a chained setter. On getRouter it passes the listener to
 * the component builder, builds the component and returns its router. Calling getRouter before
 * setListener throws IllegalArgumentException.
 */
package widget.preferences

import app.architect.Router
import app.architect.RouterProvider
import app.overview.nodes.NodeView
import widgetcomponent.WidgetPreferencesComponent

class WidgetPreferencesBuilder(
      val componentBuilder: WidgetPreferencesComponent.Builder
) : RouterProvider {

      private var listener: NodeView? = null

      override fun getRouter(): Router {
            return componentBuilder
                  .listener(
                        listener ?: throw IllegalArgumentException("Cannot build widget preferences node without listener")
                  )
                  .build()
                  .router()
      }

      fun setListener(listener: NodeView): WidgetPreferencesBuilder {
            this.listener = listener
            return this
      }

}
