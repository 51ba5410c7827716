/*
 * Keys that order statement sections: three singleton markers and a month-year key, each mapping
 * to the separator view state drawn for its section. compareTo sorts Month keys first (by year,
 * then month), then DividerMarker, then EndMarker, and StartMarker last.
 */
package app.overview6

sealed class StatementSortKey : Comparable<StatementSortKey> {
    abstract val sectionType: OverviewViewState.SeparatorViewState

    override fun compareTo(other: StatementSortKey): Int {
        // Equal keys return 0 here, so the type cases below never need to return 0 for identical
        // objects or equal Month keys.
        if (this == other) {
            return 0
        }

        return when (this) {
            is Month -> when (other) {
                is Month -> {
                    // Example: March 2020 against January 2021 gives 2020 - 2021 = -1, so the
                    // earlier year sorts first whatever the month.
                    if (year != other.year) {
                        year - other.year
                    } else {
                        // The Month enum compares by declaration order, so JANUARY sorts before
                        // DECEMBER.
                        return month.compareTo(other.month)
                    }
                }
                else -> -1
            }
            is DividerMarker -> when (other) {
                is StartMarker, is EndMarker -> -1
                else -> 1
            }
            is EndMarker -> when (other) {
                is StartMarker -> -1
                else -> 1
            }
            is StartMarker -> 1
        }
    }

    object StartMarker : StatementSortKey() {
		override val sectionType: OverviewViewState.SeparatorViewState
			get() = OverviewViewState.SeparatorViewState.SpacerSeparatorViewState.instance
    }

    object EndMarker : StatementSortKey() {
        override val sectionType: OverviewViewState.SeparatorViewState
            get() = OverviewViewState.SeparatorViewState.DividerSeparatorViewState.instance
    }

    object DividerMarker : StatementSortKey() {
		override val sectionType: OverviewViewState.SeparatorViewState
			get() = OverviewViewState.SeparatorViewState.LineSeparatorViewState.instance
    }

    data class Month(val month: org.threeten.bp.Month, val year: Int) : StatementSortKey() {
        override val sectionType: OverviewViewState.SeparatorViewState
            get() = OverviewViewState.SeparatorViewState.Month(month, year)
    }
}
