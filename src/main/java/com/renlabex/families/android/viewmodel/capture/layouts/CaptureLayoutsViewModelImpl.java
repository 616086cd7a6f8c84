/*
 * Arranges captured media into a chosen multi-image layout and renders the arrangement into one
 * bitmap. Media from the parcel start in a scrap stack, and selecting a layout moves sources
 * between that stack and the active list so the active count matches the layout's slot count.
 * chooseImage and then selectImage replace one slot's source. Subjects hold the state and one-shot
 * events the view subscribes to, while setCapturing, setCaptureMedia and setCaptureFailed feed
 * capture progress and results back in. save and the nested Parcel write active and scrap media to
 * a Bundle so that with can rebuild the same order.
 */
package com.renlabex.families.android.viewmodel.capture.layouts;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.jakewharton.rx.transformer.ReplayingShare;
import com.renlabex.families.android.R;
import com.renlabex.families.android.data.service.userexperience.LayoutImage;
import com.renlabex.families.android.data.service.userexperience.UserExperience;
import com.renlabex.families.android.model.Size;
import com.renlabex.families.android.model.capture.CaptureMedia;
import com.renlabex.families.android.model.capture.layouts.Layout;
import com.renlabex.families.android.model.capture.layouts.Layouts;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.utility.Analytics;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.utility.rx.bitmap.RxBitmap;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.capture.share2.MomentEditorViewModelImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.Scheduler;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public final class CaptureLayoutsViewModelImpl extends BaseViewModelImpl
    implements CaptureLayoutsViewModel {

  /**
   * Replays the current layout to each new subscriber; it stays empty until the first layout list
   * arrives and selectLayout runs.
   */
  private final @NonNull BehaviorSubject<CaptureLayoutsLayoutViewModelImpl>
      selectedLayoutViewModelSubject = BehaviorSubject.create();
  /**
   * Starts at false, so actionsEnabledObservable emits true at once, before any capture.
   */
  private final @NonNull BehaviorSubject<Boolean> capturingSubject = BehaviorSubject.create(false);
  /**
   * Publish subjects carry one-shot events; an event sent while nothing is subscribed is lost.
   */
  private final @NonNull PublishSubject<Void> backSubject = PublishSubject.create();
  private final @NonNull PublishSubject<Void> selectImageSubject = PublishSubject.create();
  private final @NonNull PublishSubject<Void> captureLayoutSubject = PublishSubject.create();
  private final @NonNull PublishSubject<Integer> toastMessageSubject = PublishSubject.create();

  /**
   * Image slot waiting for a picked image; set by chooseImage and cleared by selectImage, so each
   * pick completes at most one request.
   */
  private CaptureLayoutsImageViewModelImpl selectingImageForImageViewModel;
  /**
   * Sources shown in the current layout, in slot order; selectLayout keeps its size at or below
   * the layout's count.
   */
  private final @NonNull List<CaptureLayoutsImageSourceViewModelImpl> imageSourceViewModels =
      new ArrayList<>();
  /**
   * Sources not in the current layout, used as a stack whose end is the top; the first media to
   * reuse sits last.
   */
  private final @NonNull List<CaptureLayoutsImageSourceViewModelImpl> scrapImageSourceViewModels =
      new ArrayList<>();

  final @NonNull Observable<List<CaptureLayoutsLayoutViewModelImpl>> layoutViewModelsObservable;
  private final @NonNull Observable<CaptureLayoutsMenuViewModel> menuViewModelObservable;

  private CaptureLayoutsViewModelImpl(@NonNull Parcel parcel) {
    List<CaptureMedia> captureMedia = new ArrayList<>(parcel.captureMedia());

    // Reversed so the first media item ends up at the end of the stack and is the first one
    // selectLayout takes.
    for (int i = captureMedia.size() - 1; i >= 0; i--) {
      CaptureMedia media = captureMedia.get(i);
      scrapImageSourceViewModels.add(new CaptureLayoutsImageSourceViewModelImpl(media));
    }

    // Ensures only the first emitted layout list auto-selects its first entry; that first list
    // must be non-empty for get(0).
    final AtomicBoolean ab = new AtomicBoolean(false);
    this.layoutViewModelsObservable = Layouts.layoutsObservable()
        .map(layouts -> {
          List<CaptureLayoutsLayoutViewModelImpl> layoutViewModels = new ArrayList<>(layouts.size());

          for (Layout layout : layouts) {
            layoutViewModels.add(new CaptureLayoutsLayoutViewModelImpl(layout, this));
          }

          return Collections.unmodifiableList(layoutViewModels);
        })
        .doOnNext(layoutViewModels -> {
          if (ab.compareAndSet(false, true)) {
            selectLayout(layoutViewModels.get(0));
          }
        })
        .compose(ReplayingShare.instance());

    this.menuViewModelObservable = Observable.just(new CaptureLayoutsMenuViewModelImpl(this));
  }

  /**
   * Saved state wins over the intent; if neither holds a parcel under the key, construction fails
   * with IllegalArgumentException.
   */
  public static @NonNull CaptureLayoutsViewModelImpl with(@Nullable Intent intent,
                                                          @Nullable Bundle savedInstanceState) {
    Parcel parcel = Parcel.from(intent, savedInstanceState);

    if (parcel == null) {
      throw new IllegalArgumentException("intent == " + intent
          + " savedInstanceState == " + savedInstanceState);
    } else {
      return new CaptureLayoutsViewModelImpl(parcel);
    }
  }

  public void save(Bundle outState) {
    Parcel.save(outState, this);
  }

  @Override
  public Observable<CaptureLayoutsLayoutViewModel> layoutViewModelObservable() {
    return selectedLayoutViewModelSubject.cast(CaptureLayoutsLayoutViewModel.class);
  }

  @Override
  public @NonNull Observable<CaptureLayoutsMenuViewModel> menuViewModelObservable() {
    return menuViewModelObservable;
  }

  @Override
  public @NonNull Observable<Boolean> nextEnabledObservable() {
    final Observable<Boolean> actionsEnabledObservable = actionsEnabledObservable();
    return Observable.combineLatest(
        actionsEnabledObservable,
        selectedLayoutViewModelObservable().switchMap(CaptureLayoutsLayoutViewModelImpl::canCaptureObservable),
        (actionsEnabled, canCapture) -> actionsEnabled && canCapture);
  }

  @Override
  public @NonNull Observable<Boolean> actionsEnabledObservable() {
    return capturingSubject
        .map(RxUtils.invertBoolean());
  }

  @Override
  public @NonNull Observable<Void> backObservable() {
    return backSubject;
  }

  @Override
  public @NonNull Observable<? extends CharSequence> toastMessageObservable(@NonNull Context context) {
    // The subject carries string resource ids, which are turned into text with the caller's
    // context.
    return toastMessageSubject.map(context::getString);
  }

  @Override
  public @NonNull Observable<Void> selectImageObservable() {
    return selectImageSubject;
  }

  @Override
  public @NonNull Observable<Void> captureLayoutObservable() {
    return captureLayoutSubject;
  }

  @Override
  public @NonNull Observable<Bitmap> captureObservable(@NonNull Context context) {
    // A new single-thread executor per call; all drawing is moved onto it by observeOn, so draws
    // onto the shared canvas never run at once and their save and restore pairs cannot interleave.
    final ExecutorService executor = Executors.newSingleThreadExecutor();
    Scheduler scheduler = Schedulers.from(executor);

    // take(1) renders the layout selected at subscription time, or waits for the first one if none
    // is selected yet.
    return selectedLayoutViewModelSubject
        .take(1)
        .flatMap(layoutViewModel -> {
          final Size outputSize = layoutViewModel.outputSize();
          final Bitmap bitmap = Bitmap.createBitmap(outputSize.getWidth(),
              outputSize.getHeight(), Bitmap.Config.ARGB_8888);
          final Canvas canvas = new Canvas(bitmap);
          final Paint paint = new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG);
          paint.setColor(Color.WHITE);
          // Fills the canvas with white so any area not covered by an image slot is white rather
          // than transparent.
          canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), paint);

          List<Observable<Object>> requests = new ArrayList<>(layoutViewModel.imageViewModels().size());

          for (final CaptureLayoutsImageViewModel imageViewModel : layoutViewModel.imageViewModels()) {
            requests.add(
                Observable.combineLatest(
                    imageViewModel.imageSourceObservable(),
                    imageViewModel.sourceSizeObservable(context),
                    Tuple::create)
                    .take(1)
                    .flatMap(sourceTuple -> RxBitmap.loadBitmap(
                        context,
                        sourceTuple.first,
                        sourceTuple.second.downsizeToMegapixels(4))
                        .observeOn(scheduler)
                        .map(sourceBitmap -> Tuple.create(sourceBitmap, sourceTuple.second)))
                    .doOnNext(tuple -> {
                      canvas.save();

                      Layout.Position position = imageViewModel.position();
                      // Clipping to the slot rectangle keeps a scaled or offset image from drawing
                      // into neighbouring slots.
                      canvas.clipRect(position.left, position.top, position.right, position.bottom);
                      canvas.translate(position.left, position.top);

                      Bitmap bitmapItem = tuple.first;
                      Size size = tuple.second;
                      float scale = imageViewModel.scale();
                      PointF offset = imageViewModel.offset();

                      // Maps loaded pixels back to source-size units, then applies the user scale;
                      // for a size width of 2000, a loaded width of 1000 and scale 0.5, the x
                      // factor is 2000 / 1000 * 0.5 = 1.0.
                      canvas.scale((float) size.getWidth() / bitmapItem.getWidth() * scale,
                          scale * ((float) size.getHeight() / bitmapItem.getHeight()));
                      // Applied after scale, so the offset is a fraction of bitmap pixels;
                      // offset.x of -0.25 on a 1000-wide bitmap shifts it 250 bitmap pixels left.
                      canvas.translate(offset.x * bitmapItem.getWidth(), offset.y * bitmapItem.getHeight());
                      canvas.drawBitmap(bitmapItem, 0, 0, paint);

                      // Undoes this slot's clip and transforms so the next slot starts from the
                      // canvas origin.
                      canvas.restore();
                    })
                    .map(tuple -> (Object) null)
            );
          }

          // zip emits once every slot request has drawn its image, then yields the shared bitmap;
          // an error in any slot request ends the capture with that error.
          return Observable.zip(requests, (Object[] objects) -> null)
              .map(o -> bitmap)
              .doOnNext(collage -> Analytics.trackEvent("capture_layout",
                  Analytics.asBundle(
                      Analytics.param("layout_name", layoutViewModel.name()),
                      Analytics.param("layout_count", layoutViewModel.count())
                  ))
              );
        })
        .doOnUnsubscribe(executor::shutdown);
  }

  @NonNull
  Observable<CaptureLayoutsLayoutViewModelImpl> selectedLayoutViewModelObservable() {
    return selectedLayoutViewModelSubject;
  }

  @Override
  public void back() {
    backSubject.onNext(null);
  }

  @Override
  public void next() {
    captureLayoutSubject.onNext(null);
  }

  @Override
  public void selectImage(@NonNull CaptureMedia captureMedia) {
    // Guards against a pick that arrives without a pending chooseImage, for example a second
    // result for one request.
    if (selectingImageForImageViewModel == null) {
      Timber.w("Selected image with no view model to return to");
      return;
    }

    CaptureLayoutsImageViewModelImpl imageViewModel = this.selectingImageForImageViewModel;
    this.selectingImageForImageViewModel = null;

    // Set the new image source. If there's an old image source replace it in place in the
    // active image sources.
    CaptureLayoutsImageSourceViewModelImpl oldSource = imageViewModel.source();
    CaptureLayoutsImageSourceViewModelImpl newSource =
        new CaptureLayoutsImageSourceViewModelImpl(captureMedia);
    imageViewModel.setSource(newSource);

    // Replacing in place keeps the slot order of the active list; the old source must still be in
    // that list, or the state is inconsistent and this throws.
    if (oldSource != null) {
      int sourceIndex = imageSourceViewModels.indexOf(oldSource);

      if (sourceIndex == -1) {
        throw new IllegalStateException("Could not find previous source's active index");
      }

      imageSourceViewModels.set(sourceIndex, newSource);
    } else {
      imageSourceViewModels.add(newSource);
    }
  }

  /**
   * Inverted into actionsEnabledObservable, which also gates nextEnabledObservable.
   */
  public void setCapturing(boolean capturing) {
    capturingSubject.onNext(capturing);
  }

  /**
   * Records that the layout image feature was used, then asks the base class routing subject to
   * open the moment editor with the single rendered media.
   */
  public void setCaptureMedia(@NonNull CaptureMedia captureMedia) {
    UserExperience.userExperienced(LayoutImage.INSTANCE);
    routingRequestedSubject.onNext(Tuple.create(
        Routing.MOMENT_EDITOR,
        new MomentEditorViewModelImpl.Builder()
            .media(Collections.singletonList(captureMedia))
            .build()
    ));
  }

  public void setCaptureFailed(Throwable throwable) {
    Timber.e(throwable, "Failed to capture layout");
    // Emits a resource id; toastMessageObservable turns it into text.
    toastMessageSubject.onNext(R.string.capture_layouts_failed);
  }

  void selectLayout(@NonNull CaptureLayoutsLayoutViewModelImpl layoutViewModel) {
    // Balances the active list against the layout's slot count. With active A, B, C and a count of
    // 2, C goes to the top of scrap; choosing a count of 3 later pulls C straight back.
    if (imageSourceViewModels.size() != layoutViewModel.count()) {
      if (imageSourceViewModels.size() < layoutViewModel.count()) {
        // Stops early when scrap runs out, so the active list can hold fewer sources than the
        // layout has slots.
        while (imageSourceViewModels.size() != layoutViewModel.count() &&
            scrapImageSourceViewModels.size() > 0) {
          CaptureLayoutsImageSourceViewModelImpl source =
              scrapImageSourceViewModels.remove(scrapImageSourceViewModels.size() - 1);
          imageSourceViewModels.add(source);
        }
      } else {
        while (imageSourceViewModels.size() != layoutViewModel.count()) {
          CaptureLayoutsImageSourceViewModelImpl source =
              imageSourceViewModels.remove(imageSourceViewModels.size() - 1);
          scrapImageSourceViewModels.add(source);
        }
      }
    }

    // Passes the shared active list, which later selectLayout and selectImage calls keep changing.
    layoutViewModel.setSources(imageSourceViewModels);

    selectedLayoutViewModelSubject.onNext(layoutViewModel);
  }

  void chooseImage(@NonNull CaptureLayoutsImageViewModelImpl imageViewModel) {
    // Remembers which slot the next selectImage result belongs to before asking the view to open a
    // picker.
    this.selectingImageForImageViewModel = imageViewModel;
    selectImageSubject.onNext(null);
  }

  /**
   * AutoValue generates the Parcelable subclass holding the media list stored under PARCEL_KEY.
   */
  @AutoValue
  abstract static class Parcel implements Parcelable {
    static final String PARCEL_KEY = "CaptureLayoutsViewModelImpl.Parcel";

    /**
     * Writes active in order, then scrap in reverse, and the constructor reverses this list
     * again when it reads it back.
     */
    private static Parcel create(@NonNull CaptureLayoutsViewModelImpl viewModel) {
      List<CaptureMedia> captureMedia =
          new ArrayList<>(viewModel.scrapImageSourceViewModels.size() +
              viewModel.imageSourceViewModels.size());

      for (int i = 0; i < viewModel.imageSourceViewModels.size(); i++) {
        captureMedia.add(viewModel.imageSourceViewModels.get(i).captureMedia());
      }

      for (int i = viewModel.scrapImageSourceViewModels.size() - 1; i >= 0; i--) {
        captureMedia.add(viewModel.scrapImageSourceViewModels.get(i).captureMedia());
      }

      return new AutoValue_CaptureLayoutsViewModelImpl_Parcel(captureMedia);
    }

    private static Parcel create(@NonNull List<CaptureMedia> captureMedia) {
      return new AutoValue_CaptureLayoutsViewModelImpl_Parcel(captureMedia);
    }

    static Parcel from(@Nullable Intent intent, @Nullable Bundle savedInstanceState) {
      if (savedInstanceState != null) {
        // getParcelable yields null when the key is absent, which makes with throw.
        return savedInstanceState.getParcelable(PARCEL_KEY);
      } else if (intent != null) {
        return intent.getParcelableExtra(PARCEL_KEY);
      } else {
        return null;
      }
    }

    static void save(Bundle outState, CaptureLayoutsViewModelImpl viewModel) {
      outState.putParcelable(PARCEL_KEY, create(viewModel));
    }

    static void save(Bundle outState, @NonNull List<CaptureMedia> captureMedia) {
      outState.putParcelable(PARCEL_KEY, create(captureMedia));
    }

    /**
     * Active media in slot order, followed by scrap media from top to bottom.
     */
    abstract List<CaptureMedia> captureMedia();
  }

  public final static class Builder {
    /**
     * Defaults to an empty list, which gives a screen with no sources until images are picked.
     */
    private @NonNull
    List<CaptureMedia> captureMedia = Collections.emptyList();

    public Builder media(List<CaptureMedia> captureMedia) {
      this.captureMedia = captureMedia;
      return this;
    }

    /**
     * Stores the initial media under the same key that Parcel.from reads from saved state or
     * intent extras.
     */
    public Bundle build() {
      final Bundle bundle = new Bundle();
      Parcel.save(bundle, captureMedia);
      return bundle;
    }
  }
}
