/*
 * A Daemon that can sync a user by id, optionally forced, apply a UserResponse, and stream the
 * active user preview wrapped in Optional.
 */
package com.renlabex.families.android.data.service.user

import com.renlabex.families.android.data.service.Daemon
import com.renlabex.families.android.model.response.UserResponse
import com.renlabex.families.android.utility.Optional

import io.reactivex.rxjava3.core.Observable

interface UserService : Daemon {
    fun syncUser(id: String, force: Boolean)

    fun updateUser(userResponse: UserResponse)

    val activeUserObservable: Observable<Optional<ActiveUserPreview>>
}
