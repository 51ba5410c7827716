/*
 * Reads and writes CustomerItem.Company as JSON through Moshi. fromJson walks the object once,
 * matching each key against options by index, and records in mask0 which defaulted constructor
 * parameters it saw. After the object ends, it either calls the constructor directly or, when some
 * defaults are still needed, calls a cached reflective constructor that fills them in. toJson
 * writes the same five names back in the same order.
 */
package com.belleto.mobile.data.customer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belleto.mobile.business.customer.PfmStatus
import com.belleto.mobile.data.account.AccountResponse
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class CustomerItem_CompanyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CustomerItem.Company>() {
  /**
   * These positions are the indexes selectName returns in fromJson, so reordering them changes
   * which branch reads each field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name",
      "pfmOnboardingState", "accounts", "legalCode")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "customerId")

  private val pfmStatusAdapter: JsonAdapter<PfmStatus> = moshi.adapter(PfmStatus::class.java,
      emptySet(), "pfmOnboardingState")

  private val nullableListOfAccountResponseAdapter: JsonAdapter<List<AccountResponse>?> =
      moshi.adapter<List<AccountResponse>?>(Types.newParameterizedType(List::class.java,
      AccountResponse::class.java), emptySet(), "accounts")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "legalCode")

  @Volatile
  private var constructorRef: Constructor<CustomerItem.Company>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("CustomerItem.Company").append(')')
  }

  override fun fromJson(reader: JsonReader): CustomerItem.Company {
    var customerId: String? = null
    var name: String? = null
    var pfmOnboardingState: PfmStatus? = null
    var accounts: List<AccountResponse>? = null
    var legalCode: String? = null
    // Bit n set means constructor parameter n still needs its default. Only bits 2, 3 and 4
    // (pfmOnboardingState, accounts, legalCode) are ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // id and name are required. An explicit JSON null throws at once, while a missing key is
        // detected only after endObject.
        0 -> {
            // customerId
            customerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("customerId",
                  "id", reader)
        }
        1 -> {
            // name
            name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                  reader)
        }
        2 -> {
            // pfmOnboardingState
            pfmOnboardingState = pfmStatusAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("pfmOnboardingState", "pfmOnboardingState", reader)
            // The bit is cleared only after a non-null value is stored, so the later cast to
            // PfmStatus cannot fail.
            mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
            // accounts
            accounts = nullableListOfAccountResponseAdapter.fromJson(reader)
            // accounts and legalCode accept null, and an explicit null still clears the bit, so
            // null is passed on rather than the default.
            mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
            // legalCode
            legalCode = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe3 is -1 with bits 2, 3 and 4 cleared, meaning all three defaulted keys appeared.
    // Example: a response without legalCode leaves mask0 at 0xfffffff3, so the reflective path
    // runs and the constructor applies legalCode's default.
    if (mask0 == 0xffffffe3.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return CustomerItem.Company(
          customerId = customerId ?: throw Util.missingProperty("customerId", "id", reader),
          name = name ?: throw Util.missingProperty("name", "name", reader),
          pfmOnboardingState = pfmOnboardingState as PfmStatus,
          accounts = accounts,
          legalCode = legalCode
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST", "RedundantNullableReturnType")
      val localConstructor: Constructor<CustomerItem.Company> = this.constructorRef ?:
          CustomerItem.Company::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          PfmStatus::class.java, List::class.java, String::class.java, Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing mask tells the synthetic constructor which parameters to default, and the
      // final null fills its marker parameter.
      return localConstructor.newInstance(
          customerId ?: throw Util.missingProperty("customerId", "id", reader),
          name ?: throw Util.missingProperty("name", "name", reader),
          pfmOnboardingState,
          accounts,
          legalCode,
          mask0,
          null
      )
    }
  }

  /**
   * Every field is written, including null accounts and legalCode; whether those nulls appear in
   * the output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, `value`: CustomerItem.Company?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, `value`.customerId)
    writer.name("name")
    stringAdapter.toJson(writer, `value`.name)
    writer.name("pfmOnboardingState")
    pfmStatusAdapter.toJson(writer, `value`.pfmOnboardingState)
    writer.name("accounts")
    nullableListOfAccountResponseAdapter.toJson(writer, `value`.accounts)
    writer.name("legalCode")
    nullableStringAdapter.toJson(writer, `value`.legalCode)
    writer.endObject()
  }
}
