/*
 * Data-layer customer kind with integer ids 0 to 2. Each constant maps one-to-one onto the
 * business-layer CustomerType constant of the same name.
 */
package com.belleto.mobile.data.customer

import androidx.annotation.Keep
import com.belleto.mobile.business.customer.CustomerType as CustomerBusinessType

@Keep
enum class CustomerType(
    val id: Int
) {
  PRIVATE(id = 0),
  SELF_EMPLOYED(id = 1),
  COMPANY(id = 2);

  fun toCustomerBusinessType(): CustomerBusinessType {
    return when (this) {
      PRIVATE -> CustomerBusinessType.PRIVATE
      SELF_EMPLOYED -> CustomerBusinessType.SELF_EMPLOYED
      COMPANY -> CustomerBusinessType.COMPANY
    }
  }
}
