/*
 * Reads and writes CardsResponse JSON that holds one cards array of CardResponse items. fromJson
 * records in a bitmask whether cards arrived. If it did, it calls the public constructor; if not,
 * it uses a cached reflective defaults constructor so that the empty-list default applies.
 */
package com.belleto.mobile.data.cards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CardsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CardsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cards")

  private val listOfCardResponseAdapter: JsonAdapter<List<CardResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CardResponse::class.java),
      emptySet(), "cards")

  /**
   * Looked up once and then cached; concurrent first calls may each repeat the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<CardsResponse>? = null

  override fun fromJson(reader: JsonReader): CardsResponse {
    var cards: List<CardResponse>? = null
    // All bits start set, and bit 0 is cleared once cards is read, so 0xfffffffe means the only
    // defaulted parameter was supplied.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for cards throws here instead of falling back to the empty-list
          // default.
          cards = listOfCardResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cards",
              "cards", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {} leaves mask0 at -1, so the reflective branch runs with cards null and bit 0 set,
    // which tells the constructor to use emptyList().
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      CardsResponse(
          cards = cards!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<CardsResponse> = this.constructorRef ?:
          CardsResponse::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          cards,
          mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: CardsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cards")
    listOfCardResponseAdapter.toJson(writer, value_.cards)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("CardsResponse").append(')')
  }
}
