/*
 * Publishes a launcher shortcut that opens the main activity with a payment-request extra, and
 * recognises that extra when the activity is launched again. createShortcut builds the
 * ShortcutInfo, and matches handles the resulting intent: it starts the payment-request flow,
 * records an analytics event and removes the shortcut under the same id.
 */
package app.bootstrap2

import android.annotation.TargetApi
import android.app.Application
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.graphics.drawable.Icon
import android.os.Build
import analytics.AnalyticsTracker
import app.device2.IntentMatcher
import app.device3.DeviceRepository
import app.flow2.FlowExecutionSource
import app.payment.request.PaymentRequestFlowInput
import app.root.RootInteractor
import app.shortcut.ShortcutPublisher
import app.statement.TransferShortcutProvider
import app.transfer2.PaymentRequestShortcut
import app.transfer2.R

class PaymentRequestShortcutManager(
    private val application: Application,
    private val flowManager: FlowExecutionSource<RootInteractor>,
    private val analyticsManager: AnalyticsTracker,
    private val shortcutRepository: ShortcutPublisher,
    private val deviceRepository: DeviceRepository
) : TransferShortcutProvider, IntentMatcher {

  /**
   * Both createShortcut and matches take the id from here, so the removal in matches targets the
   * shortcut that createShortcut built.
   */
  fun shortcutIdForPaymentRequest() = "transfer_payment_request"

  override fun matches(intent: Intent): Boolean {
    return when {
      // Only the presence of this key is checked, not its boolean value, so an intent carrying
      // false here also matches; the key must equal the one set in createShortcut.
      intent.hasExtra("shortcut_extra_payment_request") -> {
        flowManager execute PaymentRequestFlowInput()

        analyticsManager track PaymentRequestShortcut

        shortcutRepository removeShortcut shortcutIdForPaymentRequest()

        true
      }

      else -> false
    }
  }

  /**
   * ShortcutInfo and Icon need API 25; the annotation only silences lint, so callers must check
   * the SDK level themselves.
   */
  @TargetApi(value = Build.VERSION_CODES.N_MR1)
  override fun createShortcut(): ShortcutInfo {
    // setFlags replaces any flags already on the launch intent, leaving NEW_TASK alone.
    val shortcutIntent = deviceRepository.getMainActivityLaunchIntent()
        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        .putExtra("shortcut_extra_payment_request", true)

    return ShortcutInfo.Builder(application, shortcutIdForPaymentRequest())
        .setRank(1)
        .setShortLabel(application.getString(R.string.transfer_payment_request_shortcut_short_label))
        .setLongLabel(application.getString(R.string.transfer_payment_request_shortcut_long_label))
        .setIcon(Icon.createWithResource(application, R.mipmap.ic_launcher))
        .setIntent(shortcutIntent)
        .build()
  }
}
