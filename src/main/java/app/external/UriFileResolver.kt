/*
 * Checks whether a URI scheme is supported and reads a URI's file name.
 */
package app.external

import android.net.Uri
import java.io.IOException

interface UriFileResolver {
    fun canOpen(scheme: String): Boolean

    @Throws(IOException::class)
    fun readFileName(uri: Uri): String
}
