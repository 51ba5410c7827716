/*
 * Root type of image sizes; it is sealed, and every subtype must be Parcelable.
 */
package app.image.size

import android.os.Parcelable

sealed class Size : Parcelable
