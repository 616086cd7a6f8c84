/*
 * Provides the process-wide Lifecycle and a shared stream of its events. The Observable is built
 * from LifecycleOnSubscribe and passed through replayingShare, so subscribers share one upstream
 * subscription and a late subscriber immediately gets the most recent event. @Singleton keeps that
 * shared stream.
 */
package com.renlabex.families.android.di

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

import com.jakewharton.rx3.replayingShare
import com.renlabex.families.android.utility.lifecycle.LifecycleOnSubscribe

import dagger.Module
import dagger.Provides

import io.reactivex.rxjava3.core.Observable

import javax.inject.Singleton

@Module
class LifecycleModule {

    @Provides fun provideProcessLifecycle(): Lifecycle {
        return ProcessLifecycleOwner.get().lifecycle
    }

    @Singleton
    @Provides fun provideProcessLifecycleObservable(
        lifecycle: Lifecycle
    ): Observable<Lifecycle.Event> {
        return Observable.create(LifecycleOnSubscribe(lifecycle)).replayingShare()
    }

}
