/*
 * Converts a savings account to and from a JSON object with Moshi. fromJson walks the object key
 * by key, matches each name against options and hands its value to the adapter for that type. It
 * then builds the account through its plain constructor, or, when some optional keys were absent,
 * through a cached reflective constructor that takes a default mask. toJson writes the same ten
 * keys back in a fixed order. The JSON key "default" corresponds to the isDefault property.
 */
package com.belleto.mobile.data.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belleto.mobile.data.account.AccountResponse.SavingsAccount
import java.lang.reflect.Constructor

class AccountResponse_SavingsAccountJsonAdapter(moshi: Moshi) :
    JsonAdapter<AccountResponse.SavingsAccount>() {
    /**
     * A name's position in this list is the index that selectName returns, so this order must
     * match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "ownerId", "iban", "alias", "default", "mainCurrency", "operations", "balances",
        "isRoundupEnabled", "goal")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "alias")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isDefault")

    private val listOfAccountOperationAdapter: JsonAdapter<List<AccountOperation>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            AccountOperation::class.java), emptySet(), "operations")

    private val listOfBalanceResponseAdapter: JsonAdapter<List<BalanceResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            BalanceResponse::class.java), emptySet(), "balances")

    private val nullableSavingsGoalResponseAdapter: JsonAdapter<SavingsGoalResponse?> =
        moshi.adapter(SavingsGoalResponse::class.java, emptySet(), "goal")

    /**
     * Holds the reflective constructor, looked up on the first read that needs it; concurrent
     * first reads may each look it up, and the last store wins.
     */
    @Volatile
    private var constructorRef: Constructor<SavingsAccount>? = null

    override fun fromJson(reader: JsonReader): SavingsAccount? {
        var id: String? = null
        var ownerId: String? = null
        var iban: String? = null
        var alias: String? = null
        var isDefault: Boolean? = null
        var mainCurrency: String? = null
        var operations: List<AccountOperation>? = null
        var balances: List<BalanceResponse>? = null
        var isRoundupEnabled: Boolean? = null
        var goal: SavingsGoalResponse? = null
        // Each set bit tells the default-arguments constructor to use the declared default for
        // that parameter, and starting at -1 sets every bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value. A required field that arrives as JSON
            // null throws at once, while an absent one is reported only after the object ends.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> ownerId =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ownerId", "ownerId", reader)
                2 -> iban = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iban", "iban", reader)
                3 -> {
                    alias = nullableStringAdapter.fromJson(reader)
                    // Clears bit 3, which matches alias as the fourth constructor parameter, so
                    // the parsed value is used, even null, instead of its default.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> isDefault =
                    booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDefault", "default", reader)
                5 -> mainCurrency =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mainCurrency", "mainCurrency",
                        reader)
                6 -> operations =
                    listOfAccountOperationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("operations",
                        "operations", reader)
                7 -> balances =
                    listOfBalanceResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("balances",
                        "balances", reader)
                8 -> isRoundupEnabled =
                    booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRoundupEnabled",
                        "isRoundupEnabled", reader)
                9 -> goal = nullableSavingsGoalResponseAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are consumed, name and value, so the loop can go on to the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only alias clears a bit, so the mask equals 0xfffffff7 exactly when alias was read. A
        // payload with every key present gives -1 and 0xfffffff7 = 0xfffffff7 and takes the direct
        // call, while one without alias keeps -1 and takes the reflective branch.
        if (mask0 == 0xfffffff7.toInt()) {
            return SavingsAccount(id ?: throw Util.missingProperty("id", "id", reader),
                ownerId ?: throw Util.missingProperty("ownerId", "ownerId", reader),
                iban ?: throw Util.missingProperty("iban", "iban", reader), alias,
                isDefault ?: throw Util.missingProperty("isDefault", "default", reader),
                mainCurrency ?: throw Util.missingProperty("mainCurrency", "mainCurrency", reader),
                operations ?: throw Util.missingProperty("operations", "operations", reader),
                balances ?: throw Util.missingProperty("balances", "balances", reader),
                isRoundupEnabled ?: throw Util.missingProperty("isRoundupEnabled", "isRoundupEnabled",
                    reader), goal)
        } else {
            // The parameter list is the ten property types followed by the Int mask and the marker
            // type, and that signature is how the default-arguments constructor is found.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: SavingsAccount::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java,
                String::class.java, java.lang.Boolean.TYPE, String::class.java,
                List::class.java, List::class.java, java.lang.Boolean.TYPE,
                SavingsGoalResponse::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it}
            // Passing mask0 lets every parameter whose bit is still set take its default, and the
            // trailing null fills the marker parameter. Required fields are still checked for
            // absence first.
            return localConstructor.newInstance(id ?: throw Util.missingProperty("id", "id", reader),
                ownerId ?: throw Util.missingProperty("ownerId", "ownerId", reader),
                iban ?: throw Util.missingProperty("iban", "iban", reader), alias,
                isDefault ?: throw Util.missingProperty("isDefault", "default", reader),
                mainCurrency ?: throw Util.missingProperty("mainCurrency", "mainCurrency", reader),
                operations ?: throw Util.missingProperty("operations", "operations", reader),
                balances ?: throw Util.missingProperty("balances", "balances", reader),
                isRoundupEnabled ?: throw Util.missingProperty("isRoundupEnabled", "isRoundupEnabled",
                    reader), goal, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, account: SavingsAccount?) {
        // Writing null is left to a nullSafe wrapper, so this adapter itself only ever writes
        // objects.
        if (account == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, account.id)

        writer.name("ownerId")
        stringAdapter.toJson(writer, account.ownerId)

        writer.name("iban")
        stringAdapter.toJson(writer, account.iban)

        writer.name("alias")
        nullableStringAdapter.toJson(writer, account.alias)

        // The isDefault property is written under the key "default", mirroring fromJson.
        writer.name("default")
        booleanAdapter.toJson(writer, account.isDefault)

        writer.name("mainCurrency")
        stringAdapter.toJson(writer, account.mainCurrency)

        writer.name("operations")
        listOfAccountOperationAdapter.toJson(writer, account.operations)

        writer.name("balances")
        listOfBalanceResponseAdapter.toJson(writer, account.balances)

        writer.name("isRoundupEnabled")
        booleanAdapter.toJson(writer, account.isRoundupEnabled)

        writer.name("goal")
        nullableSavingsGoalResponseAdapter.toJson(writer, account.goal)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AccountResponse.SavingsAccount)"
    }
}
