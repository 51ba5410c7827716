package app.transfer2

/** The transfer screen's layout, as the payment features' view details name it. */
object TransferConstants {
    const val viewId: Int = R.layout.transfer_screen
}
