/*
 * Implements the payment repository by combining GraphQL requests through paymentService, the
 * local PAYMENT_EXECUTION_DATA table, WorkManager and a push message stream. Validation, signing
 * and status calls each send one request and fold the GraphQlResult into a sealed result type. A
 * successful response carrying neither data nor errors throws, which fails the returned Single.
 * Execution spans several calls: savePaymentExecution inserts a row, schedulePaymentExecution
 * enqueues a worker for the uuid, executePayment moves a row from UNKNOWN through EXECUTING to a
 * terminal status, and getPaymentExecutionResult observes the table until such a row can be read.
 * Instant payments are also polled until the server stops reporting them in progress.
 */
package app.payment2

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.belleto.mobile.business.transfer.payment.PaymentExecutionCheckStatus
import com.belleto.mobile.business.transfer.payment.PaymentInput
import com.belleto.mobile.business.transfer.payment.PaymentInputField
import com.belleto.mobile.business.transfer.payment.PaymentPriority
import com.belleto.mobile.business.transfer.payment.execution.PaymentErrorDetails
import com.belleto.mobile.business.util.RequirementNotSatisfiedException
import com.belleto.mobile.data.transfer.payment.PaymentExecutionStatus
import com.belleto.mobile.data.transfer.payment.PaymentExecutionWorker
import functional.util.Either
import functional.util.Log
import functional.util.QueryResult as PinSigningResult
import functional.util.QueryResultWithRawData as SigningStartResult
import functional.util.right
import com.siimkinks.sqlitemagic.DELETE
import com.siimkinks.sqlitemagic.FROM
import app.db.PaymentExecutionDataTable
import com.siimkinks.sqlitemagic.SELECT
import com.siimkinks.sqlitemagic.TABLE
import com.siimkinks.sqlitemagic.UPDATE
import app.feature3.FeatureRepository
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import network.GraphQlResult
import network.errorMessages
import network.handleNetworkLayerErrors
import network.networkLayerErrorSupplier
import network.toNetworkErrorSingle
import org.threeten.bp.Instant
import org.threeten.bp.temporal.ChronoUnit
import app.di.payments.ChallengeResult as PaymentBiometricSigningChallenge
import app.di.payments.PaymentDetailsResult as PaymentCheckResult
import app.di.payments.SigningRequirementResult as PaymentExecutionCheckResult
import app.di.payments.PaymentExecutionInput
import app.di.payments.PaymentResult as PaymentExecutionResult
import app.di.payments.PaymentFee
import app.di.payments.SigningResult as PaymentSigningChallengeResult
import app.di.payments.PaymentSigningResult as PaymentSigningStatusResult
import app.payment.PaymentRepository
import app.polling.PollData
import app.di.providers3.PushMessageSource
import java.util.concurrent.TimeUnit

/**
 * Keeps no mutable state of its own; execution progress lives in table rows keyed by execution
 * uuid. jsonMapper serializes the stored payment input and stored errors, while graphQLJsonMapper
 * is passed only to requests that encode payment data.
 */
class PaymentServiceImpl(
    private val systemPushMessageStream: PushMessageSource,
    private val jsonMapper: Moshi,
    private val graphQLJsonMapper: Moshi,
    private val workManager: WorkManager,
    private val featureRepository: FeatureRepository,
    private val paymentService: PaymentApi,
    private val instantPaymentPollData: PollData,
) : PaymentRepository {

    /**
     * Enqueues the worker as unique work named workName(uuid) with ExistingWorkPolicy.KEEP, so
     * while work with that name is still pending or running, a second call for the same uuid adds
     * nothing. Nothing happens until the Completable is subscribed. It completes once the request
     * is handed to WorkManager, not when the worker has run.
     */
    override fun schedulePaymentExecution(
        input: PaymentExecutionInput
    ): Completable = Completable.fromAction {
        val uuid = input.uuid
        Log.d("Scheduling payment work for $uuid")
        OneTimeWorkRequestBuilder<PaymentExecutionWorker>()
            .setInputData(createWorkInputData(uuid))
            .build()
            .let { request ->
                workManager.enqueueUniqueWork(
                    workName(uuid),
                    ExistingWorkPolicy.KEEP,
                    request
                )
            }
    }

    /**
     * Requests a signing token for the payment, with the priority and correlation id placed in the
     * request data. handleNetworkLayerErrors deals with network-layer failures, and non-success
     * responses become Error through toNetworkErrorSingle.
     */
    override fun startPaymentSigning(
        input: PaymentInput,
        paymentCorrelationId: String,
        priority: PaymentPriority?
    ): Single<SigningStartResult> =
        paymentService
            .createPaymentSigningToken(
                paymentData = input.toPaymentRequestData(
                    paymentPriority = priority,
                    paymentCorrelationId = paymentCorrelationId
                ),
                jsonMapper = graphQLJsonMapper
            )
            .handleNetworkLayerErrors()
            .flatMap<SigningStartResult> { networkResponse ->
                when (networkResponse) {
                    is GraphQlResult.Success -> {
                        val result = networkResponse.data.paymentToken
                        val errors = networkResponse.data.errors
                        // A token wins even when errors are also present. With neither token nor
                        // errors, the exception thrown inside flatMap becomes an error of the
                        // returned Single, not an Error result. Otherwise errors whose field
                        // equals PAYMENT_PRIORITY in any letter case, so payment_priority too, are
                        // dropped, and the rest are turned into localized messages and wrapped as
                        // the Right side of the error.
                        when {
                            result != null -> Single.just(SigningStartResult.Success(result))
                            errors == null -> throw IllegalStateException("Invalid response data")
                            else -> Single.just(
                                SigningStartResult.Error(
                                    errors
                                        .filterNot { it.field.equals("PAYMENT_PRIORITY", ignoreCase = true) }
                                        .map { it.toPaymentErrorDetails() }
                                        .map { it.localizedErrorMessage }
                                        .right()
                                )
                            )
                        }
                    }
                    else -> networkResponse.toNetworkErrorSingle { error -> SigningStartResult.Error(error) }
                }
            }

    /**
     * Uses the same decision order as startPaymentSigning: a non-null status is success, and
     * otherwise the raw error messages are returned as they are, with no localization and no field
     * filtering.
     */
    override fun getPaymentSigningStatus(
        paymentToken: String
    ): Single<PaymentSigningStatusResult> = paymentService
        .checkSignatureStatus(paymentToken)
        .handleNetworkLayerErrors()
        .flatMap<PaymentSigningStatusResult> { networkResponse ->
            when (networkResponse) {
                is GraphQlResult.Success -> {
                    val status = networkResponse.data.status
                    val errors = networkResponse.data.errors
                    when {
                        status != null -> Single.just(PaymentSigningStatusResult.Success(status))
                        errors == null -> throw IllegalStateException("Invalid response data")
                        else -> Single.just(
                            PaymentSigningStatusResult.Error(errors.map { it.message }.right())
                        )
                    }
                }
                else -> networkResponse.toNetworkErrorSingle { error -> PaymentSigningStatusResult.Error(error) }
            }
        }

    /**
     * Reads the stored outcome for input.uuid; the priority in each failure result comes from the
     * caller's input, not from the row.
     */
    override fun getPaymentExecutionResult(input: PaymentExecutionInput): Single<PaymentExecutionResult> {
        val table = PaymentExecutionDataTable.PAYMENT_EXECUTION_DATA
        val queryExecutionId = table.UUID.`is`(input.uuid)
        // Only the three terminal statuses match. With input.uuid = "u1" and that row still
        // EXECUTING, the where clause finds nothing until the row is updated.
        val statusAdditionsExpression = table.STATUS.`is`(PaymentExecutionStatus.SUCCESS)
            .or(table.STATUS.`is`(PaymentExecutionStatus.NEEDS_ACCEPTANCE))
            .or(table.STATUS.`is`(PaymentExecutionStatus.FAIL))
        // The query is observed, so it is evaluated again as the table changes, and firstOrError
        // ends the stream after the first mapped result. The where clause keeps other statuses
        // out, so the final else branch only keeps the when exhaustive.
        return (SELECT FROM table)
            .where(queryExecutionId.and(statusAdditionsExpression))
            .takeFirst()
            .observe()
            .runQuery()
            .map<PaymentExecutionResult> { executionData ->
                when (executionData.status) {
                    // Success and NeedsAcceptance need the stored resultPaymentId, and a null id
                    // fails the Single through checkNotNull. The payment input is rebuilt from its
                    // stored JSON with jsonMapper.
                    PaymentExecutionStatus.SUCCESS -> PaymentExecutionResult.Success(
                        paymentId = checkNotNull(executionData.resultPaymentId),
                        input = executionData.parseInput(jsonMapper)
                    )
                    PaymentExecutionStatus.NEEDS_ACCEPTANCE -> PaymentExecutionResult.NeedsAcceptance(
                        paymentId = checkNotNull(executionData.resultPaymentId),
                        input = executionData.parseInput(jsonMapper)
                    )
                    PaymentExecutionStatus.FAIL -> when {
                        // Stored structured errors decode back into a list of PaymentErrorDetails,
                        // and a JSON null gives an empty list. Without them, as after a network
                        // error or after executePayment's error fallback, resultRawErrors comes
                        // back as one message. It is stored as newline-joined text, so "a\nb"
                        // yields the single-element list ["a\nb"], and a null column yields an
                        // empty list.
                        executionData.resultRawStructuredErrors != null -> PaymentExecutionResult.Fail(
                            priority = input.priority,
                            errors = jsonMapper
                                .adapter<List<PaymentErrorDetails>>(
                                    Types.newParameterizedType(List::class.java, PaymentErrorDetails::class.java)
                                )
                                .fromJson(executionData.resultRawStructuredErrors)
                                ?: emptyList()
                        )
                        else -> PaymentExecutionResult.NetworkError(
                            priority = input.priority,
                            error = (executionData.resultRawErrors?.let { listOf(it) } ?: emptyList()).right()
                        )
                    }
                    else -> throw IllegalStateException("Unexpected state received from $executionData")
                }
            }
            .firstOrError()
    }

    /**
     * Asks whether the payment can be executed and whether it needs signing, sending no priority
     * and no correlation id. Priority alternatives are requested only when the
     * feature_transfer_instant flag is enabled.
     */
    override fun checkPaymentExecution(input: PaymentInput): Single<PaymentExecutionCheckResult> =
        paymentService
            .checkPaymentExecution(
                paymentData = input.toPaymentRequestData(paymentPriority = null, paymentCorrelationId = null),
                includePriorities = featureRepository.isEnabled("feature_transfer_instant"),
                jsonMapper = graphQLJsonMapper
            )
            .handleNetworkLayerErrors()
            .flatMap<PaymentExecutionCheckResult> { networkResponse ->
                when (networkResponse) {
                    is GraphQlResult.Success -> {
                        val response = networkResponse.data
                        // Any payment error makes the result Invalid, carrying the errors left
                        // after PAYMENT_PRIORITY ones are dropped.
                        if (response.paymentErrors.isNotEmpty()) {
                            Single.just(
                                PaymentExecutionCheckResult.Invalid(
                                    response.paymentErrors
                                        .filterNot { it.field.equals("PAYMENT_PRIORITY", ignoreCase = true) }
                                        .map { it.toPaymentErrorDetails() }
                                )
                            )
                        } else {
                            // Valid carries the needsSigning flag and the server's list of
                            // available priorities.
                            Single.just(PaymentExecutionCheckResult.Valid(response.needsSigning, response.availablePaymentPriorities.availablePaymentPriorities))
                        }
                    }
                    else -> networkResponse.toNetworkErrorSingle { error -> PaymentExecutionCheckResult.NetworkError(error) }
                }
            }

    /**
     * Waits for a SIGNING_REQUEST push whose control code matches expectedControlCode. A 30 second
     * timeout, a missing sessionId or any error from the stream ends as Error through
     * onErrorReturn, so the returned Single does not fail with those errors.
     */
    override fun waitForBiometricSigningChallenge(
        expectedControlCode: String
    ): Single<PaymentBiometricSigningChallenge> = systemPushMessageStream
        .awaitSystemPushMessage(type = "SIGNING_REQUEST", controlCode = expectedControlCode)
        .timeout(30L, TimeUnit.SECONDS)
        .map<PaymentBiometricSigningChallenge> { systemPushMessage ->
            with(systemPushMessage) {
                PaymentBiometricSigningChallenge.Success(
                    challenge = challenge,
                    message = message,
                    controlCode = controlCode,
                    sessionId = sessionId ?: throw RequirementNotSatisfiedException("Required value was null")
                )
            }
        }
        .onErrorReturn(PaymentBiometricSigningChallenge::Error)

    /**
     * Maps the input to a table row and inserts it when subscribed. An insert failure fails the
     * Completable.
     */
    override fun savePaymentExecution(input: PaymentExecutionInput): Completable =
        Completable.fromAction {
            // with(PaymentExecutionMappers) brings toExecutionData into scope. It is given
            // jsonMapper, the same mapper that parseInput receives when rows are read back.
            val executionData = with(PaymentExecutionMappers) { input.toExecutionData(jsonMapper) }
            executionData.insert().execute()
        }

    /**
     * Validates the payment form without priority or correlation id, asking for priority
     * alternatives only when feature_transfer_instant is enabled. Errors do not replace the
     * result: the corrections, fee, bank name, priorities and errors are returned together.
     */
    override fun checkPayment(input: PaymentInput): Single<PaymentCheckResult> =
        paymentService
            .checkPayment2(
                paymentData = input.toPaymentRequestData(paymentPriority = null, paymentCorrelationId = null),
                includePriorities = featureRepository.isEnabled("feature_transfer_instant"),
                jsonMapper = graphQLJsonMapper
            )
            .handleNetworkLayerErrors()
            .flatMap<PaymentCheckResult> { networkResponse ->
                when (networkResponse) {
                    is GraphQlResult.Success -> {
                        val response = networkResponse.data
                        // Errors are merged into one list in a fixed order: payment, creditor
                        // name, fee, destination bank and priorities. Each source drops its
                        // PAYMENT_PRIORITY errors in the same way.
                        val formErrors = response.paymentErrors
                            .filterNot { it.field.equals("PAYMENT_PRIORITY", ignoreCase = true) }
                            .map { it.toPaymentErrorDetails() }
                            .toMutableList()
                        formErrors.addAll(
                            response.paymentCorrection.creditorName.errors
                                .filterNot { it.field.equals("PAYMENT_PRIORITY", ignoreCase = true) }
                                .map { it.toPaymentErrorDetails() }
                        )
                        formErrors.addAll(
                            response.fee.errors
                                .filterNot { it.field.equals("PAYMENT_PRIORITY", ignoreCase = true) }
                                .map { it.toPaymentErrorDetails() }
                        )
                        formErrors.addAll(
                            response.destinationBank.errors
                                .filterNot { it.field.equals("PAYMENT_PRIORITY", ignoreCase = true) }
                                .map { it.toPaymentErrorDetails() }
                        )
                        formErrors.addAll(
                            response.availablePaymentPriorities.errors
                                .filterNot { it.field.equals("PAYMENT_PRIORITY", ignoreCase = true) }
                                .map { it.toPaymentErrorDetails() }
                        )
                        // An empty corrected creditor name and an empty bank name are treated as
                        // absent, so the caller sees null in both cases.
                        Single.just(
                            PaymentCheckResult.Result(
                                recipientNameCorrection = response.paymentCorrection.creditorName.newCreditorName
                                    ?.takeIf(String::isNotEmpty),
                                fee = response.fee.amount?.let {
                                    // A fee is built only when an amount is present. An amount
                                    // without a currency throws, which fails the returned Single
                                    // instead of giving a result without a fee.
                                    PaymentFee(
                                        amount = response.fee.amount
                                            ?: throw RequirementNotSatisfiedException("Required value was null"),
                                        currency = response.fee.currency
                                            ?: throw RequirementNotSatisfiedException("Required value was null")
                                    )
                                },
                                destinationBankName = response.destinationBank.bank?.name?.takeIf(String::isNotEmpty),
                                availablePaymentPriorities = response.availablePaymentPriorities.availablePaymentPriorities,
                                errors = formErrors
                            )
                        )
                    }
                    else -> networkResponse.toNetworkErrorSingle { error -> PaymentCheckResult.NetworkError(error) }
                }
            }

    /**
     * Signs the token with the PIN, and any non-null result counts as success. With neither a
     * result nor errors, the thrown exception fails the Single. Error messages are passed on raw,
     * without field filtering.
     */
    override fun signWithPin(paymentToken: String, password: String): Single<PinSigningResult> =
        paymentService.signWithPin2(paymentToken, password)
            .handleNetworkLayerErrors()
            .flatMap<PinSigningResult> { networkResponse ->
                when (networkResponse) {
                    is GraphQlResult.Success -> {
                        val response = networkResponse.data
                        val result = if (response.result != null) {
                            PinSigningResult.Success
                        } else {
                            val errors = response.errors ?: throw IllegalStateException("Invalid response data")
                            PinSigningResult.Error(errors.map { it.message }.right())
                        }
                        Single.just(result)
                    }
                    else -> networkResponse.toNetworkErrorSingle { error -> PinSigningResult.Error(error) }
                }
            }

    override fun getPaymentSigningChallenge(paymentToken: String): Single<PaymentSigningChallengeResult> =
        paymentService.generateSigningChallenge(paymentToken)
            .handleNetworkLayerErrors()
            .flatMap<PaymentSigningChallengeResult> { networkResponse ->
                when (networkResponse) {
                    is GraphQlResult.Success -> {
                        val response = networkResponse.data
                        val challenge = response.challengeCode
                        val controlCode = response.signingMethod
                        // Success needs both challengeCode and signingMethod, and the latter is
                        // used as the control code. A missing message becomes an empty string. If
                        // either value is missing, the response's error is converted by asResult,
                        // and if that error is absent too, the Single fails.
                        if (challenge != null && controlCode != null) {
                            Single.just(
                                PaymentSigningChallengeResult.Success(challenge, response.message ?: "", controlCode)
                            )
                        } else {
                            val error = response.error ?: throw IllegalStateException("Invalid response data")
                            Single.just(PaymentSigningChallengeResult.Error(error.asResult()))
                        }
                    }
                    else -> networkResponse.toNetworkErrorSingle { error -> PaymentSigningChallengeResult.Error(error) }
                }
            }

    /**
     * Runs a stored execution once. The row is read a single time, and the filter lets the chain
     * go on only when its status is UNKNOWN, so a row already executing or finished yields an
     * empty Maybe with no request sent. Any error in the chain, from JSON parsing to a null
     * paymentId, sets the row to FAIL by uuid, with no error details, and completes empty. Only
     * when a result is emitted are rows created more than a day ago deleted: with now at
     * 100,000,000 epoch ms the cutoff is 13,600,000. If that delete fails, the result is still
     * returned.
     */
    fun executePayment(paymentExecutionUuid: String): Maybe<Pair<PaymentExecutionResult, PaymentInput>> {
        val table = PaymentExecutionDataTable.PAYMENT_EXECUTION_DATA
        return (SELECT FROM table)
            .where(table.UUID.`is`(paymentExecutionUuid))
            .takeFirst()
            .observe()
            .runQueryOnce()
            .filter { it.status == PaymentExecutionStatus.UNKNOWN }
            .flatMap { executionData ->
                val paymentInput = executionData.parseInput(jsonMapper)
                // The row is saved as EXECUTING before any request is sent, so a later call for
                // this uuid stops at the UNKNOWN filter. The result then sets the terminal status.
                // Success and NeedsAcceptance store the paymentId, and Fail stores its errors as
                // JSON. NetworkError stores Right messages joined by newlines, so ["a","b"]
                // becomes "a\nb", while an empty list or a Left stores null. The row update
                // finishes before the result and parsed input are emitted.
                executionData.copy(status = PaymentExecutionStatus.EXECUTING)
                    .update()
                    .observe()
                    .andThen(
                        when {
                            // A row with a paymentToken is executed as a signed payment identified
                            // by that token, with the uuid sent as correlation id.
                            // onErrorReturn(networkLayerErrorSupplier) turns a failed request into
                            // a response value, so the when below handles it, not the error
                            // fallback.
                            executionData.paymentToken != null -> {
                                val paymentPriority = executionData.priority
                                paymentService
                                    .executeSignedPayment2(
                                        paymentToken = executionData.paymentToken,
                                        paymentCorrelationId = paymentExecutionUuid
                                    )
                                    .onErrorReturn(networkLayerErrorSupplier)
                                    .flatMap<PaymentExecutionResult> { networkResponse ->
                                        when (networkResponse) {
                                            is GraphQlResult.Success -> checkExecutionStatus(
                                                checkNotNull(networkResponse.data.paymentId),
                                                paymentPriority,
                                                networkResponse.data.needsAcceptance,
                                                paymentInput
                                            )
                                            else -> networkResponse.toNetworkErrorSingle { error ->
                                                PaymentExecutionResult.NetworkError(priority = paymentPriority, error = error)
                                            }
                                        }
                                    }
                            }
                            else -> {
                                // Without a token, the whole stored input is submitted with its
                                // stored priority, again using the uuid as correlation id. A
                                // success in either branch goes through checkExecutionStatus.
                                val paymentPriority = executionData.priority
                                paymentService
                                    .executePayment2(
                                        paymentData = paymentInput.toPaymentRequestData(
                                            paymentPriority = paymentPriority,
                                            paymentCorrelationId = paymentExecutionUuid
                                        ),
                                        jsonMapper = graphQLJsonMapper
                                    )
                                    .onErrorReturn(networkLayerErrorSupplier)
                                    .flatMap<PaymentExecutionResult> { networkResponse ->
                                        when (networkResponse) {
                                            is GraphQlResult.Success -> checkExecutionStatus(
                                                checkNotNull(networkResponse.data.paymentId),
                                                paymentPriority,
                                                networkResponse.data.needsAcceptance,
                                                paymentInput
                                            )
                                            else -> networkResponse.toNetworkErrorSingle { error ->
                                                PaymentExecutionResult.NetworkError(priority = paymentPriority, error = error)
                                            }
                                        }
                                    }
                            }
                        }
                    )
                    .flatMapMaybe { executionResult ->
                        when (executionResult) {
                            is PaymentExecutionResult.Success -> executionData.copy(
                                status = PaymentExecutionStatus.SUCCESS,
                                resultPaymentId = executionResult.paymentId
                            )
                            is PaymentExecutionResult.NeedsAcceptance -> executionData.copy(
                                status = PaymentExecutionStatus.NEEDS_ACCEPTANCE,
                                resultPaymentId = executionResult.paymentId
                            )
                            is PaymentExecutionResult.Fail -> executionData.copy(
                                status = PaymentExecutionStatus.FAIL,
                                resultRawStructuredErrors = jsonMapper.adapter(List::class.java)
                                    .toJson(executionResult.errors)
                            )
                            is PaymentExecutionResult.NetworkError -> executionData.copy(
                                status = PaymentExecutionStatus.FAIL,
                                resultRawErrors = when (val error = executionResult.error) {
                                    is Either.Right -> error.value.takeIf { it.isNotEmpty() }
                                        ?.joinToString(separator = "\n")
                                    is Either.Left -> null
                                }
                            )
                        }.update().observe().andThen(Maybe.just(executionResult to paymentInput))
                    }
            }
            .onErrorResumeNext { _: Throwable ->
                (UPDATE TABLE table)
                    .set(table.STATUS, PaymentExecutionStatus.FAIL)
                    .where(table.UUID.`is`(paymentExecutionUuid))
                    .observe()
                    .ignoreElement()
                    .andThen(Maybe.empty<Pair<PaymentExecutionResult, PaymentInput>>())
            }
            .flatMap { result ->
                // Clear execution data older than 1 day
                (DELETE FROM table)
                    .where(table.CREATED.lessThan(Instant.now().minus(1L, ChronoUnit.DAYS).toEpochMilli()))
                    .observe()
                    .ignoreElement()
                    .andThen(Maybe.just(result))
                    .onErrorReturn { result }
            }
    }

    /**
     * For any priority other than INSTANT, including null, the execution response decides the
     * result at once. Instant payments query the execution status and subscribe again each time
     * the query completes, after the timer from instantPaymentPollData emits. Every emission is
     * also delayed by its delay. In-progress answers are filtered out, and the first other answer
     * ends polling.
     */
    private fun checkExecutionStatus(
        paymentId: String,
        paymentPriority: PaymentPriority?,
        needsAcceptance: Boolean,
        input: PaymentInput
    ): Single<out PaymentExecutionResult> =
        if (paymentPriority == PaymentPriority.INSTANT) {
            // Instant payments are polled until the execution is no longer in progress
            paymentService.checkPaymentExecutionStatus2(paymentId)
                .handleNetworkLayerErrors()
                .flatMap<PaymentExecutionStatusCheckResult> { networkResponse ->
                    when (networkResponse) {
                        is GraphQlResult.Success -> Single.just(
                            when (networkResponse.data.status) {
                                // Any status other than SUCCESS or IN_PROGRESS is a failure
                                // carrying the response's error messages. GraphQL errors keep
                                // their messages, and a Failure carries none.
                                PaymentExecutionCheckStatus.SUCCESS -> PaymentExecutionStatusCheckResult.CheckSuccess
                                PaymentExecutionCheckStatus.IN_PROGRESS -> PaymentExecutionStatusCheckResult.CheckInProgress
                                else -> PaymentExecutionStatusCheckResult.CheckFailure(networkResponse.data.errorMessages)
                            }
                        )
                        is GraphQlResult.Errors -> Single.just(
                            PaymentExecutionStatusCheckResult.CheckFailure(networkResponse.errorMessages())
                        )
                        is GraphQlResult.Failure -> Single.just(
                            PaymentExecutionStatusCheckResult.CheckFailure(emptyList())
                        )
                    }
                }
                .toObservable()
                .repeatWhen { completions -> completions.flatMap { instantPaymentPollData.createTimer() } }
                .delay(instantPaymentPollData.delay.time, instantPaymentPollData.delay.unit)
                .filter { it !== PaymentExecutionStatusCheckResult.CheckInProgress }
                .firstOrError()
                .map<PaymentExecutionResult> { result ->
                    when (result) {
                        // A successful check still honours needsAcceptance from the execution
                        // response. Each failure message becomes a PaymentErrorDetails with field
                        // UNKNOWN, so ["Declined"] gives one error not tied to any form field.
                        PaymentExecutionStatusCheckResult.CheckSuccess -> when {
                            needsAcceptance -> PaymentExecutionResult.NeedsAcceptance(
                                paymentId = paymentId,
                                input = input
                            )
                            else -> PaymentExecutionResult.Success(
                                paymentId = paymentId,
                                input = input
                            )
                        }
                        is PaymentExecutionStatusCheckResult.CheckFailure -> PaymentExecutionResult.Fail(
                            priority = paymentPriority,
                            errors = result.errorMessages.map {
                                PaymentErrorDetails(
                                    localizedErrorMessage = it,
                                    referenceField = PaymentInputField.UNKNOWN
                                )
                            }
                        )
                        else -> throw IllegalStateException("Received illegal PaymentExecutionStatusCheckResult $result")
                    }
                }
        } else {
            // Without polling, the result depends only on needsAcceptance and reuses the paymentId
            // and input given.
            Single.just(
                if (needsAcceptance) {
                    PaymentExecutionResult.NeedsAcceptance(paymentId, input)
                } else {
                    PaymentExecutionResult.Success(paymentId, input)
                }
            )
        }

    /**
     * Polling states used inside checkExecutionStatus. CheckSuccess and CheckInProgress are
     * singletons, so the filter there can compare by identity with !==, while CheckFailure carries
     * messages that may be an empty list.
     */
    sealed class PaymentExecutionStatusCheckResult {
        object CheckSuccess : PaymentExecutionStatusCheckResult()
        object CheckInProgress : PaymentExecutionStatusCheckResult()
        class CheckFailure(val errorMessages: List<String>) : PaymentExecutionStatusCheckResult()
    }
}
