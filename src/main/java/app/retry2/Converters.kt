/*
 * Null-preserving conversions between BigDecimal and String and between Date and epoch
 * milliseconds, exposed as @JvmStatic members and as top-level functions that delegate to them.
 */
package app.retry2

import java.math.BigDecimal
import java.util.Date

object Converters {

    @JvmStatic
    fun BigDecimalToString(bigDecimal: BigDecimal?): String? {
        // toString can give scientific notation, such as 1E+3, which StringToBigDecimal reads back
        // as the same value.
        return if (bigDecimal == null) null else bigDecimal.toString()
    }

    @JvmStatic
    fun DateToMillis(date: Date?): Long? {
        return if (date == null) null else date.time
    }

    @JvmStatic
    fun StringToBigDecimal(value: String?): BigDecimal? {
        // An empty string gives BigDecimal.ZERO, while non-numeric text makes the BigDecimal
        // constructor throw NumberFormatException.
        return if (value == null) null else (if (value.isEmpty()) BigDecimal.ZERO else BigDecimal(
            value
        ))
    }

    @JvmStatic
    fun MillisToDate(millis: Long?): Date? {
        return if (millis == null) null else Date(millis)
    }
}

// The converters as the Java mappers call them (ConvertersKt, lower-case names).
fun bigDecimalToString(bigDecimal: BigDecimal?): String? = Converters.BigDecimalToString(bigDecimal)

fun dateToMillis(date: Date?): Long? = Converters.DateToMillis(date)

fun stringToBigDecimal(value: String?): BigDecimal? = Converters.StringToBigDecimal(value)

fun millisToDate(millis: Long?): Date? = Converters.MillisToDate(millis)
