/*
 * Declares a view type that adds nothing beyond BaseView.
 */
package app.nearby

import app.router.BaseView

interface CryptoKeyProvider : BaseView
