package savingspromotion

import savingsnode.SavingsPromotionNodeComponent

/**
 * The savings promotion's component under the name its builder's provider (ConfigProviderFactory)
 * gives it: the node component that SavingsPromotionNodeBuilder builds.
 */
interface SavingsPromotionComponent : SavingsPromotionNodeComponent {

    interface Builder : SavingsPromotionNodeComponent.Builder
}
