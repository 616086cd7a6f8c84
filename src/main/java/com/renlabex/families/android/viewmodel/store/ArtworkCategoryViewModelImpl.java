/*
 * Wraps one ArtworkCategory for the store list. The constructor builds an ArtworkPackViewModelImpl
 * for every pack, wires each to the same StoreViewModelImpl parent, and freezes them into a list
 * that dataSetObservable emits unchanged. Equality and hashing defer to the wrapped category.
 */
package com.renlabex.families.android.viewmodel.store;

import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

import com.renlabex.families.android.model.ArtworkCategory;
import com.renlabex.families.android.model.ArtworkPack;
import com.renlabex.families.android.utility.Objects;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;

final class ArtworkCategoryViewModelImpl extends BaseViewModelImpl implements
    ArtworkCategoryViewModel {

  private final ArtworkCategory artworkCategory;
  private final List<ArtworkPackViewModel> dataSet;

  ArtworkCategoryViewModelImpl(
      @NonNull StoreViewModelImpl parentViewModel,
      @NonNull ArtworkCategory artworkCategory) {
    this.artworkCategory = artworkCategory;
    // A category whose pack list is null is treated as having no packs, which gives an empty data
    // set.
    List<ArtworkPack> artworkPacks = Objects.firstNonNull(artworkCategory.artworkPacks, Collections.<ArtworkPack>emptyList());
    List<ArtworkPackViewModel> viewModels = new ArrayList<>(artworkPacks.size());

    for (ArtworkPack artworkPack : artworkPacks) {
      final ArtworkPackViewModel viewModel =
          new ArtworkPackViewModelImpl(parentViewModel, artworkPack);
      viewModels.add(viewModel);
    }

    // The list is read-only, so no consumer of dataSetObservable can alter the list that every
    // subscription receives.
    dataSet = Collections.unmodifiableList(viewModels);
  }

  @Override @NonNull public Observable<List<ArtworkPackViewModel>> dataSetObservable() {
    return Observable.just(dataSet);
  }

  @Override public String title() {
    // String.valueOf turns a null name into the text "null" instead of throwing.
    return String.valueOf(artworkCategory.name);
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    ArtworkCategoryViewModelImpl that = (ArtworkCategoryViewModelImpl) o;

    return artworkCategory.equals(that.artworkCategory);

  }

  @Override public int hashCode() {
    return artworkCategory.hashCode();
  }

  /**
   * Always throws in this build, so callers cannot reach the wrapped category through it.
   */
  @SuppressWarnings("unused")
  @VisibleForTesting @NonNull
  ArtworkCategory artworkCategory() {
    throw new UnsupportedOperationException("Unable to directly access artwork category " +
        "on a non-debug build");
  }
}
