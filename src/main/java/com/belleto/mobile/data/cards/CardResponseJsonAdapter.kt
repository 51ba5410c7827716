/*
 * Converts CardResponse objects to and from JSON objects, passing each property to a Moshi adapter
 * obtained once from the supplied Moshi instance. fromJson walks the object's names through a
 * fixed option table and stores each value in a local. It also records in a 32-bit mask which
 * defaulted properties were present. Afterwards it calls the primary constructor directly when all
 * of them were seen, and otherwise a reflective defaults constructor cached in a volatile field.
 * toJson writes all nineteen properties in a fixed order, and required values that are absent or
 * JSON null raise errors naming both the Kotlin property and the JSON key.
 */
package com.belleto.mobile.data.cards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belleto.mobile.business.cards.CardClass
import com.belleto.mobile.business.cards.CardState
import com.belleto.mobile.business.cards.DigitizationProgression
import com.belleto.mobile.data.token.DigitizedTokenMetadataResponse
import java.lang.reflect.Constructor

/**
 * Moshi-generated JSON adapter for [CardResponse].
 */
class CardResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CardResponse>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson depend on this order. Inserting or reordering a name means renumbering those
     * branches and the mask bits tied to them. Name 18 is the JSON key for the digitizedTokens
     * property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "cardId",
        "number",
        "bin",
        "validUntil",
        "holder",
        "account",
        "parentType",
        "cardType",
        "contactlessStatus",
        "internetShoppingStatus",
        "state",
        "digitizable",
        "digitizationProgression",
        "digitizedCardId",
        "deliveryMethod",
        "replacement",
        "services",
        "userRights",
        "cachedDigitizedTokens"
    )

    /**
     * Shared by the three required string properties cardId, number and bin. The trailing argument
     * is only a label; the JSON keys themselves come from options.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "cardId")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "validUntil")
    private val cardHolderAdapter: JsonAdapter<CardHolder> = moshi.adapter(CardHolder::class.java,
        emptySet(), "holder")
    private val cardAccountAdapter: JsonAdapter<CardAccount> =
        moshi.adapter(CardAccount::class.java, emptySet(), "account")
    private val cardClassAdapter: JsonAdapter<CardClass> = moshi.adapter(CardClass::class.java,
        emptySet(), "parentType")
    private val cardTypeAdapter: JsonAdapter<CardType> = moshi.adapter(CardType::class.java,
        emptySet(), "cardType")
    private val contactlessStatusAdapter: JsonAdapter<ContactlessStatus> =
        moshi.adapter(ContactlessStatus::class.java, emptySet(), "contactlessStatus")
    /**
     * fromJson stores whatever this adapter returns, null included, without the unexpectedNull
     * check the required properties get. The other nullable adapters below are used the same way.
     */
    private val nullableInternetShoppingStatusAdapter: JsonAdapter<InternetShoppingStatus?> =
        moshi.adapter(InternetShoppingStatus::class.java, emptySet(), "internetShoppingStatus")
    private val cardStateAdapter: JsonAdapter<CardState> = moshi.adapter(CardState::class.java,
        emptySet(), "state")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "digitizable")
    private val digitizationProgressionAdapter: JsonAdapter<DigitizationProgression> =
        moshi.adapter(DigitizationProgression::class.java, emptySet(), "digitizationProgression")
    /**
     * A second String adapter, kept apart from stringAdapter because digitizedCardId may be null
     * and its branch does no null check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "digitizedCardId")
    private val nullableDeliveryMethodAdapter: JsonAdapter<DeliveryMethod?> =
        moshi.adapter(DeliveryMethod::class.java, emptySet(), "deliveryMethod")
    private val nullableCardReplacementResponseAdapter: JsonAdapter<CardReplacementResponse?> =
        moshi.adapter(CardReplacementResponse::class.java, emptySet(), "replacement")
    /**
     * Types.newParameterizedType builds the List<CardServiceResponse> type, so Moshi resolves an
     * element adapter for CardServiceResponse instead of an untyped list.
     */
    private val listOfCardServiceResponseAdapter: JsonAdapter<List<CardServiceResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CardServiceResponse::class.java),
        emptySet(), "services")
    private val nullableCardUserRightsResponseAdapter: JsonAdapter<CardUserRightsResponse?> =
        moshi.adapter(CardUserRightsResponse::class.java, emptySet(), "userRights")
    private val listOfDigitizedTokenMetadataResponseAdapter: JsonAdapter<List<DigitizedTokenMetadataResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        DigitizedTokenMetadataResponse::class.java), emptySet(), "digitizedTokens")

    @Volatile
    private var constructorRef: Constructor<CardResponse>? = null

    /**
     * Reads one JSON object into a CardResponse. Locals start null so that missing required keys
     * can be detected after the loop. Keys are matched by position in options and unknown keys are
     * skipped. A repeated key overwrites the earlier value and clears the same mask bit again.
     */
    override fun fromJson(reader: JsonReader): CardResponse {
        var cardId: String? = null
        var number: String? = null
        var bin: String? = null
        var validUntil: Long? = null
        var holder: CardHolder? = null
        var account: CardAccount? = null
        var parentType: CardClass? = null
        var cardType: CardType? = null
        var contactlessStatus: ContactlessStatus? = null
        var internetShoppingStatus: InternetShoppingStatus? = null
        var state: CardState? = null
        // Starts as false rather than null, so digitizable!! in the direct constructor call cannot
        // fail. That call is only reached when key 11 was read anyway.
        var digitizable: Boolean? = false
        var digitizationProgression: DigitizationProgression? = null
        var digitizedCardId: String? = null
        var deliveryMethod: DeliveryMethod? = null
        var replacement: CardReplacementResponse? = null
        var services: List<CardServiceResponse>? = null
        var userRights: CardUserRightsResponse? = null
        var digitizedTokens: List<DigitizedTokenMetadataResponse>? = null
        // Bit i stands for constructor parameter i, and all bits start set. Each defaulted
        // property that is read clears its bit, using bits 8 to 18 for indices 8 to 18. A bit
        // still set later tells the defaults constructor to use that property's declared default.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Indices 0 to 7 are required properties without defaults, so their branches only
            // reject JSON null and leave the mask alone. Indices 8 to 18 also clear their mask
            // bit.
            when (reader.selectName(options)) {
                0 -> {
                    cardId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardId",
                        "cardId", reader)
                }
                1 -> {
                    number = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("number",
                        "number", reader)
                }
                2 -> {
                    bin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bin", "bin",
                        reader)
                }
                3 -> {
                    validUntil = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "validUntil", "validUntil", reader)
                }
                4 -> {
                    holder = cardHolderAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "holder", "holder", reader)
                }
                5 -> {
                    account = cardAccountAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "account", "account", reader)
                }
                6 -> {
                    parentType = cardClassAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "parentType", "parentType", reader)
                }
                7 -> {
                    cardType = cardTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "cardType", "cardType", reader)
                }
                8 -> {
                    contactlessStatus = contactlessStatusAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("contactlessStatus", "contactlessStatus",
                        reader)
                    // 0xfffffeff is all ones except bit 8, so the AND clears only the bit for
                    // contactlessStatus, the ninth constructor parameter.
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    // The bit is cleared even when the value is JSON null, so an explicit null
                    // overrides the declared default instead of falling back to it.
                    internetShoppingStatus = nullableInternetShoppingStatusAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    state = cardStateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state",
                        "state", reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    digitizable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "digitizable", "digitizable", reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    digitizationProgression = digitizationProgressionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("digitizationProgression",
                        "digitizationProgression", reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    digitizedCardId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    deliveryMethod = nullableDeliveryMethodAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    replacement = nullableCardReplacementResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    services = listOfCardServiceResponseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("services", "services", reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    userRights = nullableCardUserRightsResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    // The error names the property digitizedTokens and the JSON key
                    // cachedDigitizedTokens, which differ for this one field.
                    digitizedTokens = listOfDigitizedTokenMetadataResponseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("digitizedTokens", "cachedDigitizedTokens",
                        reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName drops the unmatched key and skipValue discards its whole value,
                    // nested objects and arrays included, so the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace. The required-property checks below run only after the whole
        // object has been read.
        reader.endObject()
        // 0xfff800ff has bits 8 through 18 clear and all other bits set, which is exactly the mask
        // left once all eleven defaulted keys were read; the casts and !! below rely on this.
        // Example: a body lacking only replacement leaves bit 15 set. mask0 is then 0xfff880ff, so
        // the reflective branch runs and replacement takes its default.
        if (mask0 == 0xfff800ff.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return CardResponse(
                cardId = cardId ?: throw Util.missingProperty("cardId", "cardId", reader),
                number = number ?: throw Util.missingProperty("number", "number", reader),
                bin = bin ?: throw Util.missingProperty("bin", "bin", reader),
                validUntil = validUntil ?: throw Util.missingProperty("validUntil",
                    "validUntil", reader),
                holder = holder ?: throw Util.missingProperty("holder", "holder", reader),
                account = account ?: throw Util.missingProperty("account", "account", reader),
                parentType = parentType ?: throw Util.missingProperty("parentType", "parentType",
                    reader),
                cardType = cardType ?: throw Util.missingProperty("cardType", "cardType", reader),
                contactlessStatus = contactlessStatus as ContactlessStatus,
                internetShoppingStatus = internetShoppingStatus,
                state = state as CardState,
                digitizable = digitizable!!,
                digitizationProgression = digitizationProgression as DigitizationProgression,
                digitizedCardId = digitizedCardId,
                deliveryMethod = deliveryMethod,
                replacement = replacement,
                services = services as List<CardServiceResponse>,
                userRights = userRights,
                digitizedTokens = digitizedTokens as List<DigitizedTokenMetadataResponse>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("DEPRECATION")
            val constructor: Constructor<CardResponse> = this.constructorRef ?:
                    CardResponse::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, Long::class.javaPrimitiveType,
                    CardHolder::class.java, CardAccount::class.java, CardClass::class.java,
                    CardType::class.java, ContactlessStatus::class.java,
                    InternetShoppingStatus::class.java, CardState::class.java,
                    Boolean::class.javaPrimitiveType, DigitizationProgression::class.java,
                    String::class.java, DeliveryMethod::class.java,
                    CardReplacementResponse::class.java, List::class.java,
                    CardUserRightsResponse::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        // Caches the constructor found. The signature must match CardResponse's
                        // parameter list in order, with Long and Boolean as primitives, followed
                        // by the Int mask and the marker type.
                        this.constructorRef = it
                    }
            // Arguments go in constructor order. Defaulted properties that were never read are
            // passed as their null or initial locals, and their set mask bits tell the constructor
            // to substitute the declared defaults. The final null fills the marker parameter.
            // Required properties still throw missingProperty before the call.
            return constructor.newInstance(
                cardId ?: throw Util.missingProperty("cardId", "cardId", reader),
                number ?: throw Util.missingProperty("number", "number", reader),
                bin ?: throw Util.missingProperty("bin", "bin", reader),
                validUntil ?: throw Util.missingProperty("validUntil", "validUntil", reader),
                holder ?: throw Util.missingProperty("holder", "holder", reader),
                account ?: throw Util.missingProperty("account", "account", reader),
                parentType ?: throw Util.missingProperty("parentType", "parentType", reader),
                cardType ?: throw Util.missingProperty("cardType", "cardType", reader),
                contactlessStatus,
                internetShoppingStatus,
                state,
                digitizable,
                digitizationProgression,
                digitizedCardId,
                deliveryMethod,
                replacement,
                services,
                userRights,
                digitizedTokens,
                mask0,
                null
            )
        }
    }

    /**
     * Writes all nineteen properties in the same order as options. A null CardResponse is rejected
     * with NullPointerException, so callers wanting null support wrap the adapter with nullSafe().
     * Each name is written before its adapter is called, so a nullable property still emits its
     * key; whether a JSON null is then kept depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: CardResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("cardId")
        stringAdapter.toJson(writer, value.cardId)
        writer.name("number")
        stringAdapter.toJson(writer, value.number)
        writer.name("bin")
        stringAdapter.toJson(writer, value.bin)
        writer.name("validUntil")
        longAdapter.toJson(writer, value.validUntil)
        writer.name("holder")
        cardHolderAdapter.toJson(writer, value.holder)
        writer.name("account")
        cardAccountAdapter.toJson(writer, value.account)
        writer.name("parentType")
        cardClassAdapter.toJson(writer, value.parentType)
        writer.name("cardType")
        cardTypeAdapter.toJson(writer, value.cardType)
        writer.name("contactlessStatus")
        contactlessStatusAdapter.toJson(writer, value.contactlessStatus)
        writer.name("internetShoppingStatus")
        nullableInternetShoppingStatusAdapter.toJson(writer, value.internetShoppingStatus)
        writer.name("state")
        cardStateAdapter.toJson(writer, value.state)
        writer.name("digitizable")
        booleanAdapter.toJson(writer, value.digitizable)
        writer.name("digitizationProgression")
        digitizationProgressionAdapter.toJson(writer, value.digitizationProgression)
        writer.name("digitizedCardId")
        nullableStringAdapter.toJson(writer, value.digitizedCardId)
        writer.name("deliveryMethod")
        nullableDeliveryMethodAdapter.toJson(writer, value.deliveryMethod)
        writer.name("replacement")
        nullableCardReplacementResponseAdapter.toJson(writer, value.replacement)
        writer.name("services")
        listOfCardServiceResponseAdapter.toJson(writer, value.services)
        writer.name("userRights")
        nullableCardUserRightsResponseAdapter.toJson(writer, value.userRights)
        // The property digitizedTokens is written under cachedDigitizedTokens, the same key
        // fromJson reads at index 18, so output read back through this adapter fills the same
        // property.
        writer.name("cachedDigitizedTokens")
        listOfDigitizedTokenMetadataResponseAdapter.toJson(writer, value.digitizedTokens)
        writer.endObject()
    }

    /**
     * Labels the adapter in debug output. 34 is only the builder's starting capacity.
     */
    override fun toString(): String {
        return buildString(34) {
            append("GeneratedJsonAdapter(").append("CardResponse").append(')')
        }
    }
}
