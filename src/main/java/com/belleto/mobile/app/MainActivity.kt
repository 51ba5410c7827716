/*
 * Hosts activity_main and turns streams from injected managers into Activity calls: finishing,
 * permission requests, arbitrary actions, starting and finishing other activities for results, and
 * recreation on language changes. Injection happens lazily inside the delegate returned by y(),
 * which also passes the base context through wrapContext. Permission and activity results flow
 * back to the same managers, and the window is marked secure while paused.
 */
package com.belleto.mobile.app

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import app.common.inflateActivityLayout
import app.common.ViewManager
import app.lockscreen.ActivitySignalRelay
import app.lockscreen.AppNavigator
import app.lockscreen.ExternalActivityManager
import app.lockscreen.PermissionResultRelay
import app.locale.LanguageRepository
import functional.util.subscribeTo
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode.NONE
import lv.belleto.mobile.R

class MainActivity : c.b_2() {
    @Inject
    lateinit var viewManager: ViewManager

    @Inject
    lateinit var backManager: ActivitySignalRelay

    @Inject
    lateinit var activityManager: AppNavigator

    @Inject
    lateinit var permissionManager: PermissionResultRelay

    @Inject
    lateinit var externalActivityManager: ExternalActivityManager

    @Inject
    lateinit var appPreferenceRepository: LanguageRepository

    private val disposables = f40.b_2()


    /**
     * lazy(NONE) takes no lock around the first computation of the delegate.
     */
    private val lazyDelegate: AppCompatDelegate by lazy(NONE) {
        c.h_2(super.y()) { baseContext ->
            val applicationContext = baseContext.applicationContext as BelletoApplication
            applicationContext.appComponent.injectMainActivity(this)
            // appPreferenceRepository is read only after injectMainActivity(this) has run; as a
            // lateinit property it throws if it is still unassigned.
            appPreferenceRepository.wrapContext(baseContext)
        }
    }

    override fun y(): AppCompatDelegate = lazyDelegate


    /**
     * Waits for related events from other components.
     * Failures while handling an event are ignored.
     */
    private fun bindEvents() {
        // Each handler swallows any Exception, so a throwing Activity call is dropped silently.
        disposables.b(backManager.resumeRequests
            .subscribeTo {
                try {
                    finish()
                } catch (e: Exception) {
                }
            })

        disposables.b(permissionManager.permissionsStream
            .subscribeTo {
                try {
                    // it.first is the permission array, and it.second is the request code later
                    // echoed to onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(this, it.first, it.second)
                } catch (e: Exception) {
                }
            })

        disposables.b(activityManager.activityActions
            .subscribeTo { action ->
                try {
                    action(this)
                } catch (e: Exception) {
                }
            })

        disposables.b(externalActivityManager.intentRequests()
            .subscribeTo {
                try {
                    // The triple holds the Intent, the request code and an options Bundle; the
                    // request code identifies the result in onActivityResult and is the code
                    // finishActivity takes.
                    startActivityForResult(it.first, it.second, it.third)
                } catch (e: Exception) {
                }
            })

        disposables.b(externalActivityManager.dismissalRequests()
            .subscribeTo { code ->
                try {
                    // finishActivity closes an activity this one started with that request code.
                    finishActivity(code)
                } catch (e: Exception) {
                }
            })

        // Recreate on every language change after the current one
        disposables.b(appPreferenceRepository.observeLanguage()
            .J()
            .X0(1L)
            .subscribeTo {
                try {
                    recreate()
                } catch (e: Exception) {
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        externalActivityManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * super is not called, so the system's default back handling never runs and the press reaches
     * only backManager.
     */
    override fun onBackPressed() {
        backManager.emitPendingSignal()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that it applies to the window and views
        // created from then on.
        setTheme(R.style.Theme_Belleto)
        super.onCreate(savedInstanceState)

        inflateActivityLayout(R.layout.activity_main, viewManager, savedInstanceState)
        // Subscriptions are in place before handleIntent, so any event it triggers synchronously
        // already has a receiver here.
        bindEvents()
        activityManager.handleIntent(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.h()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        activityManager.handleIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        // FLAG_SECURE hides the window content from screenshots and the recent-apps thumbnail
        // while paused; onResume clears it again.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionManager.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }
}
