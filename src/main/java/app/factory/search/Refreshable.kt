/*
 * Single-method contract with the same clear() signature that OverviewSearchStore declares.
 */
package app.factory.search

interface Refreshable {
    fun clear()
}
