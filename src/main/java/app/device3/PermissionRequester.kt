package app.device3

import android.content.Intent
import android.os.Bundle
import b40.o_2
import b40.w_2
import java.util.Random

interface PermissionRequester {

    fun requestResultFor(
        intent: Intent,
        requestCode: Int = Random().nextInt(60000),
        extras: Bundle? = null
    ): w_2<ActivityResult>

    val results: o_2<ActivityResult>

    /** The results as a call, as the Google Pay provisioning observes them. */
    fun observeResults(): o_2<ActivityResult> = results

    /** requestResultFor with a random request code, under the name the onboarding's NFC step calls. */
    fun requestResult(intent: Intent): w_2<ActivityResult> = requestResultFor(intent)
}
