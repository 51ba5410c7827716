package app.card2

import androidx.room.TypeConverter
import com.belleto.mobile.business.cards.CardClass
import com.belleto.mobile.business.cards.CardLimitService
import com.belleto.mobile.business.cards.CardLimitValidity
import com.belleto.mobile.business.cards.CardState
import com.belleto.mobile.business.cards.DigitizationProgression
import com.belleto.mobile.data.cards.DeliveryMethod
import l1.SqlStatement
import oa.ColumnIndexMap

/**
 * Limit enums are stored by name, so renaming a constant turns existing rows into UNRECOGNIZED
 * when they are read back.
 */
@TypeConverter
internal fun serializeLimitService(service: CardLimitService): String {
    return service.name
}

@TypeConverter
internal fun serializeLimitValidity(validity: CardLimitValidity): String {
    return validity.name
}

/**
 * Stored as an ordinal, so reordering or inserting CardState constants silently changes the
 * meaning of rows already saved.
 */
@TypeConverter
internal fun cardStateToOrdinal(state: CardState) = state.ordinal

@TypeConverter
internal fun cardClassToId(cardType: CardClass) = cardType.id

@TypeConverter
internal fun parseLimitService(dbValue: String): CardLimitService {
    return CardLimitService.values().firstOrNull { it.name == dbValue }
        ?: CardLimitService.UNRECOGNIZED
}

@TypeConverter
internal fun parseLimitValidity(dbValue: String): CardLimitValidity {
    return CardLimitValidity.values().firstOrNull { it.name == dbValue }
        ?: CardLimitValidity.UNRECOGNIZED
}

/**
 * An ordinal outside the current constants, for example from a removed constant, reads as UNKNOWN
 * instead of throwing.
 */
@TypeConverter
internal fun cardStateFromOrdinal(ordinal: Int) = when (ordinal) {
    // the stored value is the enum ordinal
    in CardState.values().indices -> CardState.values()[ordinal]
    else -> CardState.UNKNOWN
}

@TypeConverter
internal fun parseCardClass(id: Int) = CardClass.values().firstOrNull { it.id == id }
    ?: CardClass.UNKNOWN

/**
 * Reverses serializeDeliveryMethod: the text before the first quote is the address, the rest is
 * the comment; when the comment is "null", all the text before that last quote is the address, so
 * an address holding quotes reads back whole. The literal "null" reads back as null, so a real
 * value spelled "null" cannot be told apart from a missing one.
 */
@TypeConverter
internal fun parseDeliveryMethod(value: String?): DeliveryMethod? {
    return value?.let {
        val parts = if (value.endsWith("\"null")) listOf(value.removeSuffix("\"null"), "null")
        else value.split("\"", limit = 2)
        DeliveryMethod(
            if (parts[0] == "null") null else parts[0],
            if (parts[1] == "null") null else parts[1]
        )
    }
}
/**
 * Out-of-range ordinals fall back to NOT_APPLICABLE, which matches the entity default.
 */
@TypeConverter
internal fun digitizationProgressionFromOrdinal(ordinal: Int) = when (ordinal) {
    // the stored value is the enum ordinal
    in DigitizationProgression.values().indices -> DigitizationProgression.values()[ordinal]
    else -> DigitizationProgression.NOT_APPLICABLE
}

/**
 * The address and comment are joined by a double quote. String templates render null as "null",
 * for example address null and comment "x" gives "null\"x".
 */
@TypeConverter
internal fun serializeDeliveryMethod(method: DeliveryMethod?): String? {
    return method?.run { "${address}\"${comment}" }
}

@TypeConverter
internal fun digitizationProgressionToOrdinal(digitizationProgression: DigitizationProgression) =
    digitizationProgression.ordinal

internal fun List<CardLimitData>.toCardInfoList() = map { it.toModel() }

// The names that the generated row code (CardMapper, app.db.CardPersister) calls these by.
internal fun fromParentType(cardType: CardClass) = cardClassToId(cardType)
internal fun toParentType(id: Int) = parseCardClass(id)
internal fun fromCardState(state: CardState) = cardStateToOrdinal(state)
internal fun toCardState(ordinal: Int) = cardStateFromOrdinal(ordinal)
internal fun fromDigitizationProgression(progression: DigitizationProgression) = digitizationProgressionToOrdinal(progression)
internal fun toDigitizationProgression(ordinal: Int) = digitizationProgressionFromOrdinal(ordinal)
internal fun fromDeliveryMethod(method: DeliveryMethod?) = serializeDeliveryMethod(method)
internal fun toDeliveryMethod(value: String?) = parseDeliveryMethod(value)
internal fun fillValues(card: CardData, values: ColumnIndexMap<String, Any>) = CardMapper.fillValues(card, values)
internal fun bindInsert(statement: SqlStatement, card: CardData) = CardMapper.bindInsertStatement(statement, card)
internal fun bindUpdate(statement: SqlStatement, card: CardData) = CardMapper.bindUpdateStatement(statement, card)
internal fun bindColumn(statement: SqlStatement, position: Int, column: String, card: CardData) =
    CardMapper.bindColumn(statement, position, column, card)
internal fun isUniqueColumn(column: String, card: CardData) = CardMapper.isNew(column, card)
internal fun getId(card: CardData): Long? = CardMapper.getReferenceId(card)
