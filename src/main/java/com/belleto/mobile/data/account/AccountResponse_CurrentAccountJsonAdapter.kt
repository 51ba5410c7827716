/*
 * Converts between JSON objects and AccountResponse.CurrentAccount instances using Moshi. fromJson
 * matches each key against a fixed options table, hands each value to a per-type child adapter,
 * and records in a bitmask whether the optional alias key appeared. After the object closes,
 * required values are checked, and either the plain constructor or a defaults-aware constructor
 * (found by reflection and cached) builds the result. toJson writes the eight fields back under
 * the same JSON names.
 */
package com.belleto.mobile.data.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The child adapters are fetched from the supplied Moshi once, here, and reused by every fromJson
 * and toJson call.
 */
class AccountResponse_CurrentAccountJsonAdapter(moshi: Moshi) : JsonAdapter<AccountResponse.CurrentAccount>() {

    /**
     * selectName returns a key's index in this list, and the when branches 0 to 7 in fromJson
     * depend on this exact order. The JSON key is "default", but the property is isDefault.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "ownerId", "iban", "alias", "default",
        "mainCurrency", "operations", "balances"
    )
    /**
     * Shared by id, ownerId, iban and mainCurrency, which all reject a JSON null in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "id"
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "alias"
    )
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!, emptySet(), "isDefault"
    )
    private val listOfAccountOperationAdapter: JsonAdapter<List<AccountOperation>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                AccountOperation::class.java
            ), emptySet(), "operations"
        )
    private val listOfBalanceResponseAdapter: JsonAdapter<List<BalanceResponse>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                BalanceResponse::class.java
            ), emptySet(), "balances"
        )
    @Volatile
    private var constructorRef: Constructor<AccountResponse.CurrentAccount>? = null

    override fun fromJson(reader: JsonReader): AccountResponse.CurrentAccount {
        var id: String? = null
        var ownerId: String? = null
        var iban: String? = null
        var alias: String? = null
        var isDefault: Boolean? = null
        var mainCurrency: String? = null
        var operations: List<AccountOperation>? = null
        var balances: List<BalanceResponse>? = null
        // All bits set means every defaultable parameter still takes its default. Only bit 3
        // (value 8, the fourth parameter, alias) is ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) { when (reader.selectName(options)) {
            -1 -> { reader.skipName()
                reader.skipValue()
            }
            // A repeated key overwrites the earlier value. An explicit null throws here, while an
            // absent key is reported later through missingProperty.
            0 -> { id =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
            }
            1 -> { ownerId =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ownerId", "ownerId",
                        reader)
            }
            2 -> { iban =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iban", "iban",
                        reader)
            }
            3 -> { alias = nullableStringAdapter.fromJson(reader)
                // This bit is cleared even when alias is JSON null, so an explicit null gives a
                // null alias, not the default. For example, -1 and 0xfffffff7 gives 0xfffffff7.
                mask0 = mask0 and 0xfffffff7.toInt()
            }
            4 -> { isDefault =
                    booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDefault",
                        "default", reader)
            }
            5 -> { mainCurrency =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mainCurrency",
                        "mainCurrency", reader)
            }
            6 -> { operations =
                    listOfAccountOperationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("operations",
                        "operations", reader)
            }
            7 -> { balances =
                    listOfBalanceResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("balances",
                        "balances", reader)
            }
        } }
        reader.endObject()
        if (mask0 == 0xfffffff7.toInt()) { // Every parameter with a default value was present in the JSON.
            return AccountResponse.CurrentAccount(id ?: throw
                Util.missingProperty("id", "id", reader), ownerId ?: throw
            Util.missingProperty("ownerId", "ownerId", reader), iban ?: throw
            Util.missingProperty("iban", "iban", reader), alias, isDefault ?: throw
            Util.missingProperty("isDefault", "default", reader), mainCurrency ?: throw
            Util.missingProperty("mainCurrency", "mainCurrency", reader), operations ?: throw
            Util.missingProperty("operations", "operations", reader), balances ?: throw
            Util.missingProperty("balances", "balances", reader))
        }
        // Reached only when alias was absent. The signature (eight parameters, an Int mask, the
        // marker type) is Kotlin's constructor that fills defaults from mask bits. Passing mask0 =
        // -1 selects alias's default, and the marker argument is null.
        @Suppress("UNCHECKED_CAST")
        return (constructorRef ?:
                AccountResponse.CurrentAccount::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                    String::class.java, List::class.java, List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    constructorRef = it
                }).newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                ownerId ?: throw Util.missingProperty("ownerId", "ownerId", reader),
                iban ?: throw Util.missingProperty("iban", "iban", reader),
                alias, isDefault ?: throw Util.missingProperty("isDefault", "default", reader),
                mainCurrency ?: throw Util.missingProperty("mainCurrency", "mainCurrency", reader),
                operations ?: throw Util.missingProperty("operations", "operations", reader),
                balances ?: throw Util.missingProperty("balances", "balances", reader),
                mask0,
                null
            )
    }

    /**
     * Null input throws instead of writing JSON null; callers needing nulls wrap the adapter with
     * nullSafe.
     */
    override fun toJson(writer: JsonWriter, account: AccountResponse.CurrentAccount?) {
        if (account == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys go out in a fixed order, with the names fromJson reads, so the output parses back.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, account.id)
        writer.name("ownerId")
        stringAdapter.toJson(writer, account.ownerId)
        writer.name("iban")
        stringAdapter.toJson(writer, account.iban)
        writer.name("alias")
        nullableStringAdapter.toJson(writer, account.alias)
        writer.name("default")
        booleanAdapter.toJson(writer, account.isDefault)
        writer.name("mainCurrency")
        stringAdapter.toJson(writer, account.mainCurrency)
        writer.name("operations")
        listOfAccountOperationAdapter.toJson(writer, account.operations)
        writer.name("balances")
        listOfBalanceResponseAdapter.toJson(writer, account.balances)
        writer.endObject()
    }

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("AccountResponse.CurrentAccount").append(')')
    }
}
