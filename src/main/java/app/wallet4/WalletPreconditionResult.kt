/*
 * Either all preconditions hold, or the list of those that failed.
 */
package app.wallet4

sealed class WalletPreconditionResult {
  object Satisfied : WalletPreconditionResult()
  class NotSatisfied(val notSatisfiedPreconditions: List<WalletPrecondition>) :
    WalletPreconditionResult()
}
