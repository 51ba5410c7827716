package com.belleto.mobile.business.transfer.nearby

/** The customer's name as it is broadcast to devices nearby: the first name and the last name's initial. */
internal fun String.broadcastedCustomerName(): String {
    val names = trim().split(Regex("\\s+"))
    return if (names.size < 2) trim() else names.first() + " " + names.last().first() + "."
}
