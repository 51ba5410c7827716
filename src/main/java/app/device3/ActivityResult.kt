/*
 * Holds one activity result; isOk compares resultCode against Activity.RESULT_OK.
 */
package app.device3

import android.app.Activity
import android.content.Intent

data class ActivityResult(
    val requestCode: Int,
    val resultCode: Int,
    val data: Intent?
) {

    val isOk get() = resultCode == Activity.RESULT_OK
}
