/*
 * Writes VideoController events to Timber, at debug level for states, sizes and info and at error
 * level for failures. Each line is stamped with the seconds elapsed since this logger was built.
 */
package com.renlabex.families.android.utility.exo;

import timber.log.Timber;

/**
 * Logs what a VideoController reports, for debugging playback.
 */
public final class VideoInfoLogger implements VideoController.InfoListener, VideoController.InternalErrorListener {

    /**
     * Fixed once at construction, so every stamp is measured from when the logger was made.
     */
    private final long startTimeMs = System.currentTimeMillis();

    public void onStateChanged(int state) {
        Timber.d("%s state [%d]", time(), state);
    }

    public void onVideoSizeChanged(int width, int height, float pixelWidthHeightRatio) {
        Timber.d("%s videoSizeChanged [%d, %d, %f]", time(), width, height, pixelWidthHeightRatio);
    }

    public void onError(Exception e) {
        Timber.e(e, "%s playerFailed", time());
    }

    @Override
    public void onInfo(int what, int extra) {
        Timber.d("%s info [%d, %d]", time(), what, extra);
    }

    @Override
    public void onInternalError(int what, int extra) {
        Timber.e("%s internalError [%d, %d]", time(), what, extra);
    }

    private String time() {
        // Elapsed milliseconds divided by 1000f, so the stamp keeps a fraction, e.g. 1500 ms gives
        // "1.5".
        return String.valueOf((System.currentTimeMillis() - startTimeMs) / 1000f);
    }
}
