/*
 * Holds a two-state toggle value, either ENABLED or DISABLED.
 */
package com.belleto.mobile.business.overview.plugins.saving.methods

enum class ToggleState {
    ENABLED, DISABLED
}
