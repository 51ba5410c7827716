/*
 * Declares no members of its own and only extends BaseView.
 */
package app.transfer.history

import app.router.BaseView

interface AuthCallback : BaseView
