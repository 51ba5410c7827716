/*
 * Holds one transaction row that implements TransactionData. It adds an optional local id, a bank
 * date, and a number and part on top of the shared fields.
 */
package transaction.overview

import com.belleto.mobile.business.overview.Transaction
import java.util.Date

data class CombinedTransactionData(
  val localId: Long? = null,
  override val remoteCursor: String,
  override val accountId: String,
  override val transactionDate: Date,
  val transactionBankDate: Date,
  val transactionNumber: Long,
  val transactionPart: Int,
  override val amount: String,
  override val currency: String,
  override val counterparty: String,
  override val counterpartyAccount: String,
  override val description: String,
  override val referenceNumber: String?,
  override val type: Transaction.Type,
  override val paymentType: Transaction.PaymentType,
  override val direction: Transaction.Direction,
  override val numberOfTransactions: Int,
  override val categoryId: Long?
) : TransactionData
