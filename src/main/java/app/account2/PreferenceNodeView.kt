/*
 * Declares a BaseView to which a UrlComponents node can be attached.
 */
package app.account2

import app.domain.UrlComponents
import app.router.BaseView

interface PreferenceNodeView : BaseView {

    fun attachNode(node: UrlComponents)
}
