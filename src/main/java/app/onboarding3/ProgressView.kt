/*
 * Single-method interface for something that can be asked to refresh.
 */
package app.onboarding3

interface ProgressView {
    fun refresh()
}
