/*
 * Child and date selector cell that also acts as a data request provider. It presents its date
 * selector and child selector as child view models and routes request results to both.
 */
package com.renlabex.families.android.viewmodel.capture.share2;

import android.content.Context;
import android.content.Intent;

import com.renlabex.families.android.viewmodel.BaseViewModel;

import java.util.Arrays;
import java.util.List;

import rx.Observable;

final class MomentEditorChildDateSelectorViewModel extends CommonChildDateSelectorViewModel
    implements MomentEditorDataRequestProvider {

  public MomentEditorChildDateSelectorViewModel(ChildSelectorViewModel childSelectorViewModel,
      DateSelectorViewModel dateSelectorViewModel) {
    super(childSelectorViewModel, dateSelectorViewModel);
  }

  @Override
  public Observable<List<BaseViewModel>> childViewModelsObservable() {
    // Date selector first, then child selector.
    return Observable.just(Arrays.asList(dateSelectorViewModel(), childSelectorViewModel()));
  }

  @Override
  public Observable<MomentEditorDataRequest<?>> dataRequestObservable() {
    // Request building is delegated to the shared static helper on
    // MomentEditorDataRequestProvider, which is passed this provider.
    return MomentEditorDataRequestProvider.dataRequestFromChildViewModels(this);
  }

  @Override
  public void onDataRequestResult(Context context, int requestType, int resultCode, Intent data) {
    // The same result is offered to each child that implements MomentEditorDataRequestProvider,
    // date selector first; a child that does not implement it is skipped.
    if (dateSelectorViewModel() instanceof MomentEditorDataRequestProvider) {
      ((MomentEditorDataRequestProvider) dateSelectorViewModel()).onDataRequestResult(context,
          requestType, resultCode, data);
    }
    if (childSelectorViewModel() instanceof MomentEditorDataRequestProvider) {
      ((MomentEditorDataRequestProvider) childSelectorViewModel()).onDataRequestResult(context,
          requestType, resultCode, data);
    }
  }
}
