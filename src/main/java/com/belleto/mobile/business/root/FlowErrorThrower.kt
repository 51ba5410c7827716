/*
 * Turns any error it receives into an IllegalStateException, discarding the original.
 */
package com.belleto.mobile.business.root

object FlowErrorThrower {

  fun throwOnError(applicationFlowError: Throwable) {
    throw IllegalStateException("Flow execution stream cannot emit errors")
  }

}
