/*
 * Marks the session screen as a view that adds no members of its own.
 */
package app.session3

import app.router.BaseView

interface SessionScreen : BaseView
