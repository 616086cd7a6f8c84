/*
 * Defines what the artwork pack picker exposes for one pack: a fixed id, plus streams for its icon
 * URL, name, selection state and descriptor.
 */
package com.renlabex.families.android.eccehomo.viewmodel.artwork;

import com.renlabex.families.android.eccehomo.model.artwork.ArtworkPackDescriptor;

import rx.Observable;

interface SelectArtworkPackViewModel {
    String id();
    Observable<String> iconUrlObservable();
    Observable<String> nameObservable();
    Observable<Boolean> selectedObservable();
    Observable<ArtworkPackDescriptor> descriptorObservable();
}
