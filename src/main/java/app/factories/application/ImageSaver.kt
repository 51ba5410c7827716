/*
 * Copies the data behind a Uri into a new file in an app-private directory and returns that file's
 * path; it can also delete a file by its path. Both are UriFileResolver operations.
 */
package app.factories.application

import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Environment
import app.external.UriFileResolver
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID

class ImageSaver(private val application: Application) : UriFileResolver {

    /**
     * Deletes the file at filePath and returns whether that worked, so a missing file gives false.
     */
    override fun canOpen(filePath: String): Boolean = File(filePath).delete()

    @Throws(IOException::class)
    override fun readFileName(sourceUri: Uri): String {
        val inputStream = application.contentResolver.openInputStream(sourceUri)
            ?: error("Could not open input stream for picked image Uri")
        // getDir creates the directory if needed. The random UUID name stops each copy from
        // overwriting an earlier one.
        val destinationFile = File(application.getDir(Environment.DIRECTORY_PICTURES, Context.MODE_PRIVATE),
                        UUID.randomUUID().toString())
        val fileOutputStream = FileOutputStream(destinationFile)
        inputStream.use {
            fileOutputStream.use {
                inputStream.copyTo(fileOutputStream)
            }
        }
        return destinationFile.absolutePath
    }
}
