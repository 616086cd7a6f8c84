/*
 * Drives the channel screen by delegating to a swappable seed view model that is an id, a loaded
 * channel or a pending channel creation. The current seed lives in a BehaviorSubject, and most
 * streams switchMap onto it so they follow each seed change, while commands go to whichever seed
 * is current. Data arrives from outside through setChannel, appendPage and the item and settings
 * callbacks, which upgrade the seed as needed, for example from pending to a loaded channel.
 * Working, error and page-error state is shared with the seed and child view models through the
 * internal interface. Only the seed is parcelled, through the nested Parcel class under a fixed
 * Bundle key.
 */
package com.renlabex.families.android.viewmodel.messages.channel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.renlabex.families.android.model.Channel;
import com.renlabex.families.android.model.ChannelItem;
import com.renlabex.families.android.model.entity.ChannelSettingsGroup;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.messages.compose.ChannelComposeViewModelImpl;

import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public final class ChannelViewModelImpl extends BaseViewModelImpl implements ChannelViewModelInternal {

  /**
   * build() puts the chosen seed under the same key that with() looks for in intent extras or
   * saved state.
   */
  public static final class Builder {
    private final ChannelSeedViewModel seedViewModel;
    private String highlightItemId;

    public Builder(String seedId) {
      super();
      this.seedViewModel = new ChannelSeedIdViewModelImpl(seedId);
    }

    public Builder(Channel channel) {
      super();
      this.seedViewModel = new ChannelSeedChannelViewModelImpl(channel);
    }

    public Builder(ChannelComposeViewModelImpl.Result result) {
      super();
      this.seedViewModel = new ChannelSeedPendingCreateViewModelImpl(result);
    }

    public Builder highlightItem(String highlightItemId) {
      this.highlightItemId = highlightItemId;
      return this;
    }

    public Bundle build() {
      Bundle bundle = new Bundle();
      // Parcel here is the nested AutoValue class below, not android.os.Parcel.
      Parcel.save(bundle, this.seedViewModel);
      return bundle;
    }
  }

  private final BehaviorSubject<ChannelSeedViewModel> seedViewModelSubject;
  private final Observable<ChannelActionViewModel> actionViewModelObservable;
  private final Observable<ChannelCollectionViewModel> collectionViewModelObservable;
  /**
   * Starts with null so observers see no bottom sheet until showPendingPostOptions runs.
   */
  private final BehaviorSubject<PostBottomSheetViewModel> bottomSheetViewModelSubject =
      BehaviorSubject.create((PostBottomSheetViewModel) null);

  private final PublishSubject<Void> backSubject = PublishSubject.create();
  private final BehaviorSubject<Boolean> workingSubject;
  /**
   * Both error subjects start with null, which means no error.
   */
  private final BehaviorSubject<Throwable> errorSubject;
  private final BehaviorSubject<Throwable> pageErrorSubject;
  private final ChannelErrorViewModel errorViewModel;

  private ChannelViewModelImpl(Parcel parcel) {
    // Hands itself to the seed before the constructor returns, since the pending seed's title and
    // cells emit nothing without a parent.
    ChannelSeedViewModel seedViewModel = parcel.seedViewModel();
    this.seedViewModelSubject = BehaviorSubject.create(seedViewModel);
    seedViewModel.setParentViewModel(this);
    // Working and error state always starts fresh, because only the seed is parcelled.
    this.workingSubject = BehaviorSubject.create(false);
    this.errorSubject = BehaviorSubject.create((Throwable) null);
    this.pageErrorSubject = BehaviorSubject.create((Throwable) null);
    // Child view models are created once with this as their parent; Observable.just gives the same
    // instance to every subscriber.
    this.actionViewModelObservable = Observable.just(new ChannelActionViewModelImpl(this));
    this.collectionViewModelObservable = Observable.just(new ChannelCollectionViewModelImpl(this));
    this.errorViewModel = new ChannelErrorViewModelImpl(this);
  }

  /**
   * Saved state wins over the intent, so a recreated screen keeps a seed that was upgraded after
   * launch, such as an id seed that was replaced by a channel seed.
   */
  public static ChannelViewModelImpl with(Intent intent, Bundle savedState) {
    Parcel p = Parcel.from(intent, savedState);
    if (p != null) {
      return new ChannelViewModelImpl(p);
    } else {
      throw new IllegalArgumentException("Could not create parcel from intent "
          + intent
          + " and savedState "
          + savedState);
    }
  }

  public void save(Bundle outState) {
    Parcel.save(outState, this);
  }

  @Override
  public Observable<Tuple2<Uri, Bundle>> routingRequestedObservable() {
    // Merges routing requests from this object, the current seed and both children; switchMap on
    // the seed drops routes from seeds that have been replaced.
    return Observable.merge(
        super.routingRequestedObservable(),
        seedViewModelSubject.switchMap(BaseViewModel::routingRequestedObservable),
        actionViewModelObservable.switchMap(BaseViewModel::routingRequestedObservable),
        collectionViewModelObservable.switchMap(BaseViewModel::routingRequestedObservable));
  }

  @Override public Observable<ChannelActionViewModel> actionViewModelObservable() {
    return actionViewModelObservable;
  }

  @Override public Observable<ChannelCollectionViewModel> collectionViewModelObservable() {
    return collectionViewModelObservable;
  }

  @Override public Observable<PostBottomSheetViewModel> bottomSheetViewModelObservable() {
    return bottomSheetViewModelSubject;
  }

  @Override public Observable<Boolean> canCreatePostObservable() {
    return seedViewModelSubject.switchMap(ChannelSeedViewModel::canCreatePostObservable);
  }

  @Override public Observable<Boolean> canRefreshObservable() {
    return seedViewModelSubject.switchMap(ChannelSeedViewModel::canRefreshObservable);
  }

  @Override public Observable<Bundle> createPostObservable() {
    return seedViewModelSubject.switchMap(ChannelSeedViewModel::createPostObservable);
  }

  @Override public Observable<Uri> uriObservable() {
    // Only id and channel seeds supply a channel id, and the pending seed adds none to the URI.
    // distinctUntilChanged suppresses a repeat when a new seed yields the same URI.
    return seedViewModelSubject.map(seedViewModel -> {
      String channelId = "";
      if (seedViewModel instanceof ChannelSeedIdViewModelImpl) {
        channelId = ((ChannelSeedIdViewModelImpl) seedViewModel).channelId();
      } else if (seedViewModel instanceof ChannelSeedChannelViewModelImpl) {
        channelId = ((ChannelSeedChannelViewModelImpl) seedViewModel).channelId();
      }
      return Uri.parse("sp-fam://channels/" + channelId);
    }).distinctUntilChanged();
  }

  @Override public Observable<Void> backObservable() {
    return backSubject;
  }

  @Override public Observable<ChannelSeedViewModel> seedViewModelObservable() {
    return seedViewModelSubject;
  }

  @Override public Observable<Boolean> workingObservable() {
    return workingSubject;
  }

  @Override public Observable<Throwable> errorObservable() {
    return errorSubject;
  }

  @Override public Observable<Throwable> pageErrorObservable() {
    return pageErrorSubject;
  }

  @Override public ChannelErrorViewModel errorViewModel() {
    return errorViewModel;
  }

  @Override public void createPost() {
    // Commands go to whichever seed is current; on a pending seed these throw
    // UnsupportedOperationException.
    seedViewModelSubject.getValue().createPost();
  }

  @Override public void onCreatedPost(Context context, Intent intent) {
    // A result without recipients is posted on this existing channel; a result carrying recipients
    // is rejected with IllegalArgumentException.
    ChannelComposeViewModelImpl.Result result = ChannelComposeViewModelImpl.Result.from(intent.getExtras());
    if (result != null) {
      if (CollectionUtils.size(result.recipients()) > 0) {
        throw new IllegalArgumentException("Returned result has users");
      }
      seedViewModelSubject.getValue().realCreatePost(context, result.message(), result.media());
    } else {
      // A missing result is only logged, and nothing is posted.
      Timber.w("Failed to extract result from intent " + intent);
    }
  }

  @Override public void refresh() {
    seedViewModelSubject.getValue().refresh();
  }

  @Override public void back() {
    backSubject.onNext(null);
  }

  @Override public void recipients() {
    seedViewModelSubject.getValue().recipients();
  }

  @Override public void settings() {
    seedViewModelSubject.getValue().settings();
  }

  @Override public void reload() {
    // Errors are cleared before the seed reloads, so seed streams keyed on errorObservable, such
    // as the pending seed's cells, return to their non-error form.
    errorSubject.onNext(null);
    pageErrorSubject.onNext(null);
    seedViewModelSubject.getValue().performReload();
  }

  @Override public void nextPage(boolean resetPageError) {
    // Clears the page error only when asked; otherwise an earlier page error stays set while the
    // seed pages.
    if (resetPageError) {
      pageErrorSubject.onNext(null);
    }
    seedViewModelSubject.getValue().nextPage();
  }

  @Override public void showPendingPostOptions(PendingPostViewModelInternal viewModel) {
    // Publishing a new bottom-sheet model shows the pending post's options, and
    // clearBottomSheetViewModel hides it again by emitting null.
    bottomSheetViewModelSubject.onNext(new PostPendingPostBottomSheetViewModelImpl(this, viewModel));
  }

  @Override public void clearBottomSheetViewModel() {
    bottomSheetViewModelSubject.onNext(null);
  }

  @Override public void setSeedId(String seedId) {
    // Replaces the current seed, whatever its type, with a fresh id seed; the parent is set before
    // publishing so subscribers never see a seed without a parent.
    ChannelSeedIdViewModelImpl seedViewModel = new ChannelSeedIdViewModelImpl(seedId);
    seedViewModel.setParentViewModel(this);
    seedViewModelSubject.onNext(seedViewModel);
  }

  public void setChannel(Context context, Channel channel) {
    // Upgrades the seed as data arrives. A channel seed is updated in place, and an id seed is
    // replaced by a channel seed. A pending seed is replaced, and then its stored message and
    // attachments are posted on the new channel. Any other seed type throws.
    ChannelSeedViewModel currSeedViewModel = seedViewModelSubject.getValue();
    if (currSeedViewModel instanceof ChannelSeedChannelViewModelImpl) {
      ((ChannelSeedChannelViewModelImpl) currSeedViewModel).setChannel(channel);
    } else if (currSeedViewModel instanceof ChannelSeedIdViewModelImpl) {
      ChannelSeedChannelViewModelImpl seedViewModel = new ChannelSeedChannelViewModelImpl(channel);
      seedViewModel.setParentViewModel(this);
      seedViewModelSubject.onNext(seedViewModel);
    } else if (currSeedViewModel instanceof ChannelSeedPendingCreateViewModelImpl) {
      ChannelSeedPendingCreateViewModelImpl pendingSeed = (ChannelSeedPendingCreateViewModelImpl) currSeedViewModel;
      ChannelSeedChannelViewModelImpl seedViewModel = new ChannelSeedChannelViewModelImpl(channel);
      // The new seed is parented and published before realCreatePost, so the post goes through a
      // seed already wired to this view model.
      seedViewModel.setParentViewModel(this);
      seedViewModelSubject.onNext(seedViewModel);
      seedViewModel.realCreatePost(context, pendingSeed.message(), pendingSeed.attachments());
    } else {
      throw new IllegalStateException("seedViewModel == " + currSeedViewModel);
    }
  }

  public void appendPage(String nextPageToken, List<ChannelItem> items) {
    // Pages apply only to a loaded channel, and any other seed throws; the item and settings
    // callbacks below instead ignore updates when no channel is loaded.
    ChannelSeedViewModel currSeedViewModel = seedViewModelSubject.getValue();
    if (currSeedViewModel instanceof ChannelSeedChannelViewModelImpl) {
      ((ChannelSeedChannelViewModelImpl) currSeedViewModel).appendPage(nextPageToken, items);
    } else {
      throw new IllegalStateException("seedViewModel == " + currSeedViewModel);
    }
  }

  public void channelItemDidChange(ChannelItem item) {
    ChannelSeedViewModel currSeedViewModel = seedViewModelSubject.getValue();
    if (currSeedViewModel instanceof ChannelSeedChannelViewModelImpl) {
      ((ChannelSeedChannelViewModelImpl) currSeedViewModel).channelItemDidChange(item);
    }
  }

  public void channelItemDidDelete(ChannelItem item) {
    ChannelSeedViewModel currSeedViewModel = seedViewModelSubject.getValue();
    if (currSeedViewModel instanceof ChannelSeedChannelViewModelImpl) {
      ((ChannelSeedChannelViewModelImpl) currSeedViewModel).channelItemRemoved(item);
    }
  }

  public void channelSettingsDidChange(Tuple2<String, List<ChannelSettingsGroup>> data) {
    ChannelSeedViewModel currSeedViewModel = seedViewModelSubject.getValue();
    if (currSeedViewModel instanceof ChannelSeedChannelViewModelImpl) {
      ((ChannelSeedChannelViewModelImpl) currSeedViewModel).channelSettingsDidChange(data);
    }
  }

  public void setWorking(boolean working) {
    workingSubject.onNext(working);
  }

  public void setError(Throwable error) {
    errorSubject.onNext(error);
  }

  public void setPageError(Throwable error) {
    pageErrorSubject.onNext(error);
  }

  /**
   * AutoValue holder that wraps the current seed for a Bundle; the generated class does the
   * parcelling.
   */
  @AutoValue
  static abstract class Parcel implements Parcelable {

    static final String PARCEL_KEY = "ChannelViewModelImpl.Parcel";

    private static Parcel create(ChannelViewModelImpl viewModel) {
      // Captures only the current seed value; nothing else from the view model is stored.
      return create(viewModel.seedViewModelSubject.getValue());
    }

    private static Parcel create(ChannelSeedViewModel seedViewModel) {
      return new AutoValue_ChannelViewModelImpl_Parcel(seedViewModel);
    }

    static Parcel from(Intent intent, Bundle savedState) {
      // Checks saved state before the intent and returns null when neither is given, which with()
      // turns into an IllegalArgumentException. A non-null savedState that lacks the key also
      // returns null without the intent being consulted.
      if (savedState != null) {
        return savedState.getParcelable(PARCEL_KEY);
      }
      if (intent != null) {
        return intent.getParcelableExtra(PARCEL_KEY);
      }
      return null;
    }

    abstract ChannelSeedViewModel seedViewModel();

    static void save(Bundle bundle, ChannelViewModelImpl viewModel) {
      bundle.putParcelable(PARCEL_KEY, Parcel.create(viewModel));
    }

    static void save(Bundle bundle, ChannelSeedViewModel viewModel) {
      bundle.putParcelable(PARCEL_KEY, Parcel.create(viewModel));
    }
  }
}
