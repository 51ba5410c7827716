package app.cydetix

import app.router.BaseView

interface BradaZoMessageView: BaseView {

    /**
     * Title and message are shown together; neither is nullable.
     */
    fun showMessage(title: String,
                    message: String)

}
