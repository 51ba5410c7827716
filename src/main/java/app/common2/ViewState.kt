/*
 * Contract for screen state: two optional messages and an optional failure.
 */
package app.common2

interface ViewState {
    val secondaryMessage: String?
    val primaryMessage: String?
    val fatalError: Failure?
}
