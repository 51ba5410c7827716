/*
 * Marker view contract that adds nothing beyond BaseView.
 */
package app.common.dialog

import app.router.BaseView

interface ActionScreen: BaseView {


}
