package app.bootstrap

import com.belleto.mobile.business.transfer.search.TransferSearchResult

// Two results count as the same item when their accuracy levels match.
val sameItemComparator: (TransferSearchResult, TransferSearchResult) -> Boolean = { left, right ->
    left.accuracyLevel == right.accuracyLevel
}
