/*
 * Binds four RxJava schedulers, each under its own qualifier, so an injection site picks its
 * thread by annotation: IO for blocking work, computation for CPU work, a single serial thread,
 * and the Android main thread. Each provider returns the library's shared scheduler, so code
 * calling Schedulers.single() directly shares the serial queue.
 */
package com.renlabex.families.android.di.data

import dagger.Module
import dagger.Provides

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Singleton

@Module
class ExecutionModule {

    @Provides @Singleton @IOScheduler fun provideIOScheduler(): Scheduler {
        return Schedulers.io()
    }

    @Provides @Singleton @ComputationScheduler fun provideComputationScheduler(): Scheduler {
        return Schedulers.computation()
    }

    /**
     * A single-threaded scheduler; tasks run one after another in the order they were received.
     */
    @Provides @Singleton @SerialScheduler fun provideSerialScheduler(): Scheduler {
        return Schedulers.single()
    }

    @Provides @Singleton @MainScheduler fun provideMainScheduler(): Scheduler {
        return AndroidSchedulers.mainThread()
    }
}
