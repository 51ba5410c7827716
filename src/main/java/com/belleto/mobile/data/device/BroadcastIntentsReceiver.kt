package com.belleto.mobile.data.device

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.device2.IntentHandlers

class BroadcastIntentsReceiver : BroadcastReceiver() {
  /**
   * If no matcher matches, the intent passes through this receiver with no further handling.
   */
  override fun onReceive(context: Context, intent: Intent) {
    // Stop at the first matcher that handles the intent
    IntentHandlers.matchers(context).forEach { matcher ->
      if (matcher.matches(intent)) {
        return
      }
    }
  }
}
