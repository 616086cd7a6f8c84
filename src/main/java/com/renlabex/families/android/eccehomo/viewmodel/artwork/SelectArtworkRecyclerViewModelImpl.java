/*
 * Builds the artwork grid for whichever pack is currently selected. Each selection switches to
 * that pack's descriptor, and its pack, loading flag and error are combined into a complete row
 * list. Tiles call back into this class to obtain springs and to place the chosen artwork through
 * the parent.
 */
package com.renlabex.families.android.eccehomo.viewmodel.artwork;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.rebound.SpringSystem;
import com.renlabex.families.android.eccehomo.model.artwork.ArtworkPackMeta;
import com.renlabex.families.android.eccehomo.model.color.Colors;
import com.renlabex.families.android.eccehomo.model.entity.ArtworkEntity;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import rx.Observable;

final class SelectArtworkRecyclerViewModelImpl extends BaseViewModelImpl implements SelectArtworkRecyclerViewModel {
    private final SelectArtworkViewModelImpl parentViewModel;
    private final SpringSystem springSystem;
    private final Observable<List<? extends BaseViewModel>> dataSetObservable;

    SelectArtworkRecyclerViewModelImpl(SelectArtworkViewModelImpl parentViewModel) {
        this.parentViewModel = parentViewModel;
        this.springSystem = parentViewModel.springSystem();
        // switchMap drops the previous pack's streams on each new selection, so rows from an old
        // pack never arrive after a switch.
        this.dataSetObservable = parentViewModel.selectedPackObservable()
                .switchMap(model -> model.descriptorObservable()
                        .switchMap(descriptor -> Observable.combineLatest(descriptor.artworkPackObservable(), descriptor.loadingObservable(), descriptor.errorObservable(), (pack, isLoading, error) -> {
                            // Loading wins over error, and error wins over content; e.g. loading
                            // true with a stored error still shows only the spinner row.
                            if (isLoading) {
                                return Collections.<BaseViewModel>singletonList(SelectArtworkRecyclerIndeterminateViewModelImpl.INSTANCE);
                            } else if (error != null) {
                                return Collections.<BaseViewModel>singletonList(new SelectArtworkRecyclerErrorViewModelImpl(error, descriptor));
                            } else if ((pack != null) && (pack.meta != null) && (pack.meta.pack != null)) {
                                List<BaseViewModel> dataSet = new ArrayList<>();
                                // Sections {name "Animals", items a.svg, b.svg} and {empty name,
                                // items c.svg} produce Title(Animals), Art(a), Art(b), Art(c).
                                for (ArtworkPackMeta.Section section : pack.meta.pack) {
                                    if (!TextUtils.isEmpty(section.name)) {
                                        dataSet.add(new SelectArtworkRecyclerTitleViewModelImpl(section.name));
                                    }
                                    // A section with a name but null items contributes only its
                                    // title.
                                    if (section.items != null) {
                                        for (String item : section.items) {
                                            dataSet.add(new SelectArtworkRecyclerArtViewModelImpl(item, pack, this));
                                        }
                                    }
                                }
                                return Collections.unmodifiableList(dataSet);
                            }
                            // No pack, or a pack without meta or sections, yields an empty grid.
                            return Collections.emptyList();
                        })
                ));
    }

    @Override
    public Observable<List<? extends BaseViewModel>> dataSetObservable() {
        return dataSetObservable;
    }

    SpringSystem springSystem() {
        return springSystem;
    }

    void select(Uri svgUri) {
        // A fresh random UUID on each call means selecting the same tile twice places two distinct
        // entities.
        ArtworkEntity entity = new ArtworkEntity(UUID.randomUUID().toString(), Colors.initialEntityColor(), svgUri);
        parentViewModel.placeArtwork(entity);
    }
}
