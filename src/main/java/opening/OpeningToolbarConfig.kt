package opening

import res.Drawables
import toolbar.ToolbarContent

object OpeningToolbarConfig : ToolbarContent.IconAndTitleLabel() {
    override fun getIconRes(): Int? = Drawables.toolbarIcon

    /**
     * No title resource; the toolbar config supplies only the icon.
     */
    override fun getTitleRes(): Int? = null
}
