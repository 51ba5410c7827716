/*
 * Supplies the private and business contact lists and a support URL.
 */
package app.di.expenses

import app.domain.UrlComponents

interface BankInfoRepository {

    fun getPrivateBankContacts(): List<BankContact>

    fun getBusinessBankContacts(): List<BankContact>

    fun getSupportUrl(): UrlComponents

}
