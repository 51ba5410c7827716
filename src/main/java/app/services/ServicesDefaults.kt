package app.services

import lv.belleto.mobile.R

/**
 * The not-logged-in services' layout under the name that its module (architecture/PluginModuleKt)
 * reads.
 */
object ServicesDefaults {
    const val defaultRoot: Int = R.layout.view_not_auth_services
}
