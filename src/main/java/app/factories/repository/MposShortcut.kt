/*
 * Builds a launcher shortcut for the app whose package MPosAppRepository names, and recognises
 * intents started from it. provideMPosShortcut uses that package's launch intent, or
 * DeviceRepository's when there is none, and tags it with the shortcut_extra_mpos extra. matches
 * checks for that extra and, if present, runs NoOpServicesNavigation through the flow manager.
 * Both methods depend on the same extra key.
 */
package app.factories.repository

import android.app.Application
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.graphics.drawable.Icon
import briraro.MPosAppRepository
import app.device2.IntentMatcher
import app.device3.DeviceRepository
import app.factories.pairs.ShortcutProvider
import app.factory.services.NoOpServicesNavigation
import app.flow2.FlowExecutionSource
import app.root.RootInteractor
import app.services.ResourceIds
import app.services.StringIds

class MposShortcut(
    private val application: Application,
    private val flowManager: FlowExecutionSource<RootInteractor>,
    private val deviceRepository: DeviceRepository,
    private val mPosAppRepository: MPosAppRepository
) : ShortcutProvider,
    IntentMatcher {

    val shortcutId: String get() = "mpos_shortcut"

    override fun provideMPosShortcut(): ShortcutInfo {
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity; only then is the device repository's intent used.
        val launchIntent =
            application.packageManager.getLaunchIntentForPackage(mPosAppRepository.mPosAppPackageName)
        ?: deviceRepository.getLaunchIntent()

        // setFlags replaces any flags the launch intent already carried, leaving
        // FLAG_ACTIVITY_NEW_TASK alone.
        val shortcutIntent = launchIntent
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("shortcut_extra_mpos", true);

        // The id always comes from shortcutId, so each rebuilt shortcut has the same id.
        return ShortcutInfo.Builder(application, shortcutId)
            .setRank(101)
            .setShortLabel(application.getString(ResourceIds.shortcut_mpos_short))
            .setLongLabel(application.getString(ResourceIds.shortcut_mpos_long))
            .setIcon(Icon.createWithResource(application, StringIds.ic_launcher))
            .setIntent(shortcutIntent)
            .build()
    }

    /**
     * Each call that returns true also executes NoOpServicesNavigation, so checking an intent is
     * not free of side effects.
     */
    override fun matches(intent: Intent): Boolean =
        intent.hasExtra("shortcut_extra_mpos").also { hasExtra ->
            if (hasExtra) {
                flowManager.execute(NoOpServicesNavigation)
            }
        }
}
