package app.bootstrap

import com.belleto.mobile.business.transfer.search.TransferSearchResult

// Two results count as the same item when they are equal.
val sameItemComparator: (TransferSearchResult, TransferSearchResult) -> Boolean = { left, right ->
    left == right
}
