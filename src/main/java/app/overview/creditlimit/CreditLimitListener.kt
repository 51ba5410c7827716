/*
 * One callback with no arguments, called to signal a credit limit change.
 */
package app.overview.creditlimit

interface CreditLimitListener {

    fun onCreditLimitChanged()
}
