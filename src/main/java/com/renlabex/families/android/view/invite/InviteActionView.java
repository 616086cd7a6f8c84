/*
 * Action bar for the invite screen. Its only behavior is to expose clicks on its back view as an
 * Observable for the host to subscribe to. The back field is filled in onFinishInflate, so
 * getCloseClickedObservable must not be called before inflation finishes.
 */
package com.renlabex.families.android.view.invite;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.renlabex.families.android.R;

import rx.Observable;

/**
 * Action bar with a close button. The hosting activity subscribes to the close clicks.
 */
public final class InviteActionView extends RelativeLayout {

    public InviteActionView(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    public InviteActionView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    /**
     * Each call builds a new click Observable on back, which emits nothing until it is subscribed.
     */
    public Observable<Void> getCloseClickedObservable() {
        return RxView.clicks(back);
    }

    @SuppressWarnings("NullableProblems")
    @BindView(R.id.back)
    View back;
}
