/*
 * Marker type for the discovery view; adds nothing to BaseView.
 */
package app.discovery2

import app.router.BaseView

interface DiscoveryScreen : BaseView
