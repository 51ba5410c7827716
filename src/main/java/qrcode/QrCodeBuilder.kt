/*
 * Collects a parent listener, contents and view details through chained setters, then builds a QR
 * code router from them via the component builder.
 */
package qrcode

import app.architect.Router
import app.architect.RouterProvider
import component.ComponentBuilder
import screens.ClosableView

class QrCodeBuilder(private val componentBuilder: ComponentBuilder.Builder) : RouterProvider {
    /**
     * Values persist after getRouter, so repeated calls build routers from the same values until a
     * setter replaces them.
     */
    private var contents: String? = null
    private var listener: ClosableView? = null
    private var viewDetails: QrCodeViewDetails? = null

    /**
     * All three setters must have been called first. requireNotNull throws
     * IllegalArgumentException for the first missing value, checked in the order listener,
     * contents, details.
     */
    override fun getRouter(): Router {
        val viewDependency = requireNotNull(listener) {
            "Cannot display QR code without parent node"
        }
        val contents = requireNotNull(contents) { "Cannot display QR code without contents" }
        val viewDetails = requireNotNull(viewDetails) {
            "Cannot display QR code without knowing how to render it"
        }
        return componentBuilder
            .setListener(viewDependency)
            .setContents(contents)
            .setViewDetails(viewDetails)
            .build()
            .getRouter()
    }

    fun setContents(contents: String): QrCodeBuilder {
        this.contents = contents
        return this
    }

    fun setListener(listener: ClosableView): QrCodeBuilder {
        this.listener = listener
        return this
    }

    fun setViewDetails(viewDetails: QrCodeViewDetails): QrCodeBuilder {
        this.viewDetails = viewDetails
        return this
    }
}
