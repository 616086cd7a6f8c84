/*
 * A rounded button styled by a takeover action view model, with the model's title, tint-coloured
 * text, and a background of a rounded fill in the model's background colour. A ripple in the tint
 * colour is drawn over the fill and masked to the same outline. Taps call the model's action.
 * cornerRadius is bound in the constructor, so it is set before any setViewModel call builds
 * shapes from it.
 */
package com.renlabex.families.android.view.engagement;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;

import butterknife.BindDimen;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.view.text.MediumButton;
import com.renlabex.families.android.viewmodel.engagment.TakeoverActionViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import java.util.Arrays;

import rx.subjects.BehaviorSubject;

public final class TakeoverActionView extends MediumButton {

    private final BehaviorSubject<TakeoverActionViewModel> viewModelSubject = BehaviorSubject.create();

    @BindDimen(R.dimen.button_opaque_corner_radius)
    float cornerRadius;

    public TakeoverActionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TakeoverActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Binding here rather than in onFinishInflate means the corner radius exists even if
        // setViewModel is called right after construction.
        ButterKnife.bind(this);
    }

    /**
     * Each call rebuilds the whole background; the model is pushed last so taps reach the newly
     * styled model.
     */
    public void setViewModel(TakeoverActionViewModel viewModel) {
        setTextColor(viewModel.tintColor());
        setText(viewModel.title());
        setBackground(getBackgroundDrawable(viewModel.backgroundColor(), viewModel.tintColor()));
        viewModelSubject.onNext(viewModel);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // take(1) picks the model current at tap time; taps before any model is set wait for the
        // first one.
        RxView.clicks(this)
                .switchMap((a) -> viewModelSubject.take(1))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(TakeoverActionViewModel::action);
    }

    /**
     * The mask's colour does not show; its rounded shape only limits where the ripple draws, so
     * the ripple stays inside the fill's rounded corners.
     */
    private Drawable getBackgroundDrawable(int backgroundColor, int rippleColor) {
        ShapeDrawable backgroundShape = createButtonShape();
        ShapeDrawable rippleMaskShape = createButtonShape();

        backgroundShape.getPaint().setColor(backgroundColor);
        rippleMaskShape.getPaint().setColor(backgroundColor);

        return new LayerDrawable(new Drawable[]{ backgroundShape,
                new RippleDrawable(ColorStateList.valueOf(rippleColor), null, rippleMaskShape) });
    }

    private ShapeDrawable createButtonShape() {
        // RoundRectShape reads eight values, an x and y radius for each of the four corners;
        // filling all eight with the same radius gives even circular corners.
        float[] radii = new float[8];
        Arrays.fill(radii, cornerRadius);
        RoundRectShape roundRectShape = new RoundRectShape(radii, null, null);
        return new ShapeDrawable(roundRectShape);
    }
}
