/*
 * Holds up to ten integer settings indexed by ID, with a bitmask marking which IDs were set. Unset
 * IDs fall back to defaults. merge copies only the marked entries of another instance, overwriting
 * this one's.
 */
package http2

class Settings2 {

    /** Bitfield of which flags were explicitly set. */
    internal var presentFlags = 0
    private val values = IntArray(10)

    /** Returns a single setting value from its integer ID. */
    internal operator fun get(id: Int): Int {
        // No bounds check: an ID outside 0..9 throws ArrayIndexOutOfBoundsException, and an unset
        // ID reads 0.
        return values[id]
    }

    /** Returns the header table size, or -1 if unset. */
    internal fun headerTableSize(): Int {
        return if ((presentFlags and 2) != 0) values[1] else -1
    }

    internal fun initialWindowSize(): Int {
        val bit = 1 shl 7
        return if ((presentFlags and bit) != 0) values[7] else 65535
    }

    internal fun maxConcurrentStreams(): Int {
        val bit = 1 shl 4
        return if ((presentFlags and bit) != 0) values[4] else Integer.MAX_VALUE
    }

    internal fun maxFrameSize(defaultValue: Int):Int {
        val bit = 1 shl 5
        return if ((presentFlags and bit) != 0) values[5]  else defaultValue

    }

    internal fun isSet(id: Int): Boolean {
        val bit = 1 shl id
        return presentFlags and bit != 0
    }

    /** Writes `other` into this. */
    internal fun merge(other: Settings2) {
        for (i in 0..9) {
            if (!other.isSet(i)) continue
            set(i, other[i])
        }
    }

    internal operator fun set(id:Int, value:Int) : Settings2 {
        // IDs outside 0..9 are skipped, leaving flags and values unchanged, but this is still
        // returned for chaining.
        if (id >=0 && id < values.size) {
            presentFlags = presentFlags or (1 shl id)
            values[id] = value
        }
        return this
    }

    internal fun size(): Int {
        // Example: after set(1, a) and set(7, b), presentFlags is 0b10000010 and size returns 2.
        return Integer.bitCount(presentFlags)
    }
}
