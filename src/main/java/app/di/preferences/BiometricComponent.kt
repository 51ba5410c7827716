/*
 * An empty marker interface on top of BaseView, declaring nothing further.
 */
package app.di.preferences

import app.router.BaseView

interface BiometricComponent : BaseView
