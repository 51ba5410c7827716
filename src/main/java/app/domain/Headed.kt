/*
 * Titled content that also carries a heading string.
 */
package app.domain

interface Headed: Titled {
    val heading: String
}
