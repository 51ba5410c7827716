/*
 * Converts a TransactionResponse to and from a JSON object with seventeen named keys through
 * Moshi. Each key goes to a per-type adapter obtained once from the Moshi instance at
 * construction. fromJson gathers values into local variables and records in a bit mask which
 * defaultable parameters arrived. It then builds the object with the plain constructor when none
 * of them are missing, or otherwise with the Kotlin defaults constructor, looked up by reflection
 * and cached. toJson writes the same keys in the same order.
 */
package com.belleto.mobile.data.overview.transaction

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belleto.mobile.business.overview.Transaction
import java.lang.reflect.Constructor
import java.util.Date

internal class TransactionResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TransactionResponse>() {

  /**
   * Key order fixes the index selectName returns, so the branches in fromJson depend on it: index
   * 0 is accountId and 16 is splitCategories, and inserting a key mid-list would shift every later
   * branch.
   */
  private val options: JsonReader.Options = JsonReader.Options
      .of(
          "accountId", "transactionDate", "transactionBankDate", "transactionNumber",
          "transactionPart", "amount", "currency", "counterPartyName", "counterPartyAccount",
          "description", "referenceNumber", "transactionType", "paymentType", "direction",
          "numberOfTransactions", "categoryId", "splitCategories"
      )

  /**
   * One adapter serves all eight non-null string keys: accountId, transactionNumber,
   * transactionPart, amount, currency, counterPartyName, counterPartyAccount and description.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accountId")

  /**
   * Serves both transactionDate and transactionBankDate.
   */
  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "transactionDate")

  /**
   * Its null result for a JSON null is stored as is, which makes referenceNumber the only string
   * key allowed to be null.
   */
  private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "referenceNumber")

  private val typeAdapter: JsonAdapter<Transaction.Type> = moshi.adapter(Transaction.Type::class.java,
      emptySet(), "transactionType")

  private val paymentTypeAdapter: JsonAdapter<Transaction.PaymentType> = moshi.adapter(
      Transaction.PaymentType::class.java, emptySet(), "paymentType")

  private val directionAdapter: JsonAdapter<Transaction.Direction> = moshi.adapter(Transaction.Direction::class.java,
      emptySet(), "direction")

  /**
   * Looked up with the primitive int class, but a JSON null still comes back as null and is
   * rejected in fromJson.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "numberOfTransactions")

  /**
   * Uses the boxed Long so that a null categoryId can pass through unchanged.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "categoryId")

  private val nullableListOfSplitCategoryResponseAdapter: JsonAdapter<List<SplitCategoryResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
          SplitCategoryResponse::class.java), emptySet(), "splitCategories")

  /**
   * Holds the reflective defaults constructor after its first lookup so later parses skip
   * getDeclaredConstructor; being volatile, a lookup stored by one thread is seen by others.
   */
  @Volatile
  private var constructorRef: Constructor<TransactionResponse>? = null

  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("TransactionResponse").append(')')
  }

  /**
   * An explicit JSON null for a required key fails at once with unexpectedNull, while a key that
   * never appears fails only after the whole object is read, with missingProperty.
   */
  override fun fromJson(reader: JsonReader): TransactionResponse {
    var accountId: String? = null
    var transactionDate: Date? = null
    var transactionBankDate: Date? = null
    var transactionNumber: String? = null
    var transactionPart: String? = null
    var amount: String? = null
    var currency: String? = null
    var counterPartyName: String? = null
    var counterPartyAccount: String? = null
    var description: String? = null
    var referenceNumber: String? = null
    var transactionType: Transaction.Type? = null
    var paymentType: Transaction.PaymentType? = null
    var direction: Transaction.Direction? = null
    var numberOfTransactions: Int? = null
    var categoryId: Long? = null
    var splitCategories: List<SplitCategoryResponse>? = null
    // Bit i stands for constructor parameter i, and all 32 bits start set; a set bit tells the
    // defaults constructor to use the Kotlin default for that parameter.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      // Returns -1 for any key not in options, and duplicate keys simply overwrite the earlier
      // value.
      when (reader.selectName(options)) {
        0 -> accountId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountId",
            "accountId", reader)
        1 -> transactionDate = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "transactionDate", "transactionDate", reader)
        2 -> transactionBankDate = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "transactionBankDate", "transactionBankDate", reader)
        3 -> transactionNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "transactionNumber", "transactionNumber", reader)
        4 -> transactionPart = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "transactionPart", "transactionPart", reader)
        5 -> amount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount", reader)
        6 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
            "currency", reader)
        7 -> counterPartyName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "counterPartyName", "counterPartyName", reader)
        8 -> counterPartyAccount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "counterPartyAccount", "counterPartyAccount", reader)
        9 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)
        // Neither null nor absence is an error here, and no mask bit is cleared, so
        // referenceNumber is passed on as read.
        10 -> referenceNumber = nullableStringAdapter.fromJson(reader)
        11 -> {
          transactionType = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "transactionType", "transactionType", reader)
          // Parameter 11 maps to 0x800, which is 1 shl 11; clearing it records that
          // transactionType was supplied.
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          paymentType = paymentTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "paymentType", "paymentType", reader)
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          direction = directionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("direction",
              "direction", reader)
          mask0 = mask0 and 0x2000.inv()
        }
        // No mask bit is cleared here, so numberOfTransactions has no default and must be present.
        14 -> numberOfTransactions = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "numberOfTransactions", "numberOfTransactions", reader)
        15 -> {
          // A null read still clears bit 15, so an explicit JSON null overrides the default
          // instead of triggering it.
          categoryId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x8000.inv()
        }
        16 -> {
          splitCategories = nullableListOfSplitCategoryResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0x10000.inv()
        }
        -1 -> {
          // Both the name and its whole value, including any nested object or array, are consumed
          // so the loop stays aligned on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // The five defaultable bits are 0x800, 0x1000, 0x2000, 0x8000 and 0x10000, which sum to
    // 0x1B800, and -1 with those bits cleared is 0xFFFE47FF. Equality means all five keys
    // appeared, so the three enum casts below cannot see null.
    if (mask0 == 0xFFFE47FF.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return TransactionResponse(
          accountId ?: throw Util.missingProperty("accountId", "accountId", reader),
          transactionDate ?: throw Util.missingProperty("transactionDate", "transactionDate",
              reader),
          transactionBankDate ?: throw Util.missingProperty("transactionBankDate",
              "transactionBankDate", reader),
          transactionNumber ?: throw Util.missingProperty("transactionNumber", "transactionNumber",
              reader),
          transactionPart ?: throw Util.missingProperty("transactionPart", "transactionPart",
              reader),
          amount ?: throw Util.missingProperty("amount", "amount", reader),
          currency ?: throw Util.missingProperty("currency", "currency", reader),
          counterPartyName ?: throw Util.missingProperty("counterPartyName", "counterPartyName",
              reader),
          counterPartyAccount ?: throw Util.missingProperty("counterPartyAccount",
              "counterPartyAccount", reader),
          description ?: throw Util.missingProperty("description", "description", reader),
          referenceNumber,
          transactionType as Transaction.Type,
          paymentType as Transaction.PaymentType,
          direction as Transaction.Direction,
          numberOfTransactions ?: throw Util.missingProperty("numberOfTransactions",
              "numberOfTransactions", reader),
          categoryId,
          splitCategories
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<TransactionResponse> = this.constructorRef ?:
          TransactionResponse::class.java.getDeclaredConstructor(String::class.java, Date::class.java,
              Date::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, Transaction.Type::class.java, Transaction.PaymentType::class.java,
              Transaction.Direction::class.java, Int::class.javaPrimitiveType,
              Long::class.javaObjectType, List::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing mask tells the constructor which of transactionType, paymentType, direction,
      // categoryId and splitCategories to default. For example, if only direction is absent, the
      // mask still has bit 13 set and the constructor fills direction with its default. The
      // required keys are still checked first and throw missingProperty if absent.
      return localConstructor.newInstance(
          accountId ?: throw Util.missingProperty("accountId", "accountId", reader),
          transactionDate ?: throw Util.missingProperty("transactionDate", "transactionDate",
              reader),
          transactionBankDate ?: throw Util.missingProperty("transactionBankDate",
              "transactionBankDate", reader),
          transactionNumber ?: throw Util.missingProperty("transactionNumber", "transactionNumber",
              reader),
          transactionPart ?: throw Util.missingProperty("transactionPart", "transactionPart",
              reader),
          amount ?: throw Util.missingProperty("amount", "amount", reader),
          currency ?: throw Util.missingProperty("currency", "currency", reader),
          counterPartyName ?: throw Util.missingProperty("counterPartyName", "counterPartyName",
              reader),
          counterPartyAccount ?: throw Util.missingProperty("counterPartyAccount",
              "counterPartyAccount", reader),
          description ?: throw Util.missingProperty("description", "description", reader),
          referenceNumber,
          transactionType,
          paymentType,
          direction,
          numberOfTransactions ?: throw Util.missingProperty("numberOfTransactions",
              "numberOfTransactions", reader),
          categoryId,
          splitCategories,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: TransactionResponse?) {
    // A null top-level value is rejected here, so callers that need to write null must wrap this
    // adapter with nullSafe.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Every key is written, even when its value is null, and whether a null name and value pair
    // reaches the output is decided by the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("accountId")
    stringAdapter.toJson(writer, value.accountId)
    writer.name("transactionDate")
    dateAdapter.toJson(writer, value.transactionDate)
    writer.name("transactionBankDate")
    dateAdapter.toJson(writer, value.transactionBankDate)
    writer.name("transactionNumber")
    stringAdapter.toJson(writer, value.transactionNumber)
    writer.name("transactionPart")
    stringAdapter.toJson(writer, value.transactionPart)
    writer.name("amount")
    stringAdapter.toJson(writer, value.amount)
    writer.name("currency")
    stringAdapter.toJson(writer, value.currency)
    writer.name("counterPartyName")
    stringAdapter.toJson(writer, value.counterPartyName)
    writer.name("counterPartyAccount")
    stringAdapter.toJson(writer, value.counterPartyAccount)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("referenceNumber")
    nullableStringAdapter.toJson(writer, value.referenceNumber)
    writer.name("transactionType")
    typeAdapter.toJson(writer, value.transactionType)
    writer.name("paymentType")
    paymentTypeAdapter.toJson(writer, value.paymentType)
    writer.name("direction")
    directionAdapter.toJson(writer, value.direction)
    writer.name("numberOfTransactions")
    intAdapter.toJson(writer, value.numberOfTransactions)
    writer.name("categoryId")
    nullableLongAdapter.toJson(writer, value.categoryId)
    writer.name("splitCategories")
    nullableListOfSplitCategoryResponseAdapter.toJson(writer, value.splitCategories)
    writer.endObject()
  }
}
