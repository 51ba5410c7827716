/*
 * Accumulates step changes into the active onboarding step index and keeps the last change next to
 * it.
 */
package wallet.onboarding

class ActiveStateIndexReducer : io.reactivex.functions.BiFunction<Pair<Int, Int>, Int, Pair<Int, Int>> {
    companion object {
        val instance = ActiveStateIndexReducer()
    }

    override fun apply(prevActiveStateIndex: Pair<Int, Int>, change: Int) = nextActiveStateIndex(prevActiveStateIndex, change)

    /**
     * Example: (0, 1) with change -1 gives (-1, -1); a further -1 would give -2, which throws.
     */
    fun nextActiveStateIndex(prevActiveStateIndex: Pair<Int, Int>, change: Int): Pair<Int, Int> {
        val newStateIndex = prevActiveStateIndex.first + change
        if (newStateIndex < -1) {
            throw IllegalStateException("Active state index cannot ever go below -1")
        }
        return Pair(newStateIndex, change)
    }
}
