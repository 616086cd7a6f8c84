/*
 * A bar layout that turns taps on its back control into an observable stream. The binding made in
 * onFinishInflate, once the child views exist, routes the R.id.back click to onBackClicked, which
 * pushes the tapped view into a subject that callers read through closeClickedObservable.
 */
package com.renlabex.families.android.view.stickers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlabex.families.android.R;

import rx.Observable;
import rx.subjects.PublishSubject;

public class StickersActionView extends LinearLayout {
    /**
     * The subject does not replay, so a subscriber receives only taps made after it subscribes.
     */
    private final PublishSubject<View> closeClickedSubject = PublishSubject.create();

    public StickersActionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickersActionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    public Observable<View> closeClickedObservable() {
        return closeClickedSubject;
    }

    @OnClick(R.id.back) public void onBackClicked(View v) {
        closeClickedSubject.onNext(v);
    }
}
