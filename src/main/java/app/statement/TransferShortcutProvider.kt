package app.statement

import android.content.pm.ShortcutInfo

interface TransferShortcutProvider {

    /**
     * Builds the dynamic shortcut that is offered for a payment request.
     */
    fun provideShortcutForPaymentRequest(): ShortcutInfo = createShortcut()

    /** provideShortcutForPaymentRequest under the name the payment request's shortcut writes. */
    fun createShortcut(): ShortcutInfo
}
