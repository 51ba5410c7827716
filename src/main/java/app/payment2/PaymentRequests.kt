/*
 * Turns payment orders, tokens and ids into GraphQL query and mutation text and sends each through
 * the PaymentApi member it targets. Orders are serialized with Moshi and spliced in unquoted as
 * the paymentOrder object argument, while plain strings are escaped and quoted. Backslashes are
 * escaped before quotes: a"b becomes a\"b, whereas escaping quotes first would turn it into a\\"b
 * and end the literal early. Requests that spread paymentErrorData append
 * PaymentError.paymentErrorFragment; those listing error fields inline append nothing.
 */
package app.payment2

import b40.w_2
import com.squareup.moshi.Moshi
import com.belleto.mobile.data.network.GraphQLRequest
import com.belleto.mobile.data.transfer.payment.NotSignedPaymentExecutionResponse
import com.belleto.mobile.data.transfer.payment.PaymentCheckResponse
import com.belleto.mobile.data.transfer.payment.PaymentError
import com.belleto.mobile.data.transfer.payment.PaymentExecutionCheckResponse
import com.belleto.mobile.data.transfer.payment.PaymentExecutionStatusCheckResponse
import com.belleto.mobile.data.transfer.payment.PaymentRequestData
import com.belleto.mobile.data.transfer.payment.PaymentSigningChallengeQueryResponse
import com.belleto.mobile.data.transfer.payment.PaymentSigningStartResponse
import com.belleto.mobile.data.transfer.payment.PaymentSigningStatusResponse
import com.belleto.mobile.data.transfer.payment.SignWithPinResponse
import com.belleto.mobile.data.transfer.payment.SignedPaymentExecutionResponse
import network.GraphQlResult
import network.appendJsonValue

// Escapes a value so it can be placed inside a quoted GraphQL string literal.
private fun String.escapeGraphQl(): String =
    replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r")

/**
 * Runs the full payment check. Top-level errors come back under the alias paymentErrors. Creditor
 * correction, fee, destination bank and, optionally, priorities each answer with a success or
 * failure variant that carries its own errors.
 */
fun PaymentApi.checkPayment2(
    paymentData: PaymentRequestData,
    includePriorities: Boolean,
    jsonMapper: Moshi
): w_2<GraphQlResult<PaymentCheckResponse>> {
    // toJsonValue turns the order into a plain value tree, and appendJsonValue writes it into the
    // builder. The resulting text goes into the query unquoted, so it must read as a GraphQL input
    // object.
    val result = StringBuilder()
    appendJsonValue(jsonMapper.adapter(PaymentRequestData::class.java).toJsonValue(paymentData), result)
    val paymentJson = result.toString()

    // The priorities block opens with its own newline, and the fixed "\n" after it closes the
    // line. With includePriorities false, the selection therefore still ends with one newline
    // before the closing braces.
    val request = "\n{\n" +
        "  checkPayment(paymentOrder:" + paymentJson + ") {\n" +
        "    paymentErrors: errors {\n" +
        "      ...paymentErrorData\n" +
        "    }\n" +
        "    paymentCorrection {\n" +
        "      creditorName {\n" +
        "        ...on CreditorCorrectionSuccess {\n" +
        "          newCreditorName\n" +
        "        }\n" +
        "        ...on CreditorCorrectionFailure {\n" +
        "          errors {\n" +
        "            ...paymentErrorData\n" +
        "          }\n" +
        "        }\n" +
        "      }\n" +
        "    }\n" +
        "    fee {\n" +
        "      ...on PaymentFeeSuccess {\n" +
        "        amount\n" +
        "        currency\n" +
        "      }\n" +
        "      ...on PaymentFeeFailure {\n" +
        "        errors {\n" +
        "          ...paymentErrorData\n" +
        "        }\n" +
        "      }\n" +
        "    }\n" +
        "    destinationBank {\n" +
        "      ...on DestinationBankSuccess {\n" +
        "        bank {\n" +
        "          name\n" +
        "        }\n" +
        "      }\n" +
        "      ...on DestinationBankFailure {\n" +
        "        errors {\n" +
        "          ...paymentErrorData\n" +
        "        }\n" +
        "      }\n" +
        "    }\n" +
        (if (includePriorities) "\n" +
            "    availablePaymentPriorities {\n" +
            "      ...on AvailablePaymentPrioritiesSuccess {\n" +
            "        availablePaymentPriorities\n" +
            "      }\n" +
            "      ...on AvailablePaymentPrioritiesFailure {\n" +
            "        errors {\n" +
            "          ...paymentErrorData\n" +
            "        }\n" +
            "      }\n" +
            "    }" else "") +
        "\n" +
        "  }\n" +
        "}" + PaymentError.paymentErrorFragment

    // The fragment text is joined directly after the closing brace, which is enough because a
    // brace is a token by itself. The call then goes to the interface member checkPayment.
    return this.checkPayment(GraphQLRequest(request))
}

/**
 * Asks for one payment's execution status. Code and message are listed inline, so no fragment is
 * appended; an unused fragment definition would make the document invalid.
 */
fun PaymentApi.checkPaymentExecutionStatus2(
    paymentId: String
): w_2<GraphQlResult<PaymentExecutionStatusCheckResponse>> {
    val request = "\n{\n" +
        "  checkPaymentExecutionStatus(paymentId:\"${paymentId.escapeGraphQl()}\") {\n" +
        "    ...on PaymentExecutionStatusSuccess {\n" +
        "      status\n" +
        "    }\n" +
        "    ...on PaymentExecutionStatusFailure {\n" +
        "      errors {\n" +
        "        code\n" +
        "        message\n" +
        "      }\n" +
        "    }\n" +
        "  }\n" +
        "}"
    return checkPaymentExecutionStatus(GraphQLRequest(request))
}

/**
 * Sends a lighter checkPayment asking whether the order needsSigning, with the same optional
 * priorities block. Here errors is not aliased, unlike in checkPayment2.
 */
fun PaymentApi.checkPaymentExecution(
    paymentData: PaymentRequestData,
    includePriorities: Boolean,
    jsonMapper: Moshi
): w_2<GraphQlResult<PaymentExecutionCheckResponse>> {
    val result = StringBuilder()
    appendJsonValue(jsonMapper.adapter(PaymentRequestData::class.java).toJsonValue(paymentData), result)
    val paymentJson = result.toString()

    val request = "\n{\n" +
        "  checkPayment(paymentOrder:" + paymentJson + ") {\n" +
        "    needsSigning\n" +
        (if (includePriorities) "\n" +
            "    availablePaymentPriorities {\n" +
            "      ...on AvailablePaymentPrioritiesSuccess {\n" +
            "        availablePaymentPriorities\n" +
            "      }\n" +
            "      ...on AvailablePaymentPrioritiesFailure {\n" +
            "        errors {\n" +
            "          ...paymentErrorData\n" +
            "        }\n" +
            "      }\n" +
            "    }" else "") +
        "\n" +
        "    errors {\n" +
        "      ...paymentErrorData\n" +
        "    }\n" +
        "  }\n" +
        "}" + PaymentError.paymentErrorFragment

    // This one-argument call resolves to the interface member checkPaymentExecution, not to this
    // extension, so it does not recurse.
    return this.checkPaymentExecution(GraphQLRequest(request))
}


/**
 * Polls the signing state for a token. The leading tabs in the text are only whitespace to
 * GraphQL.
 */
fun PaymentApi.checkSignatureStatus(
    paymentToken: String
): w_2<GraphQlResult<PaymentSigningStatusResponse>> {
    val request = "\n{\n" +
        "\tcheckSignatureStatus(token:\"${paymentToken.escapeGraphQl()}\") {\n" +
        "    ...on SignatureStatusSuccess {\n" +
        "      status\n" +
        "    }\n" +
        "    ...on SignatureStatusFailure {\n" +
        "      errors {\n" +
        "        message\n" +
        "        code\n" +
        "      }\n" +
        "    }\n" +
        "  }\n" +
        "}"
    return checkSignatureStatus(GraphQLRequest(request))
}

/**
 * Executes an order directly as a mutation. __typename is requested so the response tells which of
 * the three variants arrived, and both success variants return paymentId.
 */
fun PaymentApi.executePayment2(
    paymentData: PaymentRequestData,
    jsonMapper: Moshi
): w_2<GraphQlResult<NotSignedPaymentExecutionResponse>> {
    val result = StringBuilder()
    appendJsonValue(jsonMapper.adapter(PaymentRequestData::class.java).toJsonValue(paymentData), result)
    val paymentJson = result.toString()

    val request = "\nmutation {\n" +
        "  executePayment(paymentOrder:" + paymentJson + ") {\n" +
        "    __typename\n" +
        "    ...on PaymentExecutionSuccess {\n" +
        "      paymentId\n" +
        "    }\n" +
        "    ...on PaymentExecutionSuccessNeedsSecondSignature {\n" +
        "      paymentId\n" +
        "    }\n" +
        "    ...on PaymentExecutionFailure {\n" +
        "      errors {\n" +
        "        ...paymentErrorData\n" +
        "      }\n" +
        "    }\n" +
        "  }\n" +
        "}" + PaymentError.paymentErrorFragment
    return executePayment(GraphQLRequest(request))
}

/**
 * Executes a payment by signing token plus correlation id. It uses the same selection as
 * executePayment2, so both answer with the same variants.
 */
fun PaymentApi.executeSignedPayment2(
    paymentToken: String,
    paymentCorrelationId: String
): w_2<GraphQlResult<SignedPaymentExecutionResponse>> {
    val request = "\nmutation {\n" +
        "  executeSignedPayment(paymentToken:\"${paymentToken.escapeGraphQl()}\",paymentCorrelationId:\"${paymentCorrelationId.escapeGraphQl()}\") {\n" +
        "    __typename\n" +
        "    ...on PaymentExecutionSuccess {\n" +
        "      paymentId\n" +
        "    }\n" +
        "    ...on PaymentExecutionSuccessNeedsSecondSignature {\n" +
        "      paymentId\n" +
        "    }\n" +
        "    ...on PaymentExecutionFailure {\n" +
        "      errors {\n" +
        "        ...paymentErrorData\n" +
        "      }\n" +
        "    }\n" +
        "  }\n" +
        "}" + PaymentError.paymentErrorFragment
    return executeSignedPayment(GraphQLRequest(request))
}

/**
 * Requests a signing challenge for a token. The failure branch selects a single error object with
 * code and message inline, so no fragment is appended.
 */
fun PaymentApi.generateSigningChallenge(
    paymentToken: String
): w_2<GraphQlResult<PaymentSigningChallengeQueryResponse>> {
    val request = "\nmutation {\n" +
        "\tgenerateSigningChallenge(token:\"${paymentToken.escapeGraphQl()}\") {\n" +
        "\t\t...on SigningChallengeGenerationSuccess {\n" +
        "\t\t\tchallengeCode\n" +
        "      message\n" +
        "\t\t\tsigningMethod\n" +
        "\t\t}\n" +
        "\t\t...on SigningChallengeGenerationFailure {\n" +
        "\t\t\terror {\n" +
        "        code\n" +
        "        message\n" +
        "      }\n" +
        "\t\t}\n" +
        "\t}\n" +
        "}"
    return generateSigningChallenge(GraphQLRequest(request))
}

/**
 * Signs a token with a PIN. The PIN is escaped and written into the mutation text itself, so it
 * travels inside the query string.
 */
fun PaymentApi.signWithPin2(
    paymentToken: String,
    password: String
): w_2<GraphQlResult<SignWithPinResponse>> {
    val request = "\nmutation {\n" +
        "  signWithPin(token:\"${paymentToken.escapeGraphQl()}\",pin:\"${password.escapeGraphQl()}\") {\n" +
        "    ...on SignatureSuccess {\n" +
        "      status\n" +
        "    }\n" +
        "    ...on SignatureFailure {\n" +
        "      errors {\n" +
        "        message\n" +
        "        code\n" +
        "      }\n" +
        "    }\n" +
        "  }\n" +
        "}"
    return signWithPin(GraphQLRequest(request))
}

/**
 * Starts signing for an order and returns paymentToken on success, a token string of the kind the
 * other signing calls take.
 */
fun PaymentApi.createPaymentSigningToken(
    paymentData: PaymentRequestData,
    jsonMapper: Moshi
): w_2<GraphQlResult<PaymentSigningStartResponse>> {
    val result = StringBuilder()
    appendJsonValue(jsonMapper.adapter(PaymentRequestData::class.java).toJsonValue(paymentData), result)
    val paymentJson = result.toString()
    val request = "\nmutation {\n" +
        "\tcreatePaymentSigningToken(paymentOrder:" + paymentJson + "){\n" +
        "\t\t...on PaymentSigningTokenSuccess {\n" +
        "\t\t\tpaymentToken\n" +
        "\t\t}\n" +
        "\t\t...on PaymentSigningTokenFailure {\n" +
        "\t\t\terrors {\n" +
        "        ...paymentErrorData\n" +
        "      }\n" +
        "\t\t}\n" +
        "\t}\n" +
        "}" + PaymentError.paymentErrorFragment
    return createPaymentSigningToken(GraphQLRequest(request))
}
