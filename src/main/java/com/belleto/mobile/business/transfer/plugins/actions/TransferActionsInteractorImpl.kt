/*
 * Builds the list of transfer actions offered to the selected customer from the customer type and
 * feature flags, and carries out the one the user picks. Three actions resolve an ibank service
 * link asynchronously and pass it to a ToIbankFunctionReference wrapping the router. The other two
 * call the router directly. onCancel undoes the banner change made by NEARBY_ACCOUNTS.
 */
package com.belleto.mobile.business.transfer.plugins.actions

import b40.o_2
import b40.w_2
import app.factories.core3.SelectedCustomer
import app.domain.UrlComponents
import app.feature3.FeatureRepository
import io.reactivex.rxkotlin.subscribeBy
import ibank.IbankProductType
import app.router.ResultMapper
import app.router.RouterInteractor
import app.transfer.actions2.ToIbankFunctionReference
import app.transfer.actions2.TransferActionsView
import app.transfer.actions2.TransferPlugin
import app.factories.transfer2.PaymentDismissListener
import java.util.ArrayList

class TransferActionsInteractorImpl(
    private val featureRepository: FeatureRepository,
    private val selectedCustomer: SelectedCustomer,
    private val getIbankServiceLink: ResultMapper<IbankProductType, io.reactivex.Single<UrlComponents>>
) : RouterInteractor<TransferPlugin>(),
    TransferActionsView, PaymentDismissListener {

    /**
     * Each branch yields at most three actions, which matches the initial capacity. Business
     * customers get PAYMENTS_LIST when its flag is on, then INTERNATIONAL_PAYMENTS
     * unconditionally. Others get E_INVOICES and ALIAS_PAYMENTS, each by its own flag.
     * NEARBY_ACCOUNTS is appended last by its own flag. Example: a non-business customer with only
     * the alias and nearby flags on gets [ALIAS_PAYMENTS, NEARBY_ACCOUNTS].
     */
    override fun observeActions(): o_2<List<TransferAction>> {
        return o_2
            .o0 {
                ArrayList<TransferAction>(3).apply {
                    if (selectedCustomer.isBusinessCustomer()) {
                        if (featureRepository.isEnabled("feature_transfer_services_payments_list")) {
                            add(TransferAction.PAYMENTS_LIST)
                        }
                        add(TransferAction.INTERNATIONAL_PAYMENTS)
                    } else {
                        if (featureRepository.isEnabled("feature_transfer_services_e_invoices")) {
                            add(TransferAction.E_INVOICES)
                        }
                        if (featureRepository.isEnabled("feature_alias_payment")) {
                            add(TransferAction.ALIAS_PAYMENTS)
                        }
                    }
                    if (featureRepository.isEnabled("feature_transfer_nearby_accounts")) {
                        add(TransferAction.NEARBY_ACCOUNTS)
                    }
                }
            }
    }

    override fun addAction(action: TransferAction) {
        when (action) {
            TransferAction.PAYMENTS_LIST -> {
                // requireRouter() is evaluated when the subscription is set up, not when the link
                // arrives, so a router must be attached at the time of the call. The same holds
                // for the two link branches below.
                getIbankServiceLink(IbankProductType.PAYMENTS_LIST)
                    .subscribeBy(
                        onSuccess = ToIbankFunctionReference(requireRouter())
                    )
                    .addTo(this)
            }
            TransferAction.INTERNATIONAL_PAYMENTS -> {
                getIbankServiceLink(IbankProductType.INTERNATIONAL_PAYMENTS)
                    .subscribeBy(
                        onSuccess = ToIbankFunctionReference(requireRouter())
                    )
                    .addTo(this)
            }
            TransferAction.E_INVOICES -> {
                getIbankServiceLink(IbankProductType.E_INVOICES)
                    .subscribeBy(
                        onSuccess = ToIbankFunctionReference(requireRouter())
                    )
                    .addTo(this)
            }
            TransferAction.NEARBY_ACCOUNTS -> {
                // NEARBY_ACCOUNTS and ALIAS_PAYMENTS need no link lookup and act on the router at
                // once. The banner hidden here is shown again by onCancel.
                requireRouter().hideBanner()
            }
            TransferAction.ALIAS_PAYMENTS -> {
                requireRouter().reset()
            }
        }
    }

    override fun onCancel() {
        requireRouter().showBanner()
    }
}
