/*
 * Holds the state of a tappable photo picker: the chosen image URI, two per-instance request codes
 * for the select and crop activity results, and a spring that scales the view while it is pressed.
 * Touch actions move the spring, and clicks go out as events on a publish subject. A subscriber
 * that obtains an image stores it with setImageUri. AddPhotoViewModelParcel saves the URI and
 * request codes, so a recreated instance still matches results sent to its own codes.
 */
package com.renlabex.families.android.viewmodel.profile;

import android.Manifest;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.facebook.rebound.SpringUtil;
import com.google.auto.value.AutoValue;
import com.renlabex.families.android.utility.rx.rebound.RxRebound;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.UUID;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public final class AddPhotoViewModel extends BaseViewModelImpl {

    /**
     * Tension 300 and friction 10 for the press and bounce spring.
     */
    private static final SpringConfig SPRING_CONFIG = new SpringConfig(300, 10);
    public static final int MAX_PHOTO_SIZE_X_Y = 512;

    /**
     * Starts without a value for a new photo, so hasPhoto() is false and imageUri() is null until
     * setImageUri runs.
     */
    private final BehaviorSubject<Uri> imageUriSubject;

    // Request codes used for acting upon result of image selection and cropping
    private final int selectRequestCode;
    private final int cropRequestCode;

    // Internal event triggers
    private final PublishSubject<Void> selectImageTriggerSubject = PublishSubject.create();

    // Spring used to animate the button press of the view
    private final Spring spring = SpringSystem.create()
            .createSpring()
            .setSpringConfig(SPRING_CONFIG);

    public AddPhotoViewModel() {
        this.imageUriSubject = BehaviorSubject.create();
        // Random codes masked to 16 bits, from 0 to 65535, which is the range Android allows for
        // request codes of activity results started from a fragment.
        this.selectRequestCode = UUID.randomUUID().hashCode() & 0xffff;
        this.cropRequestCode = UUID.randomUUID().hashCode() & 0xffff;
    }

    public AddPhotoViewModel(AddPhotoViewModelParcel parcel) {
        // A saved null URI restores an empty subject rather than one holding null, which keeps
        // hasPhoto() false.
        if (parcel.imageUri() != null) {
            this.imageUriSubject = BehaviorSubject.create(parcel.imageUri());
        } else {
            this.imageUriSubject = BehaviorSubject.create();
        }

        // Keeps the saved codes, so a result delivered after recreation still matches this
        // instance.
        this.selectRequestCode = parcel.selectRequestCode();
        this.cropRequestCode = parcel.cropRequestCode();
    }

    public Observable<Void> selectImageTriggerObservable() {
        return selectImageTriggerSubject;
    }

    // Emits the current index to display for the child of the AddPhotoView ViewSwitcher.
    // Note: this should be a binary switch - image is selected (index 1) or not selected (index 0)
    public Observable<Integer> switcherDisplayedChildObservable() {
        // startWith makes 0 the first emission; a URI already held then follows as 1.
        return imageUriSubject
                .startWith((Uri) null)
                .map(imageUri -> imageUri != null ? 1 : 0);
    }

    public Observable<Uri> imageUriObservable() {
        return imageUriSubject;
    }

    /**
     * Maps spring values 0 to 1 onto scales 1.0 to 0.65. A press drives the spring to 0.4, giving
     * 1.0 - 0.4 × 0.35 = 0.86.
     */
    public Observable<Float> viewScaleObservable() {
        return RxRebound
                .springUpdates(spring)
                .map(value -> SpringUtil.mapValueFromRangeToRange(value, 0, 1, 1.0, 0.65))
                .map(Double::floatValue);
    }

    public int selectRequestCode() {
        return selectRequestCode;
    }

    public int cropRequestCode() {
        return cropRequestCode;
    }

    public boolean hasPhoto() {
        return imageUriSubject.hasValue();
    }

    public Uri imageUri() {
        return imageUriSubject.hasValue()
                ? imageUriSubject.getValue()
                : null;
    }

    /**
     * Other actions, such as moves, leave the spring untouched.
     */
    public void onTouchEventAction(int action) {
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                spring.setEndValue(0.4);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                spring.setEndValue(0.0);
                break;
        }
    }

    public void triggerViewClicked() {
        selectImageTriggerSubject.onNext(null);
    }

    public void triggerBounce() {
        // Kicks the spring without changing its rest value, so the view dips and springs back.
        spring.setVelocity(100);
    }

    public void setImageUri(Uri imageUri) {
        imageUriSubject.onNext(imageUri);
    }

    /**
     * From API 33 on, every item maps to true and no permission is requested. Earlier versions ask
     * for READ_EXTERNAL_STORAGE and emit whether it was granted.
     */
    public static Observable.Transformer<Object, Boolean> requestStoragePermissions(
            RxPermissions rxPermissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return observable -> observable.map(o -> true);
        } else {
            return rxPermissions.ensure(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    public AddPhotoViewModelParcel saveState() {
        return AddPhotoViewModelParcel.create(this);
    }

    public interface Subscriber {
        void onAddPhotoViewModelProvided(Observable<AddPhotoViewModel> addPhotoViewModelObservable);
    }

    public interface Provider {
        Observable<AddPhotoViewModel> addPhotoViewModelObservable();
    }

    @AutoValue
    public static abstract class AddPhotoViewModelParcel implements Parcelable {

        private static AddPhotoViewModelParcel create(AddPhotoViewModel addPhotoViewModel) {
            return new AutoValue_AddPhotoViewModel_AddPhotoViewModelParcel(
                    addPhotoViewModel.imageUriSubject.getValue(),
                    addPhotoViewModel.selectRequestCode,
                    addPhotoViewModel.cropRequestCode
            );
        }

        @Nullable
        abstract Uri imageUri();

        abstract int selectRequestCode();

        abstract int cropRequestCode();
    }

}
