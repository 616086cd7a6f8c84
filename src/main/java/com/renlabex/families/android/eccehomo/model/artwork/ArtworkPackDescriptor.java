package com.renlabex.families.android.eccehomo.model.artwork;

import rx.Observable;

/**
 * A handle to one pack's current value, loading flag and last error.
 */
public interface ArtworkPackDescriptor {

    String id();

    Observable<LocalArtworkPack> artworkPackObservable();

    Observable<Boolean> loadingObservable();

    Observable<Throwable> errorObservable();

    /**
     * Reloads this pack, cancelling any load in progress.
     */
    void reload();
}
