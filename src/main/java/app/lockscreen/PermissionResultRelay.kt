/*
 * Turns runtime permission results into GrantResult values and emits them on grantResultsStream
 * together with the request code and permission names.
 */
package app.lockscreen

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import b40.o_2
import com.belleto.mobile.business.device.GrantResult
import app.pubsub.c_2

class PermissionResultRelay {
    private val permissionsSubject: c_2<Pair<Array<String>, Int>> = c_2.E1()

    val grantResultsStream: c_2<Triple<Int, Array<String>, Array<GrantResult>>> =
        c_2.E1()

    val permissionsStream: o_2<Pair<Array<String>, Int>>
        get() = permissionsSubject

    fun onRequestPermissionsResult(
        activity: Activity,
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // The result at each index pairs with the permission at the same index, and a denial with
        // no rationale to show counts as permanent. For example, results GRANTED and DENIED, with
        // rationale false for the second, give GRANTED and DENIED_PERMANENTLY. An empty result
        // array emits an empty array.
        val permissionStates = grantResults.mapIndexed { index, result ->
            when {
                result == PackageManager.PERMISSION_GRANTED -> GrantResult.GRANTED
                !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[index]) -> GrantResult.DENIED_PERMANENTLY
                else -> GrantResult.DENIED
            }
        }
        grantResultsStream.c(
            Triple(
                requestCode,
                permissions,
                permissionStates.toTypedArray()
            )
        )
    }
}
