/*
 * An unchecked exception that can be built with or without a message.
 */
package com.belleto.mobile.business.util

class RequirementNotSatisfiedException : RuntimeException {

    constructor() : super()

    constructor(message: String) : super(message)
}
