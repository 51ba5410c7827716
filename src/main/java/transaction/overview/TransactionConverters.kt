/*
 * Maps between enum names and Transaction enums, and turns TransactionResponse objects into record
 * types. The three name-to-enum functions share one rule: null in gives null out, and a non-null
 * name that matches no constant falls back to UNKNOWN. The reverse functions return the constant's
 * name, or null. Both response mappers copy the same fields in the same order. They narrow
 * transactionNumber to Long and transactionPart and numberOfTransactions to Int, and take the
 * local id and cursor from the caller.
 */
package transaction.overview

import com.belleto.mobile.business.overview.Transaction
import com.belleto.mobile.data.overview.transaction.TransactionResponse

fun toPaymentType(paymentTypeName: String?): Transaction.PaymentType? {
    paymentTypeName?.let {
        // The match is exact and case-sensitive, so a lowercase form of a constant's name gives
        // UNKNOWN rather than null.
        return Transaction.PaymentType.values().find { it.name == paymentTypeName }
            ?: Transaction.PaymentType.UNKNOWN
    }
    return null
}

fun toDirection(transactionDirectionName: String?): Transaction.Direction? {
    transactionDirectionName?.let {
        return Transaction.Direction.values().find { it.name == transactionDirectionName }
            ?: Transaction.Direction.UNKNOWN
    }
    return null
}

fun toTransactionType(transactionTypeName: String?): Transaction.Type? {
    transactionTypeName?.let {
        return Transaction.Type.values().find { it.name == transactionTypeName }
            ?: Transaction.Type.UNKNOWN
    }
    return null
}

fun toPaymentTypeName(paymentType: Transaction.PaymentType?): String? {
    return paymentType?.name
}

fun TransactionResponse.toTransactionRecord(
    localId: Long?,
    remoteCursor: String
): CombinedTransactionData {
    // Arguments are positional, so their order must follow the CombinedTransactionData
    // constructor.
    return CombinedTransactionData(
        localId,
        remoteCursor,
        accountId,
        transactionDate,
        transactionBankDate,
        transactionNumber.toLong(),
        transactionPart.toInt(),
        amount,
        currency,
        counterPartyName,
        counterPartyAccount,
        description,
        referenceNumber,
        transactionType,
        paymentType,
        direction,
        numberOfTransactions.toInt(),
        categoryId
    )
}

fun TransactionResponse.toSingleTransactionData(
    localId: Long?,
    remoteCursor: String
): SingleTransactionData {
    return SingleTransactionData(
        localId,
        remoteCursor,
        accountId,
        transactionDate,
        transactionBankDate,
        transactionNumber.toLong(),
        transactionPart.toInt(),
        amount,
        currency,
        counterPartyName,
        counterPartyAccount,
        description,
        referenceNumber,
        transactionType,
        paymentType,
        direction,
        numberOfTransactions.toInt(),
        categoryId
    )
}

fun directionToName(direction: Transaction.Direction?): String? {
    return direction?.name
}

fun typeToName(type: Transaction.Type?): String? {
    return type?.name
}
