/*
 * Maps CustomerItem.SelfEmployedPerson to and from JSON under Moshi. fromJson reads field values
 * into locals through per-type delegate adapters, with a mask tracking the three defaulted
 * parameters. The result comes from the plain constructor when all three were present, or
 * otherwise from a reflective default-filling constructor cached in constructorRef. toJson emits
 * the same five keys it reads.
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

class CustomerItem_SelfEmployedPersonJsonAdapter(moshi: Moshi) : JsonAdapter<CustomerItem.SelfEmployedPerson>() {
    /**
     * The position of each name here is the index selectName returns in fromJson; legalCode is 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name",
        "pfmOnboardingState", "accounts", "legalCode")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
        "customerId")

    private val pfmStatusAdapter: JsonAdapter<PfmStatus> = moshi.adapter<PfmStatus>(PfmStatus::class.java,
        emptySet(), "pfmOnboardingState")

    private val nullableListOfAccountResponseAdapter: JsonAdapter<List<AccountResponse>?> =
        moshi.adapter<List<AccountResponse>?>(Types.newParameterizedType(List::class.java,
            AccountResponse::class.java), emptySet(), "accounts")

    /**
     * Unlike stringAdapter, whose results are null-checked, this adapter's nulls are stored as
     * they are, since legalCode is nullable.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "legalCode")

    override fun toString(): String = "GeneratedJsonAdapter(" + "CustomerItem.SelfEmployedPerson" + ")"

    @Volatile
    private var constructorRef: Constructor<CustomerItem.SelfEmployedPerson>? = null

    override fun fromJson(reader: JsonReader): CustomerItem.SelfEmployedPerson {
        var customerId: String? = null
        var name: String? = null
        var pfmOnboardingState: PfmStatus? = null
        var accounts: List<AccountResponse>? = null
        var legalCode: String? = null
        // Bits 2, 3 and 4 (values 4, 8, 16) match the parameter positions of pfmOnboardingState,
        // accounts and legalCode, and each is cleared as its key is read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for id or name throws here with the reader's path, before the
                    // object ends.
                    customerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("customerId",
                        "id", reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }
                2 -> {
                    pfmOnboardingState = pfmStatusAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("pfmOnboardingState", "pfmOnboardingState", reader)
	                mask = mask and 4.inv()
                }
                3 -> {
                    accounts = nullableListOfAccountResponseAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    // A null legalCode still clears bit 4, so the explicit null is kept instead of
                    // the default.
                    legalCode = nullableStringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every parameter with a default value was read, so the primary constructor can be used
        if (mask == 0xFFFFFFE3.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return CustomerItem.SelfEmployedPerson(customerId ?: throw Util.missingProperty("customerId",
                "id", reader), name ?: throw Util.missingProperty("name", "name", reader),
                pfmOnboardingState as PfmStatus, accounts, legalCode)
        } else {
            // The lookup runs only while the cache is empty. The trailing Int and marker
            // parameters make up Kotlin's synthetic defaults-constructor signature.
            val localConstructorRef = this.constructorRef
                ?:  CustomerItem.SelfEmployedPerson::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, PfmStatus::class.java, java.util.List::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // For JSON with only id, name and legalCode, mask becomes -17, and the constructor
            // fills pfmOnboardingState and accounts from their defaults while keeping legalCode.
            return localConstructorRef.newInstance(customerId ?: throw Util.missingProperty(
                "customerId", "id", reader), name ?: throw Util.missingProperty("name", "name", reader),
                pfmOnboardingState, accounts, legalCode, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: CustomerItem.SelfEmployedPerson?) {
        // Writing a null value throws; nullSafe() wraps the adapter so it accepts null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.customerId)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("pfmOnboardingState")
        pfmStatusAdapter.toJson(writer, value.pfmOnboardingState)
        writer.name("accounts")
        nullableListOfAccountResponseAdapter.toJson(writer, value.accounts)
        writer.name("legalCode")
        nullableStringAdapter.toJson(writer, value.legalCode)
        writer.endObject()
    }
}
