package app.plugin.di

import app.payment2.CacheProvider

/**
 * The authenticated component, as the application keeps it while a session runs: payments reach
 * their cache through it.
 */
interface AuthComponent : CacheProvider
