/*
 * Writes maps, lists, booleans and other values as JSON-like text into a StringBuilder.
 * appendJsonValue walks maps and lists recursively, appendKey writes the comma before every key
 * but the first, and appendJsonString quotes each scalar, escaping characters listed in the
 * escapes table. Map keys are written unquoted and unescaped. Empty nested maps or lists inside a
 * map are left out together with their keys.
 */
package network

import functional.util.Absent
import functional.util.Some
import kotlin.jvm.internal.Ref

/**
 * Holds replacement text per ASCII code. Codes 0 to 31 become backslash-u escapes with four hex
 * digits. Later entries override tab, backspace, newline, carriage return and form feed with their
 * short forms, and give quote and backslash a backslash escape. Null entries mean the character is
 * copied as is.
 */
private val escapes = arrayOfNulls<String>(128).apply {
    for (i in 0..31) {
        this[i] = String.format("\\u%04x", i)
    }
    this['"'.toInt()] = "\\\""
    this['\\'.toInt()] = "\\\\"
    this['\t'.toInt()] = "\\t"
    this['\b'.toInt()] = "\\b"
    this['\n'.toInt()] = "\\n"
    this['\r'.toInt()] = "\\r"
    this['\u000C'.toInt()] = "\\f"
}

/**
 * Every value, numbers and null included, goes through toString and is quoted, so 5 becomes "5"
 * and null becomes the quoted text null.
 */
internal fun appendJsonString(builder: StringBuilder, value: Any?) {
    builder.append('"')

    val string = value.toString()

    var lastIndex = 0

    // Unescaped runs are copied in one append when the next escape or the end of the string is
    // reached; for a"b this appends a, then the escaped quote, then b after the loop.
    for (index in 0 until string.length) {
        val c = string[index]

        val escapedString = when {
            c < 0x80.toChar() -> {
                escapes[c.toInt()]
            }
            // Two code points above ASCII are also escaped as backslash-u sequences.
            c.toInt() == 0x2028 -> "\\u2028"
            c.toInt() == 0x2029 -> "\\u2029"
            else -> null
        }

        if (escapedString != null) {
            if (lastIndex < index) {
                builder.append(string, lastIndex, index)
            }

            builder.append(escapedString)

            lastIndex = index + 1
        }
    }
    if (lastIndex < string.length) {
        builder.append(string, lastIndex, string.length)
    }

    builder.append('"')
}

/**
 * Values other than Map or List produce no output at this level.
 */
internal fun appendJsonValue(map: Any?, dest: StringBuilder) {
    when (map) {
        is Map<*, *> -> {
            dest.append('{')
            val first = Ref.BooleanRef()
            first.element = true
            for ((key, value) in map.entries) {
                if (value is Map<*, *>) {
                    if (value.isNotEmpty()) {
                        appendKey(first, dest, key)
                        appendJsonValue(value, dest)
                    }
                } else if (value is List<*>) {
                    if (value.isNotEmpty()) {
                        appendKey(first, dest, key)
                        appendJsonValue(value, dest)
                    }
                } else if (value is Boolean) {
                    appendKey(first, dest, key)
                    // Booleans are written bare, as true or false.
                    dest.append(value)
                } else {
                    appendKey(first, dest, key)
                    appendJsonString(dest, value)
                }
            }
            dest.append('}')
        }
        is List<*> -> {
            // When parseEnumError yields Some, its value is appended raw in place of the list;
            // Absent writes the list normally.
            when (val errorMessage = map.parseEnumError()) {
                Absent -> {
                    dest.append('[')
                    var first = true
                    for (value in map) {
                        if (!first) {
                            dest.append(',')
                        } else {
                            first = false
                        }

                        when (value) {
                            is Map<*, *>, is List<*> -> {
                                // Inside a list, an empty list is still written as [], and an
                                // empty map becomes {} through the recursive call.
                                if (value is List<*> && value.isEmpty()) {
                                    dest.append("[]")
                                } else {
                                    appendJsonValue(value, dest)
                                }
                            }
                            is Boolean -> {
                                dest.append(value)
                            }
                            else -> {
                                appendJsonString(dest, value)
                            }
                        }
                    }
                    dest.append(']')
                }
                is Some<*> -> {
                    dest.append(errorMessage.value)
                }
            }
        }
    }
}

/**
 * One flag is shared across all keys of a map, so only the first key is written without a leading
 * comma.
 */
private fun appendKey(first: Ref.BooleanRef, builder: StringBuilder, key: Any?) {
    when (first.element) {
        true -> first.element = false
        false -> builder.append(',')
    }
    builder.append(key)
    builder.append(':')
}
