/*
 * Subclasses ContactPresenter with no additions, passing the given ContactRouter straight to its
 * constructor.
 */
package app.network

import app.factories.contact.ContactRouter
import app.wiring.session.ContactPresenter

class VirtualAssistantPresenter(
  interactor: ContactRouter
) : ContactPresenter(interactor)
