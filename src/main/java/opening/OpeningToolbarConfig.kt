/*
 * Toolbar label that supplies only an icon and leaves the title resource null.
 */
package opening

import res.Drawables
import app.factories.authentication.AuthenticationStatusLabel

object OpeningToolbarConfig : AuthenticationStatusLabel.IconAndTitleLabel() {
    override val iconRes: Int? = Drawables.toolbarIcon

    override val titleRes: Int? = null
}
