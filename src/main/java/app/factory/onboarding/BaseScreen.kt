/*
 * Marker type for onboarding screens: a BaseView with no members of its own.
 */
package app.factory.onboarding

import app.router.BaseView

interface BaseScreen : BaseView
