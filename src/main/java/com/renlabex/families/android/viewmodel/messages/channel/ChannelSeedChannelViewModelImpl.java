/*
 * Holds an already loaded Channel in a BehaviorSubject and derives everything the channel screen
 * shows from it. It combines the channel, pending post uploads, and the parent's working and error
 * state into the ordered list of cell view models. setChannel, appendPage, channelItemDidChange,
 * channelItemRemoved, channelSettingsDidChange and prependChannelItem each push a new Channel
 * value, and the title, counts, permissions and data source streams recompute from it. User
 * commands (refresh, nextPage, createPost) go into PublishSubjects that the parent reads through
 * the fetch and create-post observables. Parceling writes only the id; the Channel passes through
 * a static mailbox, and when that holds no matching channel the first parent set is told to load
 * by id.
 */
package com.renlabex.families.android.viewmodel.messages.channel;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.jakewharton.rx.transformer.ReplayingShare;
import com.renlabex.families.android.data.entity.ChannelComposeRecipient;
import com.renlabex.families.android.fragment.user.ChannelRecipientsWorkerFragment;
import com.renlabex.families.android.model.Channel;
import com.renlabex.families.android.model.ChannelItem;
import com.renlabex.families.android.model.entity.ArticleSource;
import com.renlabex.families.android.model.entity.ChannelSettingsGroup;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.upload.DocumentAwsUploadable;
import com.renlabex.families.android.upload.MediaAwsUploadable;
import com.renlabex.families.android.upload.MediaUploadable;
import com.renlabex.families.android.upload.PostUploadable;
import com.renlabex.families.android.upload.Uploaders;
import com.renlabex.families.android.utility.ChannelChangeDispatchUtils;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.utility.Sequence;
import com.renlabex.families.android.utility.UriUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.messages.channel.settings.ChannelSettingsViewModelImpl;
import com.renlabex.families.android.viewmodel.messages.compose.ChannelComposeViewModelImpl;
import com.renlabex.families.android.viewmodel.user.UserListsViewModelImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

import timber.log.Timber;

final class ChannelSeedChannelViewModelImpl extends BaseViewModelImpl implements ChannelSeedViewModel {

  /**
   * Parent holder; the working, error and page-error streams are switchMapped from it, so they,
   * and the data source that combines them, emit nothing until setParentViewModel is called.
   */
  private final BehaviorSubject<ChannelViewModelInternal> parentViewModelSubject;
  private final PublishSubject<Void> fetchChannelSubject = PublishSubject.create();
  private final PublishSubject<Void> fetchNextPageSubject = PublishSubject.create();
  private final PublishSubject<Void> createPostSubject = PublishSubject.create();
  /**
   * Built once per instance in the constructor and shared through ReplayingShare, so a late
   * subscriber gets the last list at once instead of rebuilding the pipeline.
   */
  private final Observable<List<? extends ChannelCellViewModel>> dataSourceObservable;
  private final BehaviorSubject<Channel> channelSubject;
  /**
   * Starts true and is shared with pageViewModel; setChannel and appendPage overwrite it after
   * each load.
   */
  private final BehaviorSubject<Boolean> hasNextPageSubject;
  private final ChannelPageViewModelImpl pageViewModel;
  private final ChannelEmptyViewModelImpl emptyViewModel;
  private final ChannelProviderViewModelImpl providerViewModel;
  /**
   * Kept apart from channelSubject because the Parcel constructor can end up with an id but no
   * Channel.
   */
  private final String channelId;

  ChannelSeedChannelViewModelImpl(Channel channel) {
    channelId = channel.id;
    channelSubject = BehaviorSubject.create(channel);
    parentViewModelSubject = BehaviorSubject.create();
    hasNextPageSubject = BehaviorSubject.create(true);
    pageViewModel = new ChannelPageViewModelImpl(hasNextPageSubject);
    emptyViewModel = new ChannelEmptyViewModelImpl(channelSubject.map(c -> c.permissions));
    providerViewModel = new ChannelProviderViewModelImpl(channelSubject.map(c -> c.provider));
    dataSourceObservable = createDataSourceObservable();
  }

  private Observable<List<? extends ChannelCellViewModel>> createDataSourceObservable() {
    // Pending post cells for this channel, kept across emissions of the upload stream; every read
    // and write happens inside a synchronized block on the list itself.
    List<PendingPostViewModelImpl> pendingPosts = new LinkedList<>();

    // Merges added uploads (flag false, no-op action) and deleted uploads (flag true, action that
    // prepends the created item) into triples, keeping only uploads whose channelId matches this
    // channel.
    Observable<List<PendingPostViewModelImpl>> pending = Observable.merge(Uploaders.instance().uploadablesOfTypeObservable(PostUploadable.class)
      .filter(uploadable -> TextUtils.equals(uploadable.channelId(), channelId))
      .map(uploadable -> Tuple.<PostUploadable, Boolean, Action0>create(uploadable, false, RxUtils.emptyAction())),
        Uploaders.instance().deletedUploadableOfTypeObservable(PostUploadable.class)
      .filter(uploadable -> TextUtils.equals(uploadable.channelId(), channelId))
      .map(uploadable -> Tuple.<PostUploadable, Boolean, Action0>create(uploadable, true, new Action0() {
        @Override
        public void call() {
          // When a finished upload leaves the queue, its created item, if any, is prepended to the
          // channel so a real post cell takes the pending cell's place.
          Optional.ofNullable(uploadable.createdChannelItem()).ifPresent(ChannelSeedChannelViewModelImpl.this::prependChannelItem);
        }
      })))
              .doOnSubscribe(() -> {
                // Reset on each subscribe so a resubscription starts from an empty list rather
                // than entries left from an earlier subscription.
                synchronized (pendingPosts) {
                  pendingPosts.clear();
                }
              })
              .map(itemPair -> {
                synchronized (pendingPosts) {
                  // Linear search by id; a repeated add for an id already present is ignored, and
                  // a delete for an unknown id changes nothing.
                  int index = -1;
                  for (int i = 0; i < pendingPosts.size(); i += 1) {
                    if (TextUtils.equals(pendingPosts.get(i).id(), itemPair.first.id())) {
                      index = i;
                      break;
                    }
                  }

                  if (itemPair.second) {
                    if (index != -1) {
                      pendingPosts.remove(index);
                    }
                  } else {
                    if (index == -1) {
                      PostUploadable uploadable = (PostUploadable) itemPair.first;
                      pendingPosts.add(new PendingPostViewModelImpl(parentViewModelSubject, uploadable));
                    }
                  }

                  // A copy goes downstream, so later edits to pendingPosts never alter a list
                  // already emitted.
                  return com.renlabex.families.android.model.tuple.Tuple.<List<PendingPostViewModelImpl>, Action0>create(new ArrayList<>(pendingPosts), itemPair.third);
                }
              }).concatMap(itemList -> {
                // concatMap keeps event order; doOnNext runs the action (prepending the created
                // item) before the shortened pending list is emitted, so the finished post never
                // vanishes from both lists at once.
                final Observable<List<PendingPostViewModelImpl>> o = Observable.just(itemList)
                        .doOnNext(tuple -> tuple.second.call())
                        .map(tuple -> tuple.first);

                // Run the completion action on the main thread
                if (Looper.myLooper() != Looper.getMainLooper()) {
                  // Off the main thread, the action and emission are moved onto the main thread
                  // through subscribeOn.
                  return o.subscribeOn(AndroidSchedulers.mainThread());
                }
                return o;
              });

    // combineLatest waits until all five sources have emitted; the pending stream starts with an
    // empty list so it never holds back the first list, and distinctUntilChanged drops repeated
    // working and error values.
    return Observable.combineLatest(
      parentViewModelSubject,
      channelSubject,
      pending.startWith(new ArrayList<PendingPostViewModelImpl>()),
      parentViewModelSubject.switchMap(ChannelViewModelInternal::workingObservable).distinctUntilChanged(),
      parentViewModelSubject.switchMap(ChannelViewModelInternal::errorObservable).distinctUntilChanged(),
            (internal, channel, pendingPostViewModelImpls, working, error) -> {
              // A null items list is treated as empty, giving the empty or indeterminate cell
              // below.
              List<ChannelItem> items = Optional.ofNullable(channel.items).orElse(Collections.emptyList());
              List<ChannelCellViewModel> cells = new ArrayList<>(items.size());

              ChannelCellViewModel lastViewModel = null;
              for (ChannelItem item : items) {
                // Skipped items get no cell and leave lastViewModel unchanged, so series tracking
                // bridges over them.
                if (!item.isSupported()) {
                  Timber.e("ChannelItem type not supported for id=" + item.id);
                  continue;
                }
                switch (item.type) {
                  case "post":
                    cells.add(new PostViewModelImpl(item));
                    break;
                  case "article":
                    // The second ArticleViewModelImpl argument is false only when the previous
                    // cell is an article with an equal series id; for series A, A, B it is true,
                    // false, true.
                    boolean continuesSeries = false;
                    if (lastViewModel != null && lastViewModel instanceof ArticleViewModelImpl) {
                      ArticleViewModelImpl articleViewModel = (ArticleViewModelImpl) lastViewModel;
                      String lastSourceId = articleViewModel.sourceSeriesId();
                      String seriesId = Optional.ofNullable(item.article.source())
                              .map(ArticleSource::seriesId).orElse(null);

                      continuesSeries = TextUtils.equals(lastSourceId, seriesId);
                    }

                    cells.add(new ArticleViewModelImpl(item, !continuesSeries));
                    break;
                  default:
                    // Any other type that passed isSupported aborts building the whole list.
                    throw new IllegalArgumentException("ChannelItem.type == " + item.type);
                }

                //Process final articles
                ChannelCellViewModel currentViewModel = cells.get(cells.size() - 1);
                // The previous article is marked final when the current cell is not an article or
                // belongs to another series; for A, A, post, the second A is final.
                if (lastViewModel != null && lastViewModel instanceof ArticleViewModelImpl) {
                  if (currentViewModel instanceof ArticleViewModelImpl) {
                    ArticleViewModelImpl lastArticle = (ArticleViewModelImpl) lastViewModel;
                    ArticleViewModelImpl currentArticle = (ArticleViewModelImpl) currentViewModel;
                    String lastSourceId = lastArticle.sourceSeriesId();
                    String currentSourceId = currentArticle.sourceSeriesId();
                    if (!TextUtils.equals(lastSourceId, currentSourceId)) {
                      lastArticle.setIsFinalArticle(true);
                    }
                  } else {
                    ArticleViewModelImpl lastArticle = (ArticleViewModelImpl) lastViewModel;
                    lastArticle.setIsFinalArticle(true);
                  }
                }

                lastViewModel = currentViewModel;
              }

              // The last cell of the list, if it is an article, always ends its series.
              if (lastViewModel instanceof ArticleViewModelImpl) {
                ((ArticleViewModelImpl)lastViewModel).setIsFinalArticle(true);
              }

              boolean hasProvider = channel.provider != null;
              // itemCount only sizes the ArrayList; with 3 cells, 1 pending post, an error and a
              // provider it is 4 + 1 + 1 + 1 = 7, matching provider, error, four content cells and
              // the page cell.
              int contentCount = cells.size() + pendingPostViewModelImpls.size();
              int itemCount = contentCount;
              if (itemCount != 0) {
                itemCount += 1;
              }
              itemCount += error != null ? 1 : 0;
              itemCount += hasProvider ? 1 : 0;
              itemCount = Math.max(itemCount, 1);

              List<ChannelCellViewModel> viewModels = new ArrayList<>(itemCount);

              // The provider header appears only with content, so an empty channel never shows a
              // lone provider row.
              if (hasProvider && contentCount != 0) {
                viewModels.add(providerViewModel);
              }

              if (error != null) {
                viewModels.add(internal.errorViewModel());
              }

              if (contentCount != 0) {
                // Pending posts are added newest first, since new uploads are appended to the end
                // of pendingPosts, and they sit above the channel items; the page cell always
                // comes last.
                for (int i = pendingPostViewModelImpls.size() - 1; i >= 0; i -= 1) {
                  PendingPostViewModelImpl viewModel = pendingPostViewModelImpls.get(i);
                  viewModels.add(viewModel);
                }
                viewModels.addAll(cells);
                viewModels.add(pageViewModel);
              } else {
                // With no content, an error cell stands alone; otherwise a single indeterminate
                // cell shows while working, else the empty view.
                if (viewModels.isEmpty()) {
                  if (working) {
                    viewModels.add(ChannelIndeterminateViewModelImpl.INSTANCE);
                  } else {
                    viewModels.add(emptyViewModel);
                  }
                }
              }

              return viewModels;
            }
    ).compose(ReplayingShare.<List<? extends ChannelCellViewModel>>instance());
  }

  @Override
  public Observable<? extends CharSequence> titleObservable(Context context) {
    // Falls back to String.valueOf(displayName), which yields the text "null" when both fields are
    // null.
    return channelSubject.map(c -> Optional.ofNullable(c.displayTitle)
                                           .orElseGet(() -> String.valueOf(c.displayName)));
  }

  @Override
  public Observable<List<? extends ChannelCellViewModel>> dataSourceObservable() {
    return dataSourceObservable;
  }

  @Override public Observable<Integer> recipientsCountObservable() {
    // usersCount is reported only when permissions exist and showMembers is set; every other case
    // gives 0.
    return channelSubject.map(c -> Optional.ofNullable(c.permissions)
                                           .filter(p -> p.showMembers)
                                           .map(p -> c.usersCount)
                                           .orElse(0));
  }

  @Override public Observable<Boolean> recipientsEnabledObservable() {
    // Enabled only for more than one member, so a count of 1 gives false.
    return recipientsCountObservable().map(c -> c > 1);
  }

  @Override public Observable<Boolean> hasSettingsObservable() {
    return channelSubject.map(c -> CollectionUtils.size(c.settingsGroups) > 0);
  }

  @Override
  public Observable<Boolean> canCreatePostObservable() {
    // Missing permissions mean no posting; distinctUntilChanged keeps channel updates that leave
    // the flag unchanged from emitting again.
    return channelSubject.map(c -> Optional.ofNullable(c.permissions)
                                           .map(p -> p.createPost)
                                           .orElse(false))
                         .distinctUntilChanged();
  }

  @Override public Observable<Boolean> canRefreshObservable() {
    return Observable.just(true);
  }

  @Override
  public Observable<Bundle> createPostObservable() {
    // Each createPost() call builds a compose Bundle from the channel value current at that
    // moment.
    return createPostSubject.map(_i -> new ChannelComposeViewModelImpl.Builder(channel()).build());
  }

  @Override
  public Observable<String> fetchChannelObservable() {
    // startWith makes the first subscription request a fetch at once; every performReload or
    // refresh then requests another fetch of the current channel id.
    return fetchChannelSubject.startWith((Void) null)
                              .map(_i -> channel().id);
  }

  @Override
  public Observable<Tuple2<String, Date>> fetchNextPageObservable() {
    // Each nextPage request takes one snapshot of the latest values and fetches only when more
    // pages exist, there is no page error, nothing is loading and the channel has items; the
    // cursor is the id plus the last item's updatedAt. combineLatest holds a request until all
    // four sources have emitted.
    return fetchNextPageSubject.switchMap(
      _i -> Observable.combineLatest(
                        hasNextPageSubject,
                        parentViewModelSubject.switchMap(ChannelViewModelInternal::pageErrorObservable).map(RxUtils.nonNull()),
                        parentViewModelSubject.switchMap(ChannelViewModelInternal::workingObservable),
                        channelSubject,
                        (hasNext, pageError, working, channel) -> {
                          Boolean shouldFetch = hasNext && !pageError && !working && CollectionUtils.size(channel.items) > 0;
                          return Tuple.create(shouldFetch, channel);
                        }
                      )
                      .take(1))
                    .filter(p -> p.first)
                    .map(p -> {
                      Channel channel = p.second;
                      return Tuple.create(channel.id, channel.items.get(channel.items.size() - 1).updatedAt);
                    })
                    .filter(RxUtils.nonNull());
  }

  @Override
  public Observable<List<ChannelComposeRecipient>> createChannelWithRecipientsObservable() {
    // This seed never produces a recipient list for creating a channel.
    return Observable.never();
  }

  @Override public void refresh() {
    performReload();
  }

  @Override public void createPost() {
    createPostSubject.onNext(null);
  }

  @Override
  public void recipients() {
    // Routes to the user lists screen, passing the recipients worker fragment class and an extra
    // built from the channel id.
    Bundle extra = ChannelRecipientsWorkerFragment.createExtraForChannelId(channel().id);
    routingRequestedSubject.onNext(Tuple.create(Routing.USER_LISTS,
      new UserListsViewModelImpl.Builder(ChannelRecipientsWorkerFragment.class)
        .extra(extra)
        .build()));
  }

  @Override
  public void settings() {
    routingRequestedSubject.onNext(Tuple.create(Routing.CHANNEL_SETTINGS,
      new ChannelSettingsViewModelImpl.Builder(channel()).build()));
  }

  @Override
  public void setParentViewModel(ChannelViewModelInternal parent) {
    // Both the data source and the page cell need the parent, so it is forwarded to pageViewModel
    // as well.
    parentViewModelSubject.onNext(parent);
    pageViewModel.setParentViewModel(parent);
  }

  @Override
  public void realCreatePost(Context context, String body, List<UriUtils.Info> uriInfos) {
    // Image and video MIME types become media uploads; every other type becomes a document upload.
    Sequence attachments = Sequence.of(uriInfos)
      .<MediaUploadable>map(info -> {
        String mimeType = info.mimeType;
        if (mimeType.startsWith("image") || mimeType.startsWith("video")) {
          return MediaAwsUploadable.create(context, info.uri, info.name, info.size, mimeType);
        }

        return DocumentAwsUploadable.create(context, info.uri, info.name, info.size, mimeType);
      });

    // Once Uploaders reports this PostUploadable through the uploadables stream filtered above, it
    // appears as a pending cell in the data source.
    Uploaders.instance().upload(PostUploadable.create(channel().id, body, attachments));
  }

  @Override public void performReload() {
    fetchChannelSubject.onNext(null);
  }

  @Override
  public void nextPage() {
    fetchNextPageSubject.onNext(null);
  }

  /**
   * Returns null only when channelSubject is empty, which happens only after the Parcel
   * constructor found no matching channel.
   */
  private Channel channel() {
    if (channelSubject.hasValue()) {
      return channelSubject.getValue();
    }

    return null;
  }

  void setChannel(Channel channel) {
    channelSubject.onNext(channel);
    // A full page of PAGE_SIZE means more may exist. Any other count ends paging, so PAGE_SIZE
    // gives true and 7 gives false.
    hasNextPageSubject.onNext(CollectionUtils.size(channel.items) == ChannelViewModel.PAGE_SIZE);
  }

  /**
   * hasNextPage depends on this page's size alone, not the total; a full page of PAGE_SIZE items
   * keeps paging on, and a shorter one ends it.
   */
  void appendPage(String channelId, List<ChannelItem> items) {
    Channel channel = channelSubject.getValue();
    if (!TextUtils.equals(channel.id, channelId)) {
      throw new IllegalArgumentException("id mismatch " + channel.id + " != " + channelId);
    }

    Channel finalChannel = channel.appendingPage(items);

    channelSubject.onNext(finalChannel);
    hasNextPageSubject.onNext(items.size() == ChannelViewModel.PAGE_SIZE);
  }

  /**
   * Only items of this channel apply, and an emission happens only when updatingItem returns a
   * different instance, so an update that changes nothing causes no rebuild of the list.
   */
  void channelItemDidChange(ChannelItem item) {
    Channel channel = channelSubject.getValue();
    if (TextUtils.equals(channel.id, item.channelId)) {
      Channel nextChannel = channel.updatingItem(item);
      if (channel != nextChannel) {
        channelSubject.onNext(nextChannel);
      }
    }
  }

  /**
   * Same rules as channelItemDidChange: a matching channel id is required, and there is no
   * emission when deletingItem returns the same instance.
   */
  void channelItemRemoved(ChannelItem item) {
    Channel channel = channelSubject.getValue();
    if (TextUtils.equals(channel.id, item.channelId)) {
      Channel nextChannel = channel.deletingItem(item);
      if (channel != nextChannel) {
        channelSubject.onNext(nextChannel);
      }
    }
  }

  /**
   * For a matching id this always emits and broadcasts INVALIDATED, even if the settings are
   * unchanged.
   */
  void channelSettingsDidChange(Tuple2<String, List<ChannelSettingsGroup>> tuple2) {
    Channel channel = channelSubject.getValue();
    if (TextUtils.equals(channel.id, tuple2.first)) {
      channel = channel.updatingSettings(tuple2.second);
      channelSubject.onNext(channel);

      ChannelChangeDispatchUtils.dispatchChange(channel, ChannelChangeDispatchUtils.Change.INVALIDATED);
    }
  }

  /**
   * Called from the upload deletion action; the prepended channel is emitted and then broadcast as
   * UPDATED.
   */
  private void prependChannelItem(ChannelItem item) {
    Channel channel = channelSubject.getValue()
                                    .prependingPage(Collections.singletonList(item));
    channelSubject.onNext(channel);
    ChannelChangeDispatchUtils.dispatchChange(channel, ChannelChangeDispatchUtils.Change.UPDATED);
  }

  String channelId() {
    return channelId;
  }

  /**
   * Static and shared by every instance: writeToParcel stores the latest channel here, and the
   * Parcel constructor uses it only when its id matches. Reading does not clear it.
   */
  private static final AtomicReference<Channel> CHANNEL_MAILBOX = new AtomicReference<>();

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // Only the id goes into the Parcel; the Channel object stays in the in-process mailbox and is
    // absent after a process restart.
    out.writeString(channelId);

    Channel channel = channel();
    if (channel != null) {
      CHANNEL_MAILBOX.set(channel);
    }
  }

  private ChannelSeedChannelViewModelImpl(Parcel in) {
    channelId = in.readString();
    parentViewModelSubject = BehaviorSubject.create();

    // The mailbox channel is accepted only if its id matches the parceled id; otherwise this
    // instance starts with no channel.
    Channel channel = CHANNEL_MAILBOX.get();
    // With no channel for this id, channel() returns null and the data source waits. The first
    // parent set is told to fall back to loading by id.
    if (channel == null || !TextUtils.equals(channel.id, channelId)) {
      channelSubject = BehaviorSubject.create();
      // take(1) means only the first parent receives setSeedId.
      parentViewModelSubject.take(1)
                            .subscribe(pvm -> pvm.setSeedId(channelId));
    } else {
      channelSubject = BehaviorSubject.create(channel);
    }

    // Paging state is not parceled and restarts as true.
    hasNextPageSubject = BehaviorSubject.create(true);
    pageViewModel = new ChannelPageViewModelImpl(hasNextPageSubject);
    emptyViewModel = new ChannelEmptyViewModelImpl(channelSubject.map(c -> c.permissions));
    providerViewModel = new ChannelProviderViewModelImpl(channelSubject.map(c -> c.provider));
    dataSourceObservable = createDataSourceObservable();
  }

  /**
   * Android looks up this static CREATOR by name to rebuild instances from a Parcel.
   */
  @SuppressWarnings("unused")
  public static final Parcelable.Creator<ChannelSeedChannelViewModelImpl> CREATOR =
    new Parcelable.Creator<ChannelSeedChannelViewModelImpl>() {
      @Override public ChannelSeedChannelViewModelImpl createFromParcel(Parcel in) {
        return new ChannelSeedChannelViewModelImpl(in);
      }

      @Override public ChannelSeedChannelViewModelImpl[] newArray(int size) {
        return new ChannelSeedChannelViewModelImpl[size];
      }
    };
}
