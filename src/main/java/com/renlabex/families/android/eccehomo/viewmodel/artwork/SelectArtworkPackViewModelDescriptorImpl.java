/*
 * Adapts one artwork pack descriptor to the pack interface by deriving icon, name and selection
 * streams from the descriptor and its parent picker. All streams are built once in the constructor
 * and the getters return the same instances.
 */
package com.renlabex.families.android.eccehomo.viewmodel.artwork;

import com.renlabex.families.android.eccehomo.model.artwork.ArtworkPackDescriptor;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import rx.Observable;

final class SelectArtworkPackViewModelDescriptorImpl extends BaseViewModelImpl implements SelectArtworkPackViewModel {
    private final String id;
    private final Observable<ArtworkPackDescriptor> descriptorObservable;
    private final Observable<Boolean> selectedObservable;
    private final Observable<String> iconUrlObservable;
    private final Observable<String> nameObservable;

    SelectArtworkPackViewModelDescriptorImpl(SelectArtworkViewModelImpl parentViewModel, ArtworkPackDescriptor descriptor) {
        id = descriptor.id();
        // Selection state is not tracked here; the parent supplies it, keyed on this instance.
        selectedObservable = parentViewModel.isPackSelectedObservable(this);
        // A missing pack maps to a null icon path, and distinctUntilChanged drops repeats so views
        // only rebind when the path changes.
        iconUrlObservable = descriptor.artworkPackObservable().map(pack -> pack != null ? pack.iconPath : null).distinctUntilChanged();
        // Optional yields null when the pack, its meta or the name is absent, and the filter drops
        // those nulls, so subscribers only ever see real names.
        nameObservable = descriptor.artworkPackObservable()
                .map(pack -> Optional.ofNullable(pack)
                        .map(m -> m.meta)
                        .map(meta -> meta.name)
                        .orElse(null))
                .filter(RxUtils.nonNull())
                .distinctUntilChanged();
        // Emits the descriptor once and then completes.
        descriptorObservable = Observable.just(descriptor);
    }

    @Override
    public Observable<String> iconUrlObservable() {
        return iconUrlObservable;
    }

    @Override
    public Observable<String> nameObservable() {
        return nameObservable;
    }

    @Override
    public Observable<Boolean> selectedObservable() {
        return selectedObservable;
    }

    @Override
    public Observable<ArtworkPackDescriptor> descriptorObservable() {
        return descriptorObservable;
    }

    @Override
    public String id() {
        return id;
    }
}
