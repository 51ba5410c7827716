/*
 * Lists three customer categories: private, self-employed and company.
 */
package com.belleto.mobile.business.customer

enum class CustomerType {
    PRIVATE, SELF_EMPLOYED, COMPANY
}
