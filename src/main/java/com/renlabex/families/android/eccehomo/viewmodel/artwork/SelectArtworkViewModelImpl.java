/*
 * Presents the artwork packs for a picker screen, tracks which pack is selected, and forwards
 * placed artwork and dismissal to the parent editor view model. Pack descriptors are wrapped into
 * pack view models once, and that list is replayed to every subscriber, so all consumers share the
 * same instances. The selected pack comes from explicit selections merged with the pack matching
 * the latest purchase, and a null selection resolves to the first pack in the list. The toolbar
 * and recycler child view models are built at the end of the constructor, after every observable
 * field is assigned, since each is handed this instance.
 */
package com.renlabex.families.android.eccehomo.viewmodel.artwork;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.rebound.SpringSystem;
import com.jakewharton.rx.transformer.ReplayingShare;
import com.renlabex.families.android.eccehomo.model.artwork.ArtworkPackDescriptor;
import com.renlabex.families.android.eccehomo.model.artwork.Artworks;
import com.renlabex.families.android.eccehomo.model.entity.ArtworkEntity;
import com.renlabex.families.android.eccehomo.model.entity.Entity;
import com.renlabex.families.android.eccehomo.model.state.States;
import com.renlabex.families.android.eccehomo.viewmodel.EcceHomoViewModelInternal;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.Objects;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.observers.Observers;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

public final class SelectArtworkViewModelImpl extends BaseViewModelImpl implements SelectArtworkViewModel {
    private final SpringSystem springSystem = SpringSystem.create();
    /**
     * Seeded with null so the selection stream has a value straight away; null means no explicit
     * choice yet and is resolved to the first pack further down.
     */
    private final BehaviorSubject<SelectArtworkPackViewModel> selectedPackSubject = BehaviorSubject.create(
            (SelectArtworkPackViewModel) null);
    /**
     * replay().autoConnect() subscribes upstream on the first subscriber and replays every emitted
     * list to later ones, so each consumer sees the same wrapper objects instead of building its
     * own.
     */
    private final Observable<List<SelectArtworkPackViewModel>> packsObservable = Artworks.packDescriptorsObservable()
            .map(packDescriptors -> {
                List<SelectArtworkPackViewModel> packs = new ArrayList<>(CollectionUtils.size(packDescriptors));
                for (ArtworkPackDescriptor pack : packDescriptors) {
                    packs.add(new SelectArtworkPackViewModelDescriptorImpl(this, pack));
                }
                // The list is shared by all subscribers through the replay, so it is handed out
                // read-only.
                return Collections.unmodifiableList(packs);
            })
            .replay()
            .autoConnect();

    private final Observable<SelectArtworkPackViewModel> selectedPackObservable;

    private final Observer<ArtworkEntity> artworkObserver;

    /**
     * Written only by artworkObserver, so it stays null until the first placeArtwork call.
     */
    private Entity lastAddedEntity;

    private final Observer<Void> dismissObserver;
    private final SelectArtworkToolbarViewModelImpl toolbarViewModel;
    private final SelectArtworkRecyclerViewModelImpl recyclerViewModel;
    private final Observable<SelectArtworkPackViewModel> recentlyPurchasedPackObservable;

    public SelectArtworkViewModelImpl(EcceHomoViewModelInternal parentViewModel) {
        // The entity is recorded only after the parent has added it, so lastAddedEntity reflects
        // artwork already handed to the editor.
        artworkObserver = Observers.create(artworkEntity -> {
            parentViewModel.addArt(artworkEntity, true, false);
            lastAddedEntity = artworkEntity;
        });

        dismissObserver = Observers.create(v -> parentViewModel.popState(true, States.SELECT_ART));

        // For each purchase, searches the current pack list for the pack with the same id, drops
        // lists that lack it and keeps the first match. For example, with purchase id "b" and
        // lists [a] then [a, b], nothing is emitted for the first list and pack b for the second.
        // switchMap abandons a search still waiting when a newer purchase arrives.
        recentlyPurchasedPackObservable = Artworks.purchasedPackObservable()
                .switchMap(recentlyPurchasedPack -> packsObservable.map(packViewModels -> {
                    for (SelectArtworkPackViewModel pack : packViewModels) {
                        if (TextUtils.equals(pack.id(), recentlyPurchasedPack.id)) {
                            return pack;
                        }
                    }
                    return null;
                }).filter(RxUtils.nonNull()).take(1));

        // A purchase is merged in as if the user had picked it. A null selection follows the first
        // pack of each new list, and an empty list logs and emits nothing. distinctUntilChanged
        // drops repeats of an equal pack, and ReplayingShare shares one upstream subscription and
        // hands the latest pack to late subscribers.
        selectedPackObservable =
                Observable.merge(selectedPackSubject, recentlyPurchasedPackObservable)
                        .switchMap(selectedPackViewModel -> {
                            if (selectedPackViewModel == null) {
                                return packsObservable().switchMap(selectArtworkPackViewModels -> {
                                    if (CollectionUtils.size(selectArtworkPackViewModels) > 0) {
                                        return Observable.just(selectArtworkPackViewModels.get(0));
                                    } else {
                                        Timber.e("User has no artwork packs");

                                        return Observable.never();
                                    }
                                });
                            } else {
                                return Observable.just(selectedPackViewModel);
                            }
                        })
                        .distinctUntilChanged()
                        .compose(ReplayingShare.instance());

        toolbarViewModel = new SelectArtworkToolbarViewModelImpl(this);
        recyclerViewModel = new SelectArtworkRecyclerViewModelImpl(this);
    }

    @Override
    public SelectArtworkToolbarViewModel toolbarViewModel() {
        return toolbarViewModel;
    }

    @Override
    public SelectArtworkRecyclerViewModel recyclerViewModel() {
        return recyclerViewModel;
    }

    @Override
    public Observable<Tuple2<Uri, Bundle>> routingRequestedObservable() {
        // Routing requests from the toolbar are surfaced alongside those of this view model.
        return Observable.merge(super.routingRequestedObservable(), toolbarViewModel.routingRequestedObservable());
    }

    @Override
    public Entity lastAddedEntity() {
        return lastAddedEntity;
    }

    @Override
    public void dismiss() {
        // Dismissal pops the SELECT_ART state on the parent.
        dismissObserver.onNext(null);
    }

    Observable<List<SelectArtworkPackViewModel>> packsObservable() {
        return packsObservable;
    }

    /**
     * Compares by id rather than by instance, and emits only when the answer changes, so each pack
     * row gets one value per change of selection.
     */
    Observable<Boolean> isPackSelectedObservable(SelectArtworkPackViewModel pack) {
        return selectedPackObservable()
                .map(selectedPack -> Objects.equals(selectedPack.id(), pack.id()))
                .distinctUntilChanged();
    }

    Observable<SelectArtworkPackViewModel> selectedPackObservable() {
        return selectedPackObservable;
    }

    SpringSystem springSystem() {
        return springSystem;
    }

    /**
     * Passing null returns the selection to the default first pack.
     */
    void select(SelectArtworkPackViewModel selectedPack) {
        selectedPackSubject.onNext(selectedPack);
    }

    void placeArtwork(ArtworkEntity artwork) {
        artworkObserver.onNext(artwork);
    }
}
