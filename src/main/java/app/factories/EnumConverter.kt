package app.factories

import lv.belleto.mobile.R

/**
 * The token control screen's layout under the name that its view details read.
 */
object EnumConverter {
    const val TOKEN_CONTROL: Int = R.layout.view_token_control
}
