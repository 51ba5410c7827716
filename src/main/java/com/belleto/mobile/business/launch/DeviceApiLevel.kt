package com.belleto.mobile.business.launch

import android.os.Build
import app.device3.DeviceRepository

/** Whether the device runs the given Android API level or a later one. */
fun DeviceRepository.isApiLevelAtLeast(apiLevel: Int): Boolean = Build.VERSION.SDK_INT >= apiLevel
