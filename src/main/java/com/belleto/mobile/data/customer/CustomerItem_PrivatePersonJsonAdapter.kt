/*
 * Converts JSON objects to and from CustomerItem.PrivatePerson for Moshi. Delegate adapters for
 * each field type are resolved once from the given Moshi. fromJson gathers values into locals,
 * matched by each key's position in options, and then builds the instance; toJson writes every
 * property back under its JSON key. A bit mask records which defaulted parameters appeared, and
 * that mask picks the constructor.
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

class CustomerItem_PrivatePersonJsonAdapter(moshi: Moshi) : JsonAdapter<CustomerItem.PrivatePerson>() {
    /**
     * The order here fixes the indexes selectName returns: id 0, name 1, pfmOnboardingState 2,
     * accounts 3, type 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name",
        "pfmOnboardingState", "accounts", "type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
        "customerId")

    private val pfmStatusAdapter: JsonAdapter<PfmStatus> = moshi.adapter<PfmStatus>(PfmStatus::class.java,
        emptySet(), "pfmOnboardingState")

    private val nullableListOfAccountResponseAdapter: JsonAdapter<List<AccountResponse>?> =
        moshi.adapter<List<AccountResponse>?>(Types.newParameterizedType(List::class.java,
            AccountResponse::class.java), emptySet(), "accounts")

    private val privateCustomerTypeAdapter: JsonAdapter<PrivateCustomerType> =
        moshi.adapter<PrivateCustomerType>(PrivateCustomerType::class.java, emptySet(), "type")

    override fun toString(): String = "GeneratedJsonAdapter(" + "CustomerItem.PrivatePerson" + ")"

    /**
     * Kotlin's synthetic defaults constructor, looked up by reflection on the first read that
     * lacks a defaulted key and reused after that.
     */
    @Volatile
    private var constructorRef: Constructor<CustomerItem.PrivatePerson>? = null

    override fun fromJson(reader: JsonReader): CustomerItem.PrivatePerson {
        var customerId: String? = null
        var name: String? = null
        var pfmOnboardingState: PfmStatus? = null
        var accounts: List<AccountResponse>? = null
        var type: PrivateCustomerType? = null
        // All bits start set. Clearing 4 or 8 records that pfmOnboardingState or accounts, the
        // parameters at positions 2 and 3, was present.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null fails here at once, while an absent key fails only after
                    // endObject; a repeated key keeps its last value.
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
                    // Null is accepted and still clears bit 8, so an explicit null list replaces
                    // the constructor's default.
                    accounts = nullableListOfAccountResponseAdapter.fromJson(reader)
	                mask = mask and 8.inv()
                }
                4 -> {
                    type = privateCustomerTypeAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("type", "type", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every parameter with a default value was read, so the primary constructor can be used
        if (mask == 0xFFFFFFF3.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return CustomerItem.PrivatePerson(customerId ?: throw Util.missingProperty("customerId", "id",
                reader), name ?: throw Util.missingProperty("name", "name", reader),
                pfmOnboardingState as PfmStatus,
                accounts,
                type ?: throw Util.missingProperty("type", "type", reader)
            )
        } else {
            val localConstructorRef = this.constructorRef
                ?: CustomerItem.PrivatePerson::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, PfmStatus::class.java, java.util.List::class.java,
                    PrivateCustomerType::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // A null pfmOnboardingState is passed through here, and parameters whose bits remain
            // set take their defaults. With only id, name and type in the JSON, mask stays -1 and
            // both defaults apply.
            return localConstructorRef.newInstance(customerId ?: throw Util.missingProperty(
                "customerId", "id", reader), name ?: throw Util.missingProperty("name", "name", reader),
                pfmOnboardingState, accounts,
                type ?: throw Util.missingProperty("type", "type", reader), mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: CustomerItem.PrivatePerson?) {
        // Null is rejected; wrap the adapter with nullSafe() to allow it.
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
        writer.name("type")
        privateCustomerTypeAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
