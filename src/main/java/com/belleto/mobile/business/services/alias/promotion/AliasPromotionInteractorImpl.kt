/*
 * On activation, works out whether the selected customer is the logged-in private customer. If so,
 * it reads the alias payment status and calls the dialog router's onCancel or onDismiss. Otherwise
 * the plugin host is given the router. The observed status is used when present, and a fetch from
 * the repository is used when it is absent. A server-side feature trigger separately asks the
 * router to confirm. Both subscriptions last until the interactor deactivates.
 */
package com.belleto.mobile.business.services.alias.promotion

import app.di.aliaspromotion.DialogListener
import app.factories.core3.CustomerProfileRepository
import app.factories.core3.SelectedCustomer
import app.router.RouterInteractor
import b40.j_2
import zendano.FeaturePromotionStream
import functional.util.Absent
import functional.util.Optional
import functional.util.Some
import functional.util.safeSubscribe
import functional.util.safeSubscribeMaybe
import payments2.AliasPaymentStatus
import payments2.AliasPaymentStatus.Completed
import payments2.AliasPaymentStatus.Eligible
import payments2.AliasPaymentStatus.Ineligible
import payments2.AliasPaymentStatus.Unavailable
import payments2.ServicesPaymentRepository
import prilaren.PluginHost

class AliasPromotionInteractorImpl(
  private val featurePromotionStream: FeaturePromotionStream,
  private val aliasRepository: ServicesPaymentRepository,
  private val localCustomerRepository: CustomerProfileRepository,
  private val selectedCustomer: SelectedCustomer,
  private val listener: PluginHost
) : RouterInteractor<DialogListener>() {

  override fun onActivate2() {
    // Alias status is only checked when the selected customer is the logged-in private customer
    val aliasStatus = b40.o_2.from(localCustomerRepository.observeCustomerNames())
      .Z()
      .q { loggedInCustomerId: Optional<String> ->
        val isSelfCustomer = when (loggedInCustomerId) {
          Absent -> false
          is Some -> {
            // Example: the logged-in id "42" and the selected id "42" give false when the selected
            // customer is a business customer, so the plugin branch runs.
            loggedInCustomerId.value == selectedCustomer.id && !selectedCustomer.isBusinessCustomer()
          }
        }


        if (isSelfCustomer) {
          aliasRepository.observeStatus()
            .j0 {
              when (it) {
                Absent -> aliasRepository.fetchServicesPayment().y().I<AliasPaymentStatus>()
                is Some -> j_2.w(it.value)
              }
            }.Z()
        } else {
          j_2.t {
            withRouter {
              listener.attachPluginRouter(this)
            }
          }
        }
      }

    aliasStatus.safeSubscribeMaybe { status ->
      withRouter {
        // Eligible and Completed are matched by type, Ineligible and Unavailable by equality. Any
        // other status leaves the dialog untouched.
        if (status is Eligible || status == Ineligible) {
          onCancel()
        } else if (status is Completed || status == Unavailable) {
          onDismiss()
        }
      }
    }.untilInteractorDeactivated()

    val serverSideTrigger = featurePromotionStream.observeFeature(featureKey = "feature_alias_payment_promotion")
    serverSideTrigger.safeSubscribe {
      // The safe call skips the confirm when no router is attached at the moment the feature
      // emits.
      router?.onConfirm()
    }.untilInteractorDeactivated()
  }

}
