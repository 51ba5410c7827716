package app.walletbackground

/**
 * The router of the wallet payment background node, which the session root attaches once: the
 * wallet payment router (app.wallet.WalletPaymentRouter), under the name the session root checks
 * its children by.
 */
typealias WalletPaymentBackgroundRouter = app.wallet.WalletPaymentRouter
