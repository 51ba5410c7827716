/*
 * Publishes dynamic shortcuts from every provider, or attaches the router to the plugin host when
 * shortcuts cannot be used. Each provider emits a key with its shortcut list. The latest list per
 * key is kept in a map, and the whole map is flattened and published on every emission.
 */
package com.belleto.mobile.business.shortcut

import android.content.pm.ShortcutInfo
import app.router.RouterInteractor
import app.shortcut.ShortcutCallback
import app.shortcut.ShortcutPublisher
import functional.util.subscribeBy
import prilaren.PluginHost
import io.reactivex.Observable

internal class ShortcutInteractorImpl(
    private val shortcutRepository: ShortcutPublisher,
    private val listener: PluginHost,
    private val shortcutProviders: Set<() -> Observable<Pair<String, List<ShortcutInfo>>>>
) : RouterInteractor<ShortcutCallback>() {

    override fun onActivate2() {
        // If shortcuts are unsupported or no providers exist, the router goes to the plugin host
        // instead; in the shortcut branch it is never attached.
        if (shortcutRepository.isSupported() && shortcutProviders.isNotEmpty()) {
            addDisposableOnMain(
                Observable.merge(shortcutProviders.map { it() })
                    .scan(emptyMap<String, List<ShortcutInfo>>()) { result, shortcuts -> mergeShortcuts(result, shortcuts) }
                    // drop the empty seed value emitted by scan
                    .skip(1)
                    .map { flattenShortcuts(it) }
                    .subscribeBy(onNext = shortcutRepository::setDynamicShortcuts)
            )
        } else {
            listener.attachPluginRouter(requireRouter())
        }
    }

    companion object {
        private fun mergeShortcuts(
            result: Map<String, List<ShortcutInfo>>,
            shortcuts: Pair<String, List<ShortcutInfo>>
        ) = result + shortcuts

        private fun flattenShortcuts(result: Map<String, List<ShortcutInfo>>) =
            result.values.flatten()
    }

}
