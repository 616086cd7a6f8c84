/*
 * Child selector for the moment editor. It shows avatars and a label for the selected children and
 * turns a selectChildren call into a data request carrying the available and selected children. It
 * applies that request's result by sending the chosen children to the children service. The
 * selected list is shared and replayed, so avatar, label and request streams all read the same
 * latest value.
 */
package com.renlabex.families.android.viewmodel.capture.share2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.jakewharton.rx.transformer.ReplayingShare;
import com.jakewharton.rxrelay.PublishRelay;
import com.renlabex.families.android.R;
import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.model.entity.Child;
import com.renlabex.families.android.utility.JsonUtils;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.capture.share2.request.SelectChildrenRequestInfo;
import com.renlabex.families.android.viewmodel.capture.share2.service.MomentEditorChildrenService;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

import timber.log.Timber;

final class MomentEditorChildSelectorViewModel extends BaseViewModelImpl
    implements ChildSelectorViewModel, MomentEditorDataRequestProvider {

  private static final int SELECT_CHILDREN_DATA_REQUEST_TYPE = MomentEditorDataRequest.Type.SELECT_CHILDREN;

  private final Observable<List<Child>> selectedChildrenObservable;
  private final Observable<List<Child>> availableChildrenObservable;
  private final PublishRelay<Unit> selectChildrenRequestRelay;
  private final PublishRelay<List<Child>> setChildrenRelay;

  MomentEditorChildSelectorViewModel(
      MomentEditorChildrenService childrenService, Observable<Unit> unsubscribeObservable) {
    selectChildrenRequestRelay = PublishRelay.create();
    setChildrenRelay = PublishRelay.create();
    selectedChildrenObservable = childrenService.selectedChildrenObservable()
        .compose(ReplayingShare.instance());
    availableChildrenObservable = childrenService.availableChildrenObservable();

    // Chosen children flow through this relay to setChildren until unsubscribeObservable emits;
    // results arriving after that are dropped.
    setChildrenRelay
        .takeUntil(unsubscribeObservable)
        .subscribe(children -> childrenService.setChildren(children));
  }

  @Override
  public Observable<List<Uri>> avatarImageUrisObservable() {
    return selectedChildrenObservable.map(
        children -> {
          // At most five avatars: with 3 children the loop returns 3 URIs when i reaches 3, and
          // with 8 it stops after 5. A child without an image URL gets a null entry rather than
          // being skipped.
          List<Uri> uris = new ArrayList<>(5);
          for (int i = 0; i < 5; i++) {
            if (i > children.size() - 1) {
              return uris;
            }
            String imageUri = children.get(i).imageUrl();
            uris.add(imageUri != null ? Uri.parse(imageUri) : null);
          }
          return uris;
        });
  }

  @Override
  public Observable<Optional<? extends CharSequence>> labelObservable(Context context) {
    return selectedChildrenObservable.map(
        children -> {
          // Label by count: 0 gives the empty text, 1 the name, 2 both names, 3 to 5 no label, and
          // above 5 the overflow text with the count past five, e.g. 7 children gives 2.
          switch (children.size()) {
            case 0:
              return Optional.of(
                  context.getString(R.string.capture_en_masse_child_selector_empty));
            case 1:
              return Optional.of(children.get(0).displayName());
            case 2:
              return Optional.of(
                  context.getString(
                      R.string.capture_en_masse_child_selector_two,
                      children.get(0).displayName(), children.get(1).displayName()));
            case 3:
            case 4:
            case 5:
              return Optional.empty();
            default:
              return Optional.of(context
                  .getString(R.string.capture_en_masse_child_selector_overflow,
                      children.size() - 5));
          }
        });
  }

  @Override
  public Observable<MomentEditorDataRequest<?>> dataRequestObservable() {
    // Each selectChildren call snapshots the latest available and selected children once;
    // switchMap discards a snapshot still pending when another call arrives.
    return selectChildrenRequestRelay.switchMap(unit ->
        Observable
            .combineLatest(availableChildrenObservable, selectedChildrenObservable,
                SelectChildrenRequestInfo::create)
            .take(1)
            .map(data -> MomentEditorDataRequest
                .create(SELECT_CHILDREN_DATA_REQUEST_TYPE, data)));
  }

  @Override
  public void onDataRequestResult(Context context, int requestType, int resultCode, Intent data) {
    switch (requestType) {
      case SELECT_CHILDREN_DATA_REQUEST_TYPE:
        // A null result intent is logged and ignored, leaving the selection unchanged.
        if (data == null) {
          Timber.e("Result intent null for selected children");
          return;
        }

        // The result carries the chosen children as JSON under the selectedChildren extra; a
        // missing extra or a null parse result also leaves the selection unchanged.
        String selectedChildrenJson = data.getExtras().getString("selectedChildren");
        if (selectedChildrenJson != null) {
          List<Child> children = (List<Child>) JsonUtils.fromJson(selectedChildrenJson,
              new TypeToken<List<Child>>() {}.getType());
          if (children != null) {
            setChildrenRelay.call(children);
          }
        }
        break;
    }
  }

  @Override
  public void selectChildren() {
    selectChildrenRequestRelay.call(Unit.unit());
  }
}
