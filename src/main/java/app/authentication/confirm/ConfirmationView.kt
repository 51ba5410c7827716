/*
 * Marker view for the confirmation screen; it declares nothing beyond BaseView.
 */
package app.authentication.confirm

import app.router.BaseView

interface ConfirmationView : BaseView
