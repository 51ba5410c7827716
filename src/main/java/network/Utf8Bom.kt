/*
 * Bytes that GraphQlResponseAdapter skips when a response body starts with them.
 */
package network

import okio.ByteString
import okio.ByteString.Companion.decodeHex

val UTF8_BOM: ByteString = "EFBBBF".decodeHex()
