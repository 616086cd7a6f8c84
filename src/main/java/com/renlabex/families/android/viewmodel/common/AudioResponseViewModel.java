/*
 * Declares an audio response item's playback streams: active flag, duration, elapsed time and seek
 * permission. It also offers seek-to-millisecond and play/pause toggle actions.
 */
package com.renlabex.families.android.viewmodel.common;

import com.renlabex.families.android.viewmodel.BaseViewModel;

import rx.Observable;

public interface AudioResponseViewModel extends BaseViewModel, EnabledViewModel {
    Observable<Boolean> isPlaybackActiveObservable();
    Observable<Integer> durationObservable();
    Observable<Integer> elapsedObservable();
    Observable<Boolean> seekEnabledObservable();
    void seekTo(int milliseconds);
    void togglePlayPause();
}
