/*
 * Marker interface that extends BaseView and adds no members of its own.
 */
package app.biometric12

import app.router.BaseView

interface BiometricAuthAction : BaseView {
}
