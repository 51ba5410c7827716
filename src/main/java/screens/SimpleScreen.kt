/*
 * Marker type: a BaseView with no members of its own.
 */
package screens

import app.router.BaseView

interface SimpleScreen : BaseView
