/*
 * Renders a takeover screen from a TakeoverViewModel: an SVG background, a round icon, a title, a
 * message, a list of action views and a window background colour or gradient. The view model
 * observable arrives through onTakeoverViewModelProvided, is held in a BehaviorSubject and is
 * flattened with switchMap, so the latest source wins whatever the timing. Each property is a
 * separate stream bound to the view lifecycle. The image and text streams hide their view when the
 * value is null or empty.
 */
package com.renlabex.families.android.fragment.engagment;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.pixplicity.sharp.SharpDrawable;
import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.BaseFragment;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.view.engagement.TakeoverActionView;
import com.renlabex.families.android.viewmodel.engagment.TakeoverActionViewModel;
import com.renlabex.families.android.viewmodel.engagment.TakeoverViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

public final class TakeoverFragment extends BaseFragment implements TakeoverViewModel.Subscriber {

    /**
     * Replays the latest provided source; switchMap follows only the newest one.
     */
    private final BehaviorSubject<Observable<TakeoverViewModel>> viewModelObservableSubject = BehaviorSubject.create();
    private final Observable<TakeoverViewModel> viewModelObservable = viewModelObservableSubject.switchMap(o -> o);

    @BindView(R.id.background)
    ImageView background;

    @BindView(R.id.icon)
    CircleImageView icon;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.message)
    TextView message;

    @BindView(R.id.actions_container)
    ViewGroup actionsContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateAndBind(inflater, container, R.layout.fragment_takeover);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Shared builder that decodes backgrounds as SharpDrawable with a cross-fade; each
        // background URL load starts from it.
        RequestBuilder<SharpDrawable> builder = Glide.with(getContext())
                .as(SharpDrawable.class)
                .transition(DrawableTransitionOptions.withCrossFade());

        //@formatter:off
        viewModelObservable.switchMap(TakeoverViewModel::backgroundSvgUrlObservable)
                .compose(bindToLifecycle())
                .doOnNext(imageUrl -> background.setVisibility(imageUrl == null ? View.GONE : View.VISIBLE))
                .subscribe(imageUrl -> builder.load(imageUrl != null ? Uri.parse(imageUrl) : null).diskCacheStrategy(DiskCacheStrategy.NONE).into(background));

        // Icon loads are cached on disk as decoded resources, centre-cropped, shown without
        // animation and given a white placeholder; a null URL hides the icon.
        viewModelObservable.switchMap(TakeoverViewModel::iconUrlObservable)
                .compose(bindToLifecycle())
                .doOnNext(imageUrl -> icon.setVisibility(imageUrl == null ? View.GONE : View.VISIBLE))
                .subscribe(imageUrl -> Glide
                .with(getContext())
                .load(imageUrl)
                .dontAnimate()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(android.R.color.white)
                .into(icon));

        // A null or empty title hides the view instead of leaving blank space.
        viewModelObservable.switchMap(TakeoverViewModel::titleObservable)
                .compose(bindToLifecycle())
                .doOnNext(t -> title.setVisibility(TextUtils.isEmpty(t) ? View.GONE : View.VISIBLE))
                .subscribe(RxTextView.text(title));

        // Set before any text arrives, so links in the message can be clicked.
        message.setMovementMethod(LinkMovementMethod.getInstance());
        viewModelObservable.switchMap(TakeoverViewModel::messageObservable)
                .compose(bindToLifecycle())
                .doOnNext(msg -> message.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE))
                .subscribe(RxTextView.text(message));

        // Each emission replaces the whole action list.
        viewModelObservable.switchMap(TakeoverViewModel::actionsObservable)
                .compose(bindToLifecycle())
                .subscribe(this::setActions);

        viewModelObservable.switchMap(TakeoverViewModel::backgroundColorsObservable)
                .compose(bindToLifecycle())
                .subscribe(this::setBackgroundColors);
        //@formatter:on
    }

    @Override
    public void onTakeoverViewModelProvided(Observable<TakeoverViewModel> observable) {
        viewModelObservableSubject.onNext(observable);
    }

    /**
     * Clears the previous rows first, so a re-emitted list replaces them rather than adding to
     * them. Then inflates one TakeoverActionView per view model, in list order, and gives it that
     * model.
     */
    private void setActions(List<TakeoverActionViewModel> viewModels) {
        actionsContainer.removeAllViews();

        LayoutInflater inflater = getLayoutInflater();
        for (TakeoverActionViewModel actionViewModel : viewModels) {

            actionViewModel.type();

            TakeoverActionView actionView = (TakeoverActionView) inflater.inflate(R.layout.takeover_action, actionsContainer,
                    false);
            actionView.setViewModel(actionViewModel);
            actionsContainer.addView(actionView);
        }
    }

    /**
     * Sets the host window background. One colour gives a solid ColorDrawable; several give a
     * top-to-bottom gradient in list order, so three colours make three evenly spread stops. Any
     * other size is logged as an error and leaves the background as it was. Does nothing when the
     * fragment is detached or the activity has no window.
     */
    private void setBackgroundColors(List<Integer> colors) {

        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        Window window = activity.getWindow();
        if (window == null) {
            return;
        }

        int size = CollectionUtils.size(colors);
        if (size == 1) {
            int color = colors.get(0);
            window.setBackgroundDrawable(new ColorDrawable(color));
        } else if (size > 1) {
            // GradientDrawable takes an int array, so the list of boxed integers is copied element
            // by element.
            int[] colorsArray = new int[colors.size()];
            for (int i = 0; i < size; i++) {
                colorsArray[i] = colors.get(i);
            }
            window.setBackgroundDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colorsArray));
        } else {
            Timber.e("Colors size == 0");
        }
    }
}
