/*
 * Moves a session kept in a legacy shared-preferences file into the session service. The move runs
 * as a named migration tied to build 97 through the application version migrator. It parses the
 * stored JSON, registers its user and credential as a new session and makes it active. It then
 * restores the active children and finally clears the legacy file.
 */
package com.renlabex.families.android.data.session

import android.content.Context

import com.google.gson.Gson
import com.renlabex.families.android.data.service.user.ChildDescriptor
import com.renlabex.families.android.data.service.user.FamiliesUserService
import com.renlabex.families.android.model.SessionSharedPreference
import com.renlabex.families.android.utility.migration.ApplicationVersion
import com.renlabex.families.android.utility.migration.ApplicationVersionMigrator
import com.renlabex.families.android.utility.migration.LambdaMigration

import dagger.hilt.android.qualifiers.ApplicationContext

class FamiliesSessionMigrator(
  @ApplicationContext private val context: Context,
  private val applicationVersionMigrator: ApplicationVersionMigrator,
  private val gson: Gson,
  private val sessionService: SessionService,
  private val userService: FamiliesUserService
) {

  fun migrate() {
    applicationVersionMigrator.migrate(
        ApplicationVersion.BuildVersion(97),
        true,
        LambdaMigration("SessionStorageMigration") {
          val sessionPreferences = context.getSharedPreferences(".account.Session", Context.MODE_PRIVATE)

          sessionPreferences.getString("session", null)?.let { sessionPreferencesJson ->
            val session = gson.fromJson(sessionPreferencesJson, SessionSharedPreference::class.java)

            // Without a user or a credential nothing is registered, and the legacy file is left
            // untouched.
            if (session == null || session.user == null || session.credential == null) {
              return@let
            }

            // A null session id skips activation, but the children are still set and the file is
            // still cleared below.
            sessionService.registerSession(session.user.asEntity(), session.credential)?.let { sessionService.setActive(it) }

            userService.setActiveChildren(session.currentChildren?.map { ChildDescriptor(it.id) } ?: emptyList())

            // Tidy up the legacy session preferences
            sessionPreferences.edit().clear().apply()
          }
        }
    )
  }

}
