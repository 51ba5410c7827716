/*
 * Declares no members of its own and only extends BaseView.
 */
package app.shortcut

import app.router.BaseView

interface ShortcutCallback : BaseView
