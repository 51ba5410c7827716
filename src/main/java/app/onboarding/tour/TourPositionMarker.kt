/*
 * Marker view interface for tour position, adding nothing to BaseView.
 */
package app.onboarding.tour

import app.router.BaseView

interface TourPositionMarker : BaseView
