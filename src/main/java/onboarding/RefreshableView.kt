/*
 * Lets a view be told to refresh the state it shows.
 */
package onboarding

interface RefreshableView {
    fun refreshState()
}
