package i30

import component.ComponentBuilder

/**
 * The QR code feature's component builder under the name its factory gives it.
 */
interface QrCodeFeature {
    interface Options : ComponentBuilder.Builder
}
