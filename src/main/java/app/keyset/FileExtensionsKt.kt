package app.keyset

import java.io.File

/**
 * With no dot, the result is empty; "a.tar.gz" gives "gz".
 */
val File.extension: String
    get() = name.substringAfterLast('.', "")

/**
 * With no dot, the whole name; "a.tar.gz" gives "a.tar".
 */
val File.nameWithoutExtension: String
    get() = name.substringBeforeLast(".")

/**
 * The file helpers' class, on top of the holder chain, as KeysetHandle extends it.
 */
open class FileExtensionsKt : ExtendedHolder()
