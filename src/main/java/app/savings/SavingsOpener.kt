/*
 * Declares the one call used to bring up savings.
 */
package app.savings

interface SavingsOpener {
    fun showSavings()
}
