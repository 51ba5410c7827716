package app.services

/**
 * The theme attributes that the services' loading placeholder resolves, by the names it reads.
 */
object ChangeEvent {
    const val baseColor: Int = android.R.attr.colorBackground
}
