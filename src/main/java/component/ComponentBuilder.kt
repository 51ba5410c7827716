package component

import app.architect.RouterProvider
import dagger.BindsInstance
import dagger.Subcomponent
import qrcode.QrCodeViewDetails
import screens.ClosableView

/**
 * The QR code screen's component: the code's contents, how to render the screen and the node
 * that is told when it closes.
 */
@Subcomponent
interface ComponentBuilder : RouterProvider {
    @Subcomponent.Builder
    interface Builder {
        @BindsInstance
        fun setListener(listener: ClosableView): Builder

        @BindsInstance
        fun setContents(contents: String): Builder

        @BindsInstance
        fun setViewDetails(viewDetails: QrCodeViewDetails): Builder

        fun build(): ComponentBuilder
    }
}
