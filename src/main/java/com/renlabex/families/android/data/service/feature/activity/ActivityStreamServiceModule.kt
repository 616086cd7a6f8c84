/*
 * Dagger module that supplies the activity stream service, built from the session, a background
 * scheduler and process lifecycle events.
 */
package com.renlabex.families.android.data.service.feature.activity

import androidx.lifecycle.Lifecycle

import com.renlabex.families.android.data.session.SessionService

import dagger.Module
import dagger.Provides

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler

import javax.inject.Singleton

@Module class ActivityStreamServiceModule {
    /**
     * Singleton, so every injection shares one instance; the implementation also receives the
     * fixed string "families".
     */
    @Singleton
    @Provides
    fun provideActivityStreamService(
        sessionService: SessionService,
        backgroundScheduler: Scheduler,
        processLifecycleObservable: Observable<Lifecycle.Event>
    ): ActivityStreamService = ActivityStreamServiceImpl(sessionService, backgroundScheduler, processLifecycleObservable, "families")
}
