/*
 * Where a card is delivered: a named branch, none, or unknown.
 */
package app.cards

sealed class BranchStatus {

    data class Branch(val branchName: String) : BranchStatus()

    object NoBranch : BranchStatus()

    object UnknownBranch : BranchStatus()
}
