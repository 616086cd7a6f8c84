/*
 * Builds the post screen's action bar from the parent's item stream. Overflow entries come from
 * the post's edit and delete permissions; the overflow is enabled when the list has any entries,
 * and visible unless the permissions deny both. Clicking edit routes to the compose screen with
 * the current item, and clicking delete is forwarded to the parent. The edit routes are merged
 * into the base routing stream.
 */
package com.renlabex.families.android.viewmodel.messages.comments;

import android.net.Uri;
import android.os.Bundle;

import com.jakewharton.rx.transformer.ReplayingShare;
import com.renlabex.families.android.R;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.model.tuple.Tuple3;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.messages.compose.ChannelComposeViewModelImpl;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

final class PostCommentsActionViewModelImpl extends BaseViewModelImpl
    implements PostCommentsActionViewModel {

  private final PostCommentsViewModelInternal parentViewModel;
  private final Observable<List<Tuple3<Integer, Integer, Integer>>> overflowDataSourceObservable;
  private final Observable<Boolean> overflowEnabledObservable;
  private final Observable<Boolean> overflowVisibleObservable;
  private final PublishSubject<Void> editSubject;
  private final Observable<Tuple2<Uri, Bundle>> editItemObservable;

  PostCommentsActionViewModelImpl(PostCommentsViewModelInternal parentViewModel) {
    this.parentViewModel = parentViewModel;

    // Edit comes before delete, and each entry appears only when its permission is set; a missing
    // post or missing permissions gives an empty list. Example: edit false and delete true gives
    // [(post_delete, channel_post_delete, ic_delete)]. ReplayingShare lets the enabled state and
    // the UI share one mapping.
    overflowDataSourceObservable =
        parentViewModel
            .itemObservable()
            .map(
                item -> {
                  List<Tuple3<Integer, Integer, Integer>> list = new LinkedList<>();
                  Optional.ofNullable(item.post)
                      .map(it -> it.permissions)
                      .ifPresent(
                          permissions -> {
                            if (permissions.edit) {
                              list.add(
                                  Tuple.create(
                                      R.id.post_edit,
                                      R.string.channel_post_edit,
                                      R.drawable.ic_edit));
                            }
                            if (permissions.delete) {
                              list.add(
                                  Tuple.create(
                                      R.id.post_delete,
                                      R.string.channel_post_delete,
                                      R.drawable.ic_delete));
                            }
                          });
                  return list;
                })
            .compose(ReplayingShare.instance());

    // Enabled means the entry list is non-empty.
    overflowEnabledObservable =
        overflowDataSourceObservable
            .map(Collection::isEmpty)
            .map(RxUtils.invertBoolean())
            .distinctUntilChanged();

    // Visible when the post or its permissions are missing, or when either permission is true.
    // Example: a null post gives visible true, with an empty list and enabled false.
    overflowVisibleObservable =
        parentViewModel
            .itemObservable()
            .map(
                item ->
                    item.post == null
                        || item.post.permissions == null
                        || item.post.permissions.delete
                        || item.post.permissions.edit)
            .distinctUntilChanged();

    this.editSubject = PublishSubject.create();
    // Each edit click takes only the current item; switchMap drops a lookup still pending if edit
    // is clicked again. The compose route gets an unknown-channel descriptor built from
    // item.channelId.
    this.editItemObservable =
        editSubject
            .switchMap(v -> this.parentViewModel.itemObservable().take(1))
            .map(
                item ->
                    Tuple.create(
                        Routing.CHANNEL_COMPOSE,
                        new ChannelComposeViewModelImpl.Builder(
                                item,
                                ChannelComposeViewModelImpl.ChannelInfo.createUnknownChannel(
                                    item.channelId))
                            .build()));
  }

  /**
   * Edit routes flow only while this merged stream is subscribed; clicks made before that are lost
   * because editSubject is a PublishSubject.
   */
  @Override
  public Observable<Tuple2<Uri, Bundle>> routingRequestedObservable() {
    return Observable.merge(super.routingRequestedObservable(), editItemObservable);
  }

  @Override
  public Observable<List<Tuple3<Integer, Integer, Integer>>> overflowDataSourceObservable() {
    return overflowDataSourceObservable;
  }

  @Override
  public Observable<Boolean> overflowEnabledObservable() {
    return overflowEnabledObservable;
  }

  @Override
  public Observable<Boolean> overflowVisibleObservable() {
    return overflowVisibleObservable;
  }

  @Override
  public void back() {
    parentViewModel.back();
  }

  /**
   * Only post_edit and post_delete are handled; any other id throws IllegalArgumentException.
   */
  @Override
  public void onItemClicked(int itemId) {
    switch (itemId) {
      case R.id.post_edit:
        editSubject.onNext(null);
        break;
      case R.id.post_delete:
        parentViewModel.delete();
        break;
      default:
        throw new IllegalArgumentException("itemId == " + itemId);
    }
  }
}
