/*
 * Component holding state for the not-authenticated services router, created through its builder.
 */
package architecture

import app.notauth.NotAuthServicesRouter
import state.StateHolder

interface RouterComponent : StateHolder<NotAuthServicesRouter> {

  interface ComponentBuilder {
    fun build(): RouterComponent
  }
}
