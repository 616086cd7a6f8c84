/*
 * A recycler row for one action. onBind keeps the view model and sets the icon and label from its
 * resource ids. onSubscribe then wires clicks to the model's action and its enabled stream to the
 * row's enabled state and fade. onBind must run before onSubscribe, because both subscriptions
 * read the viewModel field.
 */
package com.renlabex.families.android.view.capture.select.enmasse;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import butterknife.BindView;

import com.jakewharton.rxbinding.view.RxView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerHolder;
import com.renlabex.families.android.viewmodel.capture.select.CaptureSelectEnMasseActionViewModel;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public final class CaptureSelectEnMasseActionViewHolder
        extends RxRecyclerHolder<CaptureSelectEnMasseActionViewModel> {

    public static CaptureSelectEnMasseActionViewHolder newInstance(LayoutInflater inflater,
            ViewGroup parent) {
        return new CaptureSelectEnMasseActionViewHolder(inflater.inflate(
                R.layout.capture_select_en_masse_action, parent, false));
    }

    private Subscription subscription;
    @BindView(R.id.container) View container;
    @BindView(R.id.content) View content;
    @BindView(R.id.icon) ImageView icon;
    @BindView(R.id.text) TextView text;
    private CaptureSelectEnMasseActionViewModel viewModel;

    private CaptureSelectEnMasseActionViewHolder(View view) {
        super(view);
    }

    @Override public void onBind(CaptureSelectEnMasseActionViewModel viewModel) {
        this.viewModel = viewModel;

        // VectorDrawableCompat inflates the icon as a vector drawable, with no theme.
        icon.setImageDrawable(VectorDrawableCompat.create(getContext().getResources(),
                viewModel.iconResId(), null));
        text.setText(viewModel.titleResId());
    }

    @Override public void onSubscribe() {
        // Dropping the previous subscription first keeps repeated subscribe calls from stacking
        // duplicate click handlers.
        RxUtils.unsubscribeIfNonNull(subscription);
        // A CompositeSubscription groups the click and enabled subscriptions, so a single
        // unsubscribe ends both.
        subscription = new CompositeSubscription(
                RxView.clicks(container).subscribe(_void -> viewModel.action()),
                viewModel.enabledObservable()
                        .doOnNext(RxView.enabled(container))
                        .subscribe(enabled -> content.setAlpha(enabled ? 1.0f : 0.4f))
        );
    }

    @Override public void onUnsubscribe() {
        RxUtils.unsubscribeIfNonNull(subscription);
    }
}
