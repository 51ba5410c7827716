package app.customer.selection

/** The view state's name for a customer row. */
typealias CustomerItem2 = CustomerItem

/** The customer selection view under the name that its row click actions give it. */
typealias CustomerSelectionViewImpl = CustomerSelectionView2
