package app.services

import lv.belleto.mobile.R

/** The icons of the services agreements' sheet, by the names it reads. */
object IconResources {
    val ic_pair: Int = R.drawable.ic_pair
    val ic_unpair: Int = R.drawable.ic_unpair
}
