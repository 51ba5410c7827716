/*
 * Navigation contract that extends BaseView with one operation taking a link string.
 */
package app.inform

import app.router.BaseView

interface InformUserRouter : BaseView {
    fun openLink(link: String)
}
