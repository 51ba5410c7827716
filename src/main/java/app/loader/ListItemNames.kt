package app.loader

/** wrapItem as an extension, as the account selection list calls it. */
fun Any.wrapItem() = wrapItem(this)
