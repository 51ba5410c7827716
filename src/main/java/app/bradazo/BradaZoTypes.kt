@file:JvmName("BradaZoTypes")

package app.bradazo

import com.belleto.mobile.business.transfer.suggested.BradaZoType

// Unknown ids fall back to REGULAR
fun fromId(id: Int): BradaZoType {
    // find returns the first match, so duplicate ids resolve to the earliest constant.
    return BradaZoType.values().find { it.id == id } ?: BradaZoType.REGULAR
}

fun toId(bradaZoType: BradaZoType): Int {
    return bradaZoType.id
}
