/*
 * PIN entry router that adds nothing to BaseView.
 */
package app.pin

import app.router.BaseView

interface PinEntryRouter : BaseView
