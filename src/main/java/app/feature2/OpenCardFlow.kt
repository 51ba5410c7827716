package app.feature2

import app.flow2.FlowInput

/**
 * A tapped card shortcut (app.shortcut2.ShortcutProvider): the card whose shortcut it was, run by
 * CardShortcutNode.
 */
class OpenCardFlow(val cardId: String) : FlowInput
