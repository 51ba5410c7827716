package app.meldalio

import app.factories.search.PushRouter
import app.router.BaseView

/**
 * Push preferences Screen marking interface
 */
interface PushPreferencesScreen : BaseView, PushRouter
