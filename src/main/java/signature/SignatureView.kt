/*
 * View contract that shows and hides a signing-in-progress state.
 */
package signature

import router.BaseView

interface SignatureView : BaseView {

    fun showSigning()
    fun hideSigning()
}
