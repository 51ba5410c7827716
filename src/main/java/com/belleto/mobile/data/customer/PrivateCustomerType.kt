/*
 * Two kinds of private customer, kept by @Keep through code shrinking.
 */
package com.belleto.mobile.data.customer

import androidx.annotation.Keep

@Keep
enum class PrivateCustomerType {
  REGULAR,
  OWN_EMPLOYEE;
}
