/*
 * Drives one artwork pack row in the store from three inputs: the pack itself, the session's
 * purchases, and the parent's SKU details and loading state. Purchase status is derived once and
 * reused by the loading, button, price and animator streams. Each of those uses switchMap, so a
 * change in purchase status drops the previous inner subscription. Selecting the pack forwards it
 * to the parent StoreViewModelImpl.
 */
package com.renlabex.families.android.viewmodel.store;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.android.billingclient.api.SkuDetails;
import com.renlabex.families.android.R;
import com.renlabex.families.android.account.Session;
import com.renlabex.families.android.model.ArtworkPack;
import com.renlabex.families.android.model.entity.Media;
import com.renlabex.families.android.model.entity.UserPurchases;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.MediaUtils;
import com.renlabex.families.android.utility.Objects;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.TypefaceUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.text.CustomTypefaceSpan;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import java.util.Collections;
import java.util.HashSet;

import rx.Observable;
import rx.Observer;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.observers.Observers;

final class ArtworkPackViewModelImpl extends BaseViewModelImpl implements
    ArtworkPackViewModel {

  private final ArtworkPack artworkPack;
  private final Observable<SkuDetails> skuDetailsObservable;
  /**
   * Built once at construction and reused on every imageSourceObservable emission. It is null when
   * there is no feature medium or the medium has no feature GIF.
   */
  @Nullable private final Bitmap featurePlaceholder;
  private final Observable<Boolean> isPurchasedObservable;
  private final Observable<Boolean> loadingObservable;
  private final Observable<Boolean> buttonEnabledObservable;
  private final Observer<Void> selectObserver;

  ArtworkPackViewModelImpl(@NonNull StoreViewModelImpl parentViewModel,
      @NonNull ArtworkPack artworkPack) {
    this.artworkPack = artworkPack;
    // SKU details come from the parent, keyed by the pack's Google Play SKU.
    this.skuDetailsObservable = parentViewModel.skuDetailsObservable(Optional
        .ofNullable(artworkPack.skus)
        .map(skus -> skus.googlePlay)
        .orElse(null));
    this.featurePlaceholder = Optional.ofNullable(artworkPack.featureMedium)
        .filter(m -> m.featureGif() != null)
        .map(MediaUtils::createFeatureGif)
        .orElse(null);
    // A missing purchases record counts as no purchases. Identical consecutive lists are skipped
    // before a HashSet is built, and only changes in the final flag pass; for example, purchases
    // ["a","b"] with pack id "b" yield true once.
    this.isPurchasedObservable = Session.userPurchasesObservable()
        .map(o -> o.map(UserPurchases::artwork)
            .orElse(Collections.<String>emptyList()))
        .distinctUntilChanged()
        .map(HashSet<String>::new) // quicker lookup than a list
        .map(v -> v.contains(artworkPack.id))
        .distinctUntilChanged();
    // Only an unpurchased, non-free pack follows the parent's loading flag for its id; owned or
    // free packs always report false.
    this.loadingObservable = isPurchasedObservable.switchMap(new Func1<Boolean, Observable<Boolean>>() {
      @Override public Observable<Boolean> call(Boolean isPurchased) {
        return !isPurchased && !artworkPack.isFree ? parentViewModel.loadingSkuForPackObservable(artworkPack.id) : Observable.just(false);
      }});
    // Resolution order: a purchased pack gives false, then a loading or free pack gives true, and
    // otherwise the result comes from RxUtils.nonNull on each SKU details value. A loading pack
    // therefore reports enabled.
    this.buttonEnabledObservable = isPurchasedObservable.switchMap(new Func1<Boolean, Observable<Boolean>>() {
      @Override public Observable<Boolean> call(Boolean isPurchased) {
        if (isPurchased) return Observable.just(false);
        return loadingObservable.switchMap(new Func1<Boolean, Observable<Boolean>>() {
          @Override public Observable<Boolean> call(Boolean isLoading) {
            if (isLoading || artworkPack.isFree) return Observable.just(true);
            return skuDetailsObservable.map(RxUtils.<SkuDetails>nonNull());
          }});
      }});
    // Wrapping the parent call in an Observer lets select() push a null Void event through it.
    this.selectObserver = Observers.create(new Action1<Void>() {
      @Override public void call(Void v) {
        parentViewModel.select(artworkPack);
      }});
  }

  @Override @NonNull public Observable<Tuple2<String, Bitmap>> imageSourceObservable() {
    // Without a feature medium the URL falls back to an empty string, while the placeholder, which
    // may be null, is still passed.
    return Observable.just(Tuple.create(
        Optional.ofNullable(artworkPack.featureMedium).map(Media::featureUrl).orElse(""),
        featurePlaceholder
    ));
  }

  @Override @NonNull public Observable<? extends CharSequence> titleObservable() {
    final SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(artworkPack.name);
    final CustomTypefaceSpan span = new CustomTypefaceSpan(
        TypefaceUtils.getTypeface("Roboto-Bold.ttf"));
    // The span is set before appending, and SPAN_EXCLUSIVE_EXCLUSIVE keeps it from growing, so
    // only the name is bold and the description on the next line is not. A null description adds
    // just the newline.
    spannableBuilder.setSpan(span, 0, spannableBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return Observable.just(spannableBuilder.append('\n')
        .append(Objects.firstNonNull(artworkPack.description, "")));
  }

  @Override @NonNull public Observable<? extends CharSequence> priceObservable(@NonNull final Context context) {
    // Owned and free packs show fixed strings. Otherwise the SKU price is used, and a null
    // SkuDetails maps to null, which the filter drops, so no price appears until details arrive.
    return isPurchasedObservable.switchMap(new Func1<Boolean, Observable<? extends CharSequence>>() {
      @Override public Observable<? extends CharSequence> call(Boolean isPurchased) {
        if (isPurchased) {
          return Observable.just(context.getString(R.string.store_price_owned));
        } else if (artworkPack.isFree) {
          return Observable.just(context.getString(R.string.store_price_free));
        } else {
          return skuDetailsObservable.map(new Func1<SkuDetails, CharSequence>() {
            @Override public CharSequence call(SkuDetails skuDetails) {
              return skuDetails != null ? skuDetails.getPrice() : null;
            }});
        }
      }})
      .filter(RxUtils.<CharSequence>nonNull())
      .distinctUntilChanged();
  }

  @Override @NonNull public Observable<Boolean> buttonShowEnabledObservable() {
    return buttonEnabledObservable;
  }

  @Override @NonNull public Observable<Integer> showAnimatorIndexObservable() {
    // Trace: a purchased or free pack gives 0; otherwise a loading pack gives 1; once loading
    // ends, null SKU details give 2 and present details give 0.
    return isPurchasedObservable.switchMap(new Func1<Boolean, Observable<Integer>>() {
      @Override
      public Observable<Integer> call(Boolean isPurchased) {
        if (isPurchased || artworkPack.isFree) return Observable.just(0);
        return loadingObservable.switchMap(new Func1<Boolean, Observable<Integer>>() {
          @Override
          public Observable<Integer> call(Boolean isLoading) {
            if (isLoading) return Observable.just(1);
            return skuDetailsObservable.map(new Func1<SkuDetails, Integer>() {
              @Override
              public Integer call(SkuDetails skuDetails) {
                return skuDetails == null ? 2 : 0;
              }});
          }});
      }})
      .distinctUntilChanged();
  }

  @Override public void select() {
    // Sends a null Void into selectObserver, which calls parentViewModel.select with this pack.
    selectObserver.onNext((Void) null);
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    ArtworkPackViewModelImpl that = (ArtworkPackViewModelImpl) o;

    // Two view models are equal when their packs' ids match, with two null ids counting as equal.
    // hashCode uses the same id, so equal instances hash alike.
    return !(artworkPack.id != null ? !artworkPack.id.equals(that.artworkPack.id) : that.artworkPack.id != null);
  }

  @Override public int hashCode() {
    return artworkPack.id != null ? artworkPack.id.hashCode() : 0;
  }
}
