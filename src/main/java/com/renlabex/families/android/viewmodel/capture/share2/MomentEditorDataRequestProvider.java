package com.renlabex.families.android.viewmodel.capture.share2;

import android.content.Context;
import android.content.Intent;

import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import java.util.LinkedList;
import java.util.List;

import rx.Observable;

/**
 * Provides {@link MomentEditorDataRequest}s to a Service. Some VMs, such as the Moment Editor Collection VM, don't
 * create requests themselves but contain child VMs that implement {@link #dataRequestObservable()}. Such a VM
 * searches its child VMs for ones that implement MomentEditorDataRequestProvider, merges their requests and passes
 * each result on to them so they can update themselves.
 */
public interface MomentEditorDataRequestProvider {
  /**
   * Requests for data that this provider needs from an Activity.
   */
  Observable<MomentEditorDataRequest<?>> dataRequestObservable();

  /**
   * Called when an Activity has completed work on a request sent from {@link #dataRequestObservable()}.
   * @param context the current Context
   * @param requestCode see {@link MomentEditorDataRequest.Type}
   * @param resultCode {@link android.app.Activity#RESULT_OK} or {@link android.app.Activity#RESULT_CANCELED}, plus
   *                   others on occasion
   * @param data for {@link android.app.Activity#RESULT_OK} this will be populated with whatever the Activity sent back
   */
  void onDataRequestResult(Context context, int requestCode, int resultCode, Intent data);

  /** Transforms Observables of child VMs into Observables of
   * {@link com.renlabex.families.android.viewmodel.capture.share2.MomentEditorDataRequestProvider}s that are also in
   * the list. */
  static Observable.Transformer<List<BaseViewModel>, List<MomentEditorDataRequestProvider>> providersFromViewModels() {
    // Keeps the order of the child list, so results reach providers in cell order.
    return viewModelsObservable -> viewModelsObservable.map(viewModels -> {
      List<MomentEditorDataRequestProvider> providers = new LinkedList<>();
      for (BaseViewModel child : viewModels) {
        if (child instanceof MomentEditorDataRequestProvider) {
          providers.add(((MomentEditorDataRequestProvider) child));
        }
      }
      return providers;
    });
  }

  /** Search the child VMs of a {@link BaseViewModelImpl} for ones that implement
   * {@link MomentEditorDataRequestProvider}
   * @return Observable of {@link MomentEditorDataRequest}s from child VMs
   */
  static Observable<MomentEditorDataRequest<?>> dataRequestFromChildViewModels(BaseViewModelImpl baseViewModel) {
    // Because of switchMap, a new child list drops request streams from the previous one. Only the
    // providers in the latest list can push requests.
    return baseViewModel
      .childViewModelsObservable()
      .switchMap(viewModels -> {
        Observable<MomentEditorDataRequestProvider> providerVms = Observable
          .from(viewModels)
          .filter(obj -> obj instanceof MomentEditorDataRequestProvider)
          .cast(MomentEditorDataRequestProvider.class);
        // Requests from all providers are merged, so they arrive in whatever order they are
        // pushed.
        return providerVms.flatMap(provider -> provider.dataRequestObservable());
      });
  }
}
