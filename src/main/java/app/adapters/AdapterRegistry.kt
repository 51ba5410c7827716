/*
 * Registers Moshi adapters for types whose JSON form is chosen at runtime. Polymorphic factories
 * pick a subtype from the "__typename" field, and enum adapters map unrecognized values to a
 * fallback constant. Each property read builds new factory and adapter instances, because both are
 * custom getters around setOf.
 */
package app.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.belleto.mobile.business.services.loan.LoanOfferType
import com.belleto.mobile.data.services.payment.AliasOnboardingStatus
import com.belleto.mobile.data.transfer.search.TransferSearchItem
import kotlin.reflect.KClass

/**
 * Adapters registry for custom types.
 *
 * ⚠️ To add a new [JsonAdapter] to the moshi parser simply add your mapping to the [polymorphicAdapterFactories] or [enumAdapterFactories]:
 */
object AdapterRegistry {

  /**
   * Each subtype's label is its Java simple name, so an object with "__typename": "Eligible"
   * decodes to AliasOnboardingStatus.Eligible. Renaming a subtype class changes the label it
   * expects.
   */
  @JvmStatic
  val polymorphicAdapterFactories: Set<JsonAdapter.Factory>
    get() = setOf(
        PolymorphicJsonAdapterFactory.of(AliasOnboardingStatus::class.java, "__typename")
            .withSubtype(
                AliasOnboardingStatus.Eligible::class.java,
                AliasOnboardingStatus.Eligible::class.java.simpleName
            )
            .withSubtype(
                AliasOnboardingStatus.Ineligible::class.java,
                AliasOnboardingStatus.Ineligible::class.java.simpleName
            )
            .withSubtype(
                AliasOnboardingStatus.PhoneNumberIsMissing::class.java,
                AliasOnboardingStatus.PhoneNumberIsMissing::class.java.simpleName
            )
            .withSubtype(
                AliasOnboardingStatus.Completed::class.java,
                AliasOnboardingStatus.Completed::class.java.simpleName
            ),
        PolymorphicJsonAdapterFactory.of(TransferSearchItem::class.java, "__typename")
            .withSubtype(
                TransferSearchItem.PaymentItem::class.java,
                TransferSearchItem.PaymentItem::class.java.simpleName
            )
            .withSubtype(
                TransferSearchItem.CustomerItem::class.java,
                TransferSearchItem.CustomerItem::class.java.simpleName
            )
    )
  /**
   * Pairs each enum class with its adapter, so an unrecognized LoanOfferType string decodes to
   * LoanOfferType.UNKNOWN instead of failing.
   */
  @JvmStatic
  val enumAdapterFactories: Set<Pair<KClass<*>, JsonAdapter<*>>>
    get() = setOf(
        LoanOfferType::class
            to
            EnumJsonAdapter
                .create(LoanOfferType::class.java)
                .withUnknownFallback(LoanOfferType.UNKNOWN)
    )

}
