/*
 * A row for one share recipient: an avatar loaded through Glide, a name, a subtitle and a checkbox
 * that marks whether the item is shared with this recipient. onSubscribe builds four groups of
 * bindings (recipient data, checkbox, compact mode and enabled state) into one composite. Checkbox
 * changes, whether tapped directly or toggled by a click on the whole row, are sent to the view
 * model. Compact mode hides the title block and the checkbox together.
 */
package com.renlabex.families.android.view.capture.share;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxCompoundButton;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.Sequence;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerHolder;
import com.renlabex.families.android.viewmodel.capture.share.CaptureShareRecipientCellViewModel;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class CaptureShareRecipientHolder extends RxRecyclerHolder<CaptureShareRecipientCellViewModel> {

    public static CaptureShareRecipientHolder newInstance(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.capture_share_list_user, container, false);
        return new CaptureShareRecipientHolder(view);
    }

    private CaptureShareRecipientHolder(View itemView) {
        super(itemView);

        // Tints the wrapped background with the placeholder colour and sets it behind the icon, so
        // the area shows that colour before an image loads.
        DrawableCompat.setTint(tintableBackground, getContext().getResources().getColor(R.color.media_placeholder));
        icon.setBackground(tintableBackground);
    }

    @BindView(R.id.container) View container;
    @BindView(R.id.icon) ImageView icon;
    @BindView(R.id.title_container) View titleContainer;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.subtitle) TextView subtitle;
    @BindView(R.id.checkbox) CheckBox checkBox;

    /**
     * The title block and the checkbox are kept together here so compact mode can hide or show
     * them in one pass.
     */
    @BindViews({R.id.title_container, R.id.checkbox})
    List<View> goneWhenCompact;

    private CaptureShareRecipientCellViewModel viewModel;
    private CompositeSubscription subscription;
    /**
     * This field initializer runs after super() and before the constructor body, so the drawable
     * is ready to tint there; wrap lets DrawableCompat tint it on older platform versions.
     */
    private final Drawable tintableBackground = DrawableCompat.wrap(getContext().getResources().getDrawable(R.drawable.capture_share_option_background));

    @Override
    public void onBind(CaptureShareRecipientCellViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe() {
        // Cancels the old bindings before the new composite replaces them.
        RxUtils.unsubscribeIfNonNull(subscription);
        // Each helper returns its own subscription, and all four are cancelled together.
        subscription = new CompositeSubscription(
            bindToRecipient(), bindToCheckbox(), bindToCompact(), bindToEnabled()
        );
    }

    @Override
    public void onUnsubscribe() {
        RxUtils.unsubscribeIfNonNull(subscription);
    }

    /**
     * Each new image key starts a Glide load into the same icon, showing the placeholder colour
     * while loading, with no animation and caching on disk.
     */
    private Subscription bindToRecipient() {
        return new CompositeSubscription(
            viewModel.recipientNameObservable().subscribe(RxTextView.text(title)),
            viewModel.recipientImageUriObservable().subscribe(imageKey ->
                Glide.with(getContext())
                    .load(imageKey)
                    .dontAnimate()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.color.media_placeholder)
                    .into(icon)),
            viewModel.subtitleObservable(getContext()).subscribe(RxTextView.text(subtitle)),
            viewModel.subtitleVisibleObservable().subscribe(RxView.visibility(subtitle))
        );
    }

    /**
     * Arguments are evaluated left to right, so the take(1) seed subscribes first. checkedChanges
     * emits the current state on subscribe, and skip(1) drops it, so only later changes call
     * setChecked. The subscription field is read at change time, so it is the current composite.
     */
    private Subscription bindToCheckbox() {
        return new CompositeSubscription(
            viewModel.isSharedWithObservable().take(1).subscribe(RxCompoundButton.checked(checkBox)),
            RxCompoundButton.checkedChanges(checkBox).skip(1).subscribe(checked -> subscription.add(viewModel.setChecked(checked)))
        );
    }

    /**
     * Switches to the main thread before changing visibility; true hides the title block and the
     * checkbox, and false shows them.
     */
    private Subscription bindToCompact() {
        return viewModel.compactObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(compact ->
            Sequence.of(goneWhenCompact).each(view -> view.setVisibility(compact ? View.GONE : View.VISIBLE)));
    }

    /**
     * One stream, one subscription: doOnNext enables or disables the container, and the subscriber
     * does the same for the checkbox.
     */
    private Subscription bindToEnabled() {
        return viewModel.enabledObservable().doOnNext(RxView.enabled(container)).subscribe(RxView.enabled(checkBox));
    }

    /**
     * Toggling the checkbox sends the change through checkedChanges, so a row click reaches the
     * view model just like a direct tap.
     */
    @OnClick(R.id.container)
    public void onContainerClicked() {
        checkBox.toggle();
    }
}
