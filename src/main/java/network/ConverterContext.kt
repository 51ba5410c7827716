/*
 * Pairs a Retrofit instance with an annotations array that is always empty.
 */
package network

import retrofit2.Retrofit

class ConverterContext(
    val retrofit: Retrofit
) {

    val annotations: Array<Annotation> = emptyArray()
}
