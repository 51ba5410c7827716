/*
 * Converts a file-scheme Uri to a File, else throws IllegalArgumentException.
 */
package uri

import android.content.ContentResolver
import android.net.Uri
import java.io.File

fun Uri.toFile(): File {
    if (scheme != ContentResolver.SCHEME_FILE) {
        throw IllegalArgumentException("Uri lacks 'file' scheme: " + this)
    }
    val filePath = this.path ?: throw IllegalArgumentException("Uri path is null: " + this)
    return File(filePath)
}
