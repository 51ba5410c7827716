/*
 * Marker view scope for the privacy screens.
 */
package app.privacy

import app.router.BaseView

interface PrivacyScope : BaseView
