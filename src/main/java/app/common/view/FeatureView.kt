/*
 * Marker view contract that adds no members to BaseView.
 */
package app.common.view

import app.router.BaseView

interface FeatureView : BaseView
