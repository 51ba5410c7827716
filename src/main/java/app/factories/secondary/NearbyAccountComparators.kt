package app.factories.secondary

// Two items stand for the same account when their shared device matches
val sameAccountComparator: (NearbyAccountItem, NearbyAccountItem) -> Boolean = { lhs, rhs ->
    lhs.sharedDevice == rhs.sharedDevice
}
