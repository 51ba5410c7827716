package app.services

import lv.belleto.mobile.R

/**
 * The services screen's layout under the name that its module reads.
 */
object ServicesLayoutRes {
    const val servicesLayout: Int = R.layout.view_services
}
