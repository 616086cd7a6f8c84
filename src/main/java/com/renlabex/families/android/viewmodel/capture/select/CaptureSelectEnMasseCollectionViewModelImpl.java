/*
 * Builds the item list from the parent's permission state. It emits an empty list before
 * permissions are requested, a single permission-declined item when they were refused, and the
 * action items (camera, optional layouts, gallery) when they were granted. The action and declined
 * view models are created once in the constructor and reused in every emission. The resulting
 * stream is shared, and it replays its latest list to new subscribers.
 */
package com.renlabex.families.android.viewmodel.capture.select;

import com.jakewharton.rx.transformer.ReplayingShare;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

final class CaptureSelectEnMasseCollectionViewModelImpl extends BaseViewModelImpl
    implements CaptureSelectEnMasseCollectionViewModel {
  @Override
  public Observable<List<? extends BaseViewModel>> dataSourceObservable() {
    return this.dataSourceObservable;
  }

  @Override
  public long itemHashCode(List<? extends BaseViewModel> dataSource, int position) {
    // Widens the item's int hashCode to long. The id stays stable across emissions only while each
    // item keeps the same hashCode, which the reuse of the same item objects here supports.
    return dataSource.get(position).hashCode();
  }

  private final Observable<List<? extends BaseViewModel>> dataSourceObservable;

  CaptureSelectEnMasseCollectionViewModelImpl(
      CaptureSelectEnMasseViewModelInternal parentViewModel) {

    // Insertion order is list order: camera first, layouts only when the parent allows them,
    // gallery last. For example, with allowsLayouts false the list is [camera, gallery].
    List<BaseViewModel> actionViewModels = new ArrayList<>();
    actionViewModels.add(new CaptureSelectEnMasseCameraActionViewModelImpl(parentViewModel));

    if (parentViewModel.allowsLayouts()) {
      actionViewModels.add(new CaptureSelectEnMasseLayoutsActionViewModelImpl(parentViewModel));
    }

    actionViewModels.add(new CaptureSelectEnMasseGalleryActionViewModelImpl(parentViewModel));

    CaptureSelectEnMassePermissionDeclinedViewModel permissionsDeclinedViewModel =
        new CaptureSelectEnMassePermissionDeclinedViewModelImpl(parentViewModel);

    Observable<List<? extends BaseViewModel>> permittedDataSourceObservable =
        Observable.just(actionViewModels);

    // distinctUntilChanged on both flags keeps repeated equal values from re-emitting the same
    // list. switchMap drops the inner permission stream whenever the requested flag changes, so a
    // later false brings back the empty list. ReplayingShare hands late subscribers the last list
    // at once instead of waiting for a new flag value.
    this.dataSourceObservable = parentViewModel.hasRequestedPermissionsObservable()
                                    .distinctUntilChanged()
                                    .switchMap(new Func1<Boolean, Observable<? extends List<? extends BaseViewModel>>>() {
                                      @Override
                                      public Observable<? extends List<? extends BaseViewModel>> call(Boolean hasRequested) {

                                        if (hasRequested) {
                                          return parentViewModel.hasPermissionsObservable()
                                                     .distinctUntilChanged()
                                                     .switchMap(hasPermissions -> {

                                                       if (hasPermissions) {
                                                         return permittedDataSourceObservable;
                                                       } else {
                                                         return Observable.just(
                                                             Collections.singletonList(
                                                                 permissionsDeclinedViewModel));
                                                       }
                                                     });
                                        } else {

                                          return Observable.just(Collections.emptyList());
                                        }
                                      }
                                    })
                                    .compose(ReplayingShare.instance());
  }
}
