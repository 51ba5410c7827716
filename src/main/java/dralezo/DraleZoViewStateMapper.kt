package dralezo

import zendano.DraleZoRequest

/**
 * featureKey doubles as the list item id, so each feature gives one item.
 */
fun DraleZoRequest.toViewState(): DraleZoViewState =
    DraleZoViewState(
        featureKey,
        featureKey,
        title,
        titleIcon,
        description,
        action
    )
