/*
 * Turns key/value pairs into an Android Bundle by testing each value's runtime type and calling
 * the matching typed put. It throws IllegalArgumentException for types it cannot place. The order
 * of the type checks decides which put is used when a value matches several types. Object arrays
 * are routed by their element class.
 */
package app.bundle

import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import java.io.Serializable

/**
 *  Manual bundle builder
 */
internal object BundleBuilder {

    /**
     * Bundle必须要求需要已经知道在Bundle中的数据的具体的类型
     *
     * @param pairs key,value参数对
     *
     * @return bundle
     */
    fun buildBundle(vararg pairs: Pair<String, Any?>): Bundle {
        // The pair count is only a capacity hint. Pairs are put in order, so a repeated key keeps
        // the last value.
        val bundle = Bundle(pairs.size)
        for (pair in pairs) {
            val key = pair.first
            val value = pair.second
            // Order matters here. Bundle is tested before Parcelable, so a Bundle goes to
            // putBundle. CharSequence is tested before Parcelable and Serializable, so a String
            // goes to putCharSequence.
            when (value) {
                // A null value is stored as a null String, so the key is present whatever type the
                // caller meant.
                null -> bundle.putString(key, null as String?)
                is Boolean -> bundle.putBoolean(key, value)
                is Byte -> bundle.putByte(key, value)
                is Char -> bundle.putChar(key, value)
                is Double -> bundle.putDouble(key, value)
                is Float -> bundle.putFloat(key, value)
                is Int -> bundle.putInt(key, value)
                is Long -> bundle.putLong(key, value)
                is Short -> bundle.putShort(key, value)
                is Bundle -> bundle.putBundle(key, value)
                is CharSequence -> bundle.putCharSequence(key, value)
                is Parcelable -> bundle.putParcelable(key, value)
                is BooleanArray -> bundle.putBooleanArray(key, value)
                is ByteArray -> bundle.putByteArray(key, value)
                is CharArray -> bundle.putCharArray(key, value)
                is DoubleArray -> bundle.putDoubleArray(key, value)
                is FloatArray -> bundle.putFloatArray(key, value)
                is IntArray -> bundle.putIntArray(key, value)
                is LongArray -> bundle.putLongArray(key, value)
                is ShortArray -> bundle.putShortArray(key, value)
                is Array<*> -> {
                    // Gives the element class of the object array, for example String for
                    // arrayOf("x"). It is non-null because value is known to be an array.
                    val componentType = value.javaClass.componentType
                    // Parcelable elements are tested first. The unchecked casts below rest on
                    // these isAssignableFrom checks.
                    if (Parcelable::class.java.isAssignableFrom(componentType!!)) {
                        @Suppress("UNCHECKED_CAST")
                        bundle.putParcelableArray(key, value as Array<out Parcelable>)
                    } else if (String::class.java.isAssignableFrom(componentType)) {
                        // String is tested before CharSequence, so String arrays use
                        // putStringArray and not putCharSequenceArray.
                        @Suppress("UNCHECKED_CAST")
                        bundle.putStringArray(key, value as Array<out String>)
                    } else if (CharSequence::class.java.isAssignableFrom(componentType)) {
                        @Suppress("UNCHECKED_CAST")
                        bundle.putCharSequenceArray(key, value as Array<out CharSequence>)
                    } else if (Serializable::class.java.isAssignableFrom(componentType)) {
                        // Other serializable element types, such as an Array<Int> of boxed
                        // integers, are stored whole as a single Serializable.
                        bundle.putSerializable(key, value as Serializable)
                    } else {
                        // This branch is reached for element types such as Any. For example,
                        // arrayOf<Any>(1) reports java.lang.Object in the message.
                        val valueType = componentType.canonicalName
                        throw IllegalArgumentException(
                            "Illegal value array type $valueType for key \"$key\""
                        )
                    }
                }
                is Serializable -> bundle.putSerializable(key, value)
                else -> {
                    // The class name is worked out first because only the final else uses it, in
                    // its error message.
                    val valueType = value.javaClass.canonicalName
                    // Binder, Size and SizeF puts run only on API levels that provide them. On
                    // older levels these values fall through to the exception.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && value is IBinder) {
                        bundle.putBinder(key, value as IBinder?)
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && value is Size) {
                        bundle.putSize(key, value as Size?)
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && value is SizeF) {
                        bundle.putSizeF(key, value as SizeF?)
                    } else {
                        throw IllegalArgumentException(
                            "Illegal value type $valueType for key \"$key\""
                        )
                    }
                }
            }
        }

        return bundle
    }
}
