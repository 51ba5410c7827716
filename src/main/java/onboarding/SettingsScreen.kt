/*
 * Settings screen combining the base view with ibank URL handling, adding no members.
 */
package onboarding

import app.ibank.jump.IbankUrlHandler
import app.router.BaseView

interface SettingsScreen : BaseView, IbankUrlHandler
