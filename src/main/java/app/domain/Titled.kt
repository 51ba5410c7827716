/*
 * Contract for anything that exposes a title string.
 */
package app.domain

interface Titled {
    val title: String
}
