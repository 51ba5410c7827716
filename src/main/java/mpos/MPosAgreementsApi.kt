package mpos

import briraro.ColorResources

/** The mPOS agreements (briraro.ColorResources) under the name that their repository implements. */
interface MPosAgreementsApi : ColorResources
