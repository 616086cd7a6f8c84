/*
 * Circular photo picker. A tap is reported to the view model, whose select trigger asks for
 * storage permission and then opens an image picker. The picked image is cropped to a square of at
 * most 512 pixels, and the cropped URI is handed back to the view model. The view model also
 * supplies the image URI, the switcher child and the scale the view shows. The host must set an
 * activity or fragment and an RxPermissions instance, and must pass activity results to
 * onActivityResult.
 */
package com.renlabex.families.android.view.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import androidx.annotation.CallSuper;
import androidx.annotation.DrawableRes;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding.view.RxView;
import com.soundcloud.android.crop.Crop;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.utility.rx.ViewModelForwarder;
import com.renlabex.families.android.viewmodel.profile.AddPhotoViewModel;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import de.hdodenhof.circleimageview.CircleImageView;

import io.dradatra.barber.Barber;

import java.io.File;
import java.util.UUID;

import rx.Observable;
import rx.Subscription;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public final class AddPhotoView extends FrameLayout implements AddPhotoViewModel.Subscriber {
  @BindView(R.id.switcher) ViewSwitcher switcher;
  @BindView(R.id.image_view) CircleImageView imageView;
  @BindView(R.id.empty_image) ImageView emptyImageView;

  private Activity activity;
  private Fragment fragment;
  /**
   * Latest view model. Whether it has one decides if onActivityResult, startSelect and beginCrop
   * do anything.
   */
  private final BehaviorSubject<AddPhotoViewModel> viewModelSubject = BehaviorSubject.create();
  /**
   * Latest RxPermissions. The select flow takes one value from it, so a trigger waits until
   * setRxPermissions has been called.
   */
  private final BehaviorSubject<RxPermissions> rxPermissionsSubject = BehaviorSubject.create();
  /**
   * Copy of the latest view model for direct use in onTouchEvent and handleCrop. It stays null
   * until the first stream in bindToViewModel delivers one.
   */
  private AddPhotoViewModel viewModel;

  /**
   * Holds all the view's stream subscriptions and is replaced on each attach.
   */
  private Subscription subscription;
  private final ViewModelForwarder<AddPhotoViewModel> viewModelForwarder =
      new ViewModelForwarder<>(this, viewModelSubject);

  public AddPhotoView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AddPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    LayoutInflater inflater = LayoutInflater.from(context);
    inflater.inflate(R.layout.add_photo_view_contents, this, true);
    ButterKnife.bind(this);

    // Must come after binding, because it calls setEmptyDrawable, which uses emptyImageView.
    Barber.style(this, attrs, R.styleable.AddPhotoView, defStyleAttr);
  }

  public void setActivity(Activity activity) {
    this.activity = activity;
  }

  public void setFragment(Fragment fragment) {
    this.fragment = fragment;
  }

  public void setRxPermissions(RxPermissions rxPermissions) {
    rxPermissionsSubject.onNext(rxPermissions);
  }

  /**
   * Routes results by request code. A successful pick starts cropping, and every crop result goes
   * to handleCrop whatever its result code. Results that arrive before any view model are dropped.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (!viewModelSubject.hasValue()) {
      return;
    }

    if (viewModelSubject.getValue().selectRequestCode() == requestCode) {
      if (resultCode == Activity.RESULT_OK) {
        beginCrop(data.getData());
      }
    } else if (viewModelSubject.getValue().cropRequestCode() == requestCode) {
      handleCrop(resultCode, data);
    }
  }

  @CallSuper
  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    // Streams are rebuilt on every attach because bindView ends each one when the view detaches.
    bindToViewModel();
    viewModelForwarder.restartIfStopped();
  }

  @Override public void onAddPhotoViewModelProvided(Observable<AddPhotoViewModel> viewModelObservable) {
    viewModelForwarder.forward(viewModelObservable);
  }

  private void bindToViewModel() {
    // Drops any earlier subscription first so repeated attaches don't stack streams.
    RxUtils.unsubscribeIfNonNull(subscription);

    // Each stream switchMaps over the view model subject, so a new view model replaces the old
    // one's streams. The select chain waits for one RxPermissions value, requests storage
    // permission, and opens the picker only when it is granted. Clicks read the current view model
    // once and report the tap.
    subscription = new CompositeSubscription(
      viewModelSubject.compose(RxLifecycleAndroid.bindView(this))
        .subscribe(viewModel -> {
          this.viewModel = viewModel;
        }),

      viewModelSubject.switchMap(AddPhotoViewModel::viewScaleObservable)
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(scale -> {
          setScaleX(scale);
          setScaleY(scale);
        }),

      viewModelSubject.switchMap(AddPhotoViewModel::switcherDisplayedChildObservable)
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(switcher::setDisplayedChild),

      viewModelSubject.switchMap(AddPhotoViewModel::imageUriObservable)
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(imageUri -> {
          // Loading into the same imageView replaces any earlier load still in progress, so the
          // latest URI wins.
          Glide.with(getContext())
            .load(imageUri)
            .dontAnimate()
            .into(imageView);
        }),

      viewModelSubject.switchMap(AddPhotoViewModel::selectImageTriggerObservable)
        .switchMap(ignored -> rxPermissionsSubject.take(1))
        .switchMap(rxPermissions -> Observable.just(null).compose(AddPhotoViewModel.requestStoragePermissions(rxPermissions)))
        .filter(storagePermissionGranted -> storagePermissionGranted)
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(ignored -> startSelect()),

      RxView.clicks(this)
        .flatMap(ignored -> viewModelSubject.take(1))
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(AddPhotoViewModel::triggerViewClicked)
    );
  }

  /**
   * Sends ACTION_CANCEL instead of the real action while disabled. The event is still passed on,
   * so normal click handling and the click stream keep working.
   */
  @Override public boolean onTouchEvent(MotionEvent event) {
    if (viewModel != null) {
      if (!isEnabled()) {
        viewModel.onTouchEventAction(MotionEvent.ACTION_CANCEL);
      } else {
        viewModel.onTouchEventAction(event.getAction());
      }
    }

    return super.onTouchEvent(event);
  }

  /**
   * Package-private so the style helper can set the placeholder image.
   */
  void setEmptyDrawable(@DrawableRes int resId) {
    emptyImageView.setImageResource(resId);
  }

  /**
   * Prefers the fragment over the activity, so the result returns to the fragment when one is set.
   * With neither set it throws.
   */
  private void startSelect() {
    if (viewModelSubject.hasValue()) {
      int requestCode = viewModelSubject.getValue().selectRequestCode();
      if (fragment != null) {
        Crop.pickImage(getContext(), fragment, requestCode);
      } else if (activity != null) {
        Crop.pickImage(activity, requestCode);
      } else {
        throw new IllegalStateException("fragment == null & activity == null");
      }
    } else {
      Timber.e("About to select image but no view model");
    }
  }

  private void beginCrop(Uri pickedImageUri) {
    // Each crop writes to a new, randomly named file in the cache directory, so earlier outputs
    // are not overwritten.
    Crop crop = Crop.of(pickedImageUri, Uri.fromFile(new File(getContext().getCacheDir(), UUID.randomUUID().toString())))
      .withMaxSize(512, 512)
      .asSquare();

    if (viewModelSubject.hasValue()) {
      int cropRequestCode = viewModelSubject.getValue().cropRequestCode();

      if (fragment != null) {
        crop.start(getContext(), fragment, cropRequestCode);
      } else if (activity != null) {
        crop.start(activity, cropRequestCode);
      } else {
        throw new IllegalStateException("fragment == null & activity == null");
      }
    } else {
      Timber.e("About to begin cropping but no view model");
    }
  }

  /**
   * The subject may hold a view model while this field is still null, if a result arrives before
   * the view was first attached; that case throws.
   */
  private void handleCrop(int resultCode, Intent result) {
    if (viewModel == null) {
      throw new NullPointerException("viewModel == null");
    }

    // Success passes the cropped URI to the view model and triggers a bounce, an error shows its
    // message in a short toast, and a cancelled crop does nothing.
    if (resultCode == Activity.RESULT_OK) {
      viewModel.setImageUri(Crop.getOutput(result));
      viewModel.triggerBounce();
    } else if (resultCode == Crop.RESULT_ERROR) {
      Toast.makeText(getContext(), Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
    }
  }
}
