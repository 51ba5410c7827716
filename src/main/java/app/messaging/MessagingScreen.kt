package app.messaging

import app.router.BaseView
import prilaren.Router

/**
 * Implementations must satisfy both BaseView and prilaren.Router.
 */
interface MessagingScreen : BaseView, Router
