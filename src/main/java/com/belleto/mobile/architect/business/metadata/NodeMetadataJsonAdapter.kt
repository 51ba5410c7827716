/*
 * Reads and writes NodeMetadata as a JSON object with keys nodeId, children, nodeName and
 * viewType, nesting child nodes through the list adapter. fromJson records in a bitmask which
 * optional keys appeared, then uses either the plain constructor or the Kotlin default-argument
 * constructor, which is found by reflection and cached in constructorRef. The interactor, view
 * details, type and parent are never read or written, so a parsed node has a null parent and a
 * null nodeType.
 */
package com.belleto.mobile.architect.business.metadata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import app.common.ViewDetails
import app.router.RouterInteractor

public class NodeMetadataJsonAdapter(moshi: Moshi) : JsonAdapter<NodeMetadata>() {
  /**
   * selectName returns the index into this list, so the order must match the 0 to 3 branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("nodeId", "children",
      "nodeName", "viewType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "nodeId")

  private val nullableListOfNodeMetadataAdapter: JsonAdapter<List<NodeMetadata>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, NodeMetadata::class.java),
      emptySet(), "children")

  private val nullableViewTypeAdapter: JsonAdapter<ViewType> = moshi.adapter(ViewType::class.java,
      emptySet(), "viewType")

  @Volatile
  private var constructorRef: Constructor<NodeMetadata>? = null

  public override fun fromJson(reader: JsonReader): NodeMetadata? {
    var nodeId: String? = null
    var children: List<NodeMetadata>? = null
    var nodeName: String? = null
    var viewType: ViewType? = null
    // Bit i stands for constructor parameter i: a cleared bit means the value was read, and a set
    // bit asks for the default. Children, nodeName and viewType are parameters 5, 6 and 7, hence
    // the values 32, 64 and 128.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for nodeId fails here; an absent key fails later as a missing property.
        0 -> nodeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nodeId", "nodeId",
            reader)
        1 -> {
          children = nullableListOfNodeMetadataAdapter.fromJson(reader)
          // $mask: kotlin.Int = $mask and 32.inv()
          mask = mask and 32.inv()
        }
        2 -> {
          nodeName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nodeName",
              "nodeName", reader)
          // $mask: kotlin.Int = $mask and 64.inv()
          mask = mask and 64.inv()
        }
        3 -> {
          viewType = nullableViewTypeAdapter.fromJson(reader)
          // $mask: kotlin.Int = $mask and 128.inv()
          mask = mask and 128.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFF1F is -1 with bits 5, 6 and 7 cleared, meaning all three optional keys appeared. If
    // only nodeId and nodeName came in, mask is 0xFFFFFFBF and the else branch runs, so viewType
    // defaults to null.
    if (mask == 0xFFFFFF1F.toInt()) {
      return NodeMetadata(
          nodeId = nodeId ?: throw Util.missingProperty("nodeId", "nodeId", reader),
          children = children,
          nodeName = nodeName as String,
          viewType = viewType
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<NodeMetadata> = constructorRef ?:
          NodeMetadata::class.java.getDeclaredConstructor(RouterInteractor::class.java,
          ViewDetails::class.java, String::class.java, Class::class.java, NodeMetadata::class.java,
          List::class.java, String::class.java, ViewType::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // Arguments follow the constructor order, then the mask and the marker slot. The leading
      // nulls are ignored because their mask bits stay set and the defaults apply.
      return localConstructor.newInstance(
          null,
          null,
          nodeId ?: throw Util.missingProperty("nodeId", "nodeId", reader),
          null,
          null,
          children,
          nodeName,
          viewType,
          mask,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: NodeMetadata?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("nodeId")
    stringAdapter.toJson(writer, value.nodeId)
    writer.name("children")
    nullableListOfNodeMetadataAdapter.toJson(writer, value.children)
    writer.name("nodeName")
    stringAdapter.toJson(writer, value.nodeName)
    writer.name("viewType")
    nullableViewTypeAdapter.toJson(writer, value.viewType)
    writer.endObject()
  }

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("NodeMetadata").append(')') }
}
