/*
 * Declares one setter that switches a default-card control on or off.
 */
package app.factories.ibank

interface DefaultCardView {
    fun setDefaultCardEnabled(enabled: Boolean)
}
