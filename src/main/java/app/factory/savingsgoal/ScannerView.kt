/*
 * Single-method interface for anything that can show a scanner.
 */
package app.factory.savingsgoal

interface ScannerView {
    fun showScanner()
}
