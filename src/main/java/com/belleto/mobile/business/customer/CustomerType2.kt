package com.belleto.mobile.business.customer

/**
 * The customer kind under the name that the account summary and payment code give it.
 */
typealias CustomerType2 = CustomerType
