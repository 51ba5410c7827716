/*
 * Joins PushRouter and BaseView into one type that adds no members of its own.
 */
package app.push.restore

import app.factories.search.PushRouter
import app.router.BaseView

interface RouteScreen : PushRouter, BaseView
