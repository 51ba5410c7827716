package pega

import app.pega2.PegaTouchpointMapper
import com.belleto.mobile.business.pega.PegaTouchpoint

/** PegaTouchpointMapper's parsing of a navigation item's key, as the Pega node calls it. */
fun String.touchpointFromKey(): PegaTouchpoint = PegaTouchpointMapper.touchpointFromKey(this)

/** PegaTouchpointMapper's visibility of a touchpoint, as the Pega node calls it. */
fun PegaTouchpoint.isTouchpointVisible(): Boolean = PegaTouchpointMapper.isTouchpointVisible(this)
