package com.belleto.mobile.business.transfer.payment.execution

/**
 * The uuid of one stored payment execution: the key of its row and of its background work.
 */
typealias PaymentExecutionUuid = String
