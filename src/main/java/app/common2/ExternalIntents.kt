/*
 * Extension functions that pass work to other apps through intents: the store page, a package's
 * launcher entry, a share chooser, the dialer, a mail composer and a browser tab. Most of them set
 * FLAG_ACTIVITY_NEW_TASK, start the intent and catch the exception, so they report failure as
 * false or do nothing instead of throwing. openBankUrl rewrites a URL, adds a device id header
 * bundle and hands it to openCustomTab. openCustomTab either builds a custom tab or falls back to
 * a plain VIEW intent carrying the same headers. The ExternalIntents object forwards to these
 * extensions with the context or executor as the first argument.
 */
package app.common2

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Browser
import app.bundle.BundleBuilder
import app.device2.ActivityExecutor
import com.adobe.mobile.x_2
import i60.w_2
import n.b_2
import resources.BrowserResources
import resources.ThemeAttributes
import theme.ThemeResolver

fun Context.openMarketPage(
    packageName: String
): Boolean {
    val intent = Intent(
        Intent.ACTION_VIEW,
        Uri.parse("market://details?id=$packageName")
    )

    return try {
        // NEW_TASK lets a non-Activity context, such as the application context, start the
        // activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        true
    } catch (anfe: Exception) {
        false
    }
}

/**
 * Returns false when the package has no launch intent, which getLaunchIntentForPackage reports as
 * null, or when starting it throws. The block runs before the flags are set, so it can add extras,
 * but any flags it sets are replaced.
 */
fun Context.launchPackage(
    packageName: String,
    block: ((Intent) -> Unit)?
): Boolean {
    packageManager.getLaunchIntentForPackage(packageName)
        ?.apply { block?.invoke(this) }
        ?.let {
            try {
                it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(it)
                // Non-local return out of let. Reaching the last line means no intent was found or
                // the start failed.
                return true
            } catch (anfe: Exception) {
            }
        }

    return false
}

/** shareText in the form with the context named first. */
@JvmName("shareTextFrom")
fun shareText(context: Context, textToShare: String, shareDialogTitle: String) = context.shareText(textToShare, shareDialogTitle)

/**
 * Failures are swallowed and nothing is returned, so callers cannot tell whether the chooser
 * opened.
 */
fun Context.shareText(
    textToShare: String,
    shareDialogTitle: String
) {
    val shareIntent = Intent()
    shareIntent.action = Intent.ACTION_SEND
    shareIntent.putExtra(Intent.EXTRA_TEXT, textToShare)
    shareIntent.type = "text/plain"

    // The chooser shows the app picker every time, with shareDialogTitle as its heading, even when
    // the user has set a default app for text/plain.
    val chooser = Intent.createChooser(shareIntent, shareDialogTitle)

    try {
        startActivity(chooser)
    } catch (anfe: Exception) {
    }
}

/**
 * ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
 */
fun Context.dialNumber(phoneNumber: String): Boolean {
    val intent = Intent(Intent.ACTION_DIAL)
    return try {
        intent.data = Uri.parse("tel:$phoneNumber")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        true
    } catch (anfe: Exception) {
        false
    }
}

/**
 * SENDTO with a bare mailto: URI limits the handlers to mail apps. The recipient goes in
 * EXTRA_EMAIL as an array, and a null subject or text is sent as an empty string.
 */
fun Context.sendEmail(
    emailAddress: String,
    subject: String? = null,
    text: String? = null
): Boolean {
    val intent = Intent(Intent.ACTION_SENDTO)

    // Only ActivityNotFoundException triggers the fallback. Any other exception propagates, and in
    // the fallback case the result is openMarketPage's result.
    return try {
        intent.data = Uri.parse("mailto:")
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(emailAddress))
        intent.putExtra(Intent.EXTRA_SUBJECT, subject.orEmpty())
        intent.putExtra(Intent.EXTRA_TEXT, text.orEmpty())
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        true
    } catch (anfe: ActivityNotFoundException) {
        // No app can handle the mail intent, so offer Gmail in the store instead
        openMarketPage("com.google.android.gm")
    }
}

fun ActivityExecutor.openCustomTab(
    context: Context,
    uri: Uri,
    bundle: Bundle? = null,
    usePreferredBrowser: Boolean = false
) {
    // Plain VIEW fallback. The headers bundle is added as EXTRA_HEADERS when present, and start
    // failures are ignored.
    fun handleActivityNotFound() {
        Intent(Intent.ACTION_VIEW, uri).run {
            try {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                bundle?.let {
                    putExtra(Browser.EXTRA_HEADERS, it)
                }
                context.startActivity(this)
            } catch (anfe: Exception) {
            }
        }
    }

    // The first lambda is the plain-intent fallback. The second builds the tab, using its receiver
    // as the context for the theme colour and animations.
    executeFunctionInActivity({
        handleActivityNotFound()
    }, {
        val toolbarColor =
            ThemeResolver.getColor(this, ThemeAttributes.toolbarColor)

        // The default browser is looked up only when the caller asks for a preferred browser.
        val preferredPackage = if (usePreferredBrowser) {
            getDefaultBrowserPackage(context)
        } else {
            null
        }

        // When a preferred browser is requested but none is found, no tab is built and the plain
        // VIEW intent is used instead.
        if (!usePreferredBrowser || preferredPackage != null) {
            b_2
                .a_2()
                .g(
                    this,
                    BrowserResources.enterAnim,
                    BrowserResources.exitAnim
                )
                .c(
                    this,
                    BrowserResources.exitAnim,
                    BrowserResources.closeAnim
                )
                .a()
                .h(toolbarColor)
                .d(toolbarColor)
                .b()
                .apply {
                    if (usePreferredBrowser) {
                        // preferredPackage is non-null here, because with usePreferredBrowser set
                        // this branch is entered only after a package was found.
                        a.`package` = preferredPackage
                    }

                    a.putExtra(Browser.EXTRA_HEADERS, bundle)
                }.a(this, uri)
        } else {
            handleActivityNotFound()
        }
    })
}

fun ActivityExecutor.openBankUrl(
    context: Context,
    url: String,
    usePreferredBrowser: Boolean,
    deviceId: String
) {
    // requireNotNull throws IllegalArgumentException with this message when the parse yields null.
    val httpUrl = requireNotNull(w_2.l.f(url)) {
        "Malformed ibank url provided"
    }

    // When the URL has a redirect_uri value, that value goes through x_2.a and the URL is rebuilt
    // with it. Without that parameter, the whole url string goes through x_2.a instead.
    val finalUrl = httpUrl.p("redirect_uri")?.let {
        httpUrl.k()
            .t("redirect_uri")
            .d("redirect_uri", x_2.a(it))
            .e()
            .toString()
    } ?: x_2.a(url)

    // The device id travels as an X-Device-Id header bundle, which openCustomTab attaches on both
    // the tab path and the fallback path.
    openCustomTab(
        context = context,
        uri = Uri.parse(finalUrl),
        bundle = BundleBuilder.buildBundle("X-Device-Id" to deviceId),
        usePreferredBrowser = usePreferredBrowser
    )
}

/**
 * The package of the browser that opens web links by default, or null when there is none.
 */
fun getDefaultBrowserPackage(context: Context): String? =
    context.packageManager
        .resolveActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://")), PackageManager.MATCH_DEFAULT_ONLY)
        ?.activityInfo
        ?.packageName
        ?.takeIf { it != "android" }

/**
 * The functions above in the form their callers use: the context (or activity executor) first.
 */
object ExternalIntents {
    fun openMarketPage(context: Context, packageName: String) = context.openMarketPage(packageName)

    fun launchPackage(context: Context, packageName: String, block: ((Intent) -> Unit)?) =
        context.launchPackage(packageName, block)

    fun shareText(context: Context, textToShare: String, shareDialogTitle: String) =
        context.shareText(textToShare, shareDialogTitle)

    fun dialNumber(context: Context, phoneNumber: String) = context.dialNumber(phoneNumber)

    fun sendEmail(context: Context, emailAddress: String, subject: String? = null, text: String? = null) =
        context.sendEmail(emailAddress, subject, text)

    /**
     * Takes no usePreferredBrowser argument, so this form always uses the default of false.
     */
    fun openCustomTab(activityExecutor: ActivityExecutor, context: Context, uri: Uri, bundle: Bundle? = null) =
        activityExecutor.openCustomTab(context, uri, bundle)

    /**
     * forceBrowser becomes usePreferredBrowser, and installerPackageName is passed on as the
     * deviceId sent in the X-Device-Id header.
     */
    fun openBankUrl(
        activityManager: ActivityExecutor,
        context: Context,
        urlString: String,
        forceBrowser: Boolean,
        installerPackageName: String
    ) = activityManager.openBankUrl(context, urlString, forceBrowser, installerPackageName)
}
