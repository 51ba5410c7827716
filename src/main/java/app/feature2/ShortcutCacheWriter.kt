/*
 * Removes the published shortcut that belongs to a card id, exposed as a ResultMapper.
 */
package app.feature2

import app.router.ResultMapper
import app.shortcut.ShortcutPublisher

class ShortcutCacheWriter(
  private val cardsShortcutProvider: CardShortcutProvider,
  private val shortcutRepository: ShortcutPublisher
) : ResultMapper<String, Unit> {

  /**
   * The card id is converted to the shortcut id before removal.
   */
  fun cacheShortcut(input: String) {
    val shortcutId = cardsShortcutProvider.toShortcutId(input)
    shortcutRepository.removeShortcut(shortcutId)
  }

  override fun map(input: String) {
    cacheShortcut(input)
  }
}
