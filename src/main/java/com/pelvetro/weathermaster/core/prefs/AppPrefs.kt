/*
 * Holds one AppPrefsState over the private "app_prefs" file; initPrefs must run before state(),
 * because reading the unset lateinit field throws.
 */
package com.pelvetro.weathermaster.core.prefs

import android.content.Context

/** Holds the app preferences, read from SharedPreferences when [initPrefs] runs. */
object AppPrefs {
    private lateinit var state: AppPrefsState

    fun initPrefs(context: Context) {
        state = AppPrefsState(context.applicationContext.getSharedPreferences("app_prefs", Context.MODE_PRIVATE))
    }

    fun state(): AppPrefsState = state
}
