/*
 * Joins BaseView and Router into one type, adding no members.
 */
package app.overview.loading

import app.router.BaseView
import prilaren.Router

public interface ComposedView : BaseView, Router
