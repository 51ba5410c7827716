/*
 * Joins a BaseView and a prilaren Router into one type and declares no members of its own.
 */
package app.factory.customer

import app.router.BaseView
import prilaren.Router

interface NavigationHost : BaseView, Router
