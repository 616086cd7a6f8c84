/*
 * Recycler row for one family: it shows an avatar, a name, an optional subtitle, and two checkbox
 * rows for timeline access and admin. Values from the view model flow into the views, and user
 * toggles flow back through setTimelineAccessChecked and setAdminChecked. onBind stores the view
 * model, onSubscribe gathers all bindings into one CompositeSubscription, and onUnsubscribe ends
 * them, including any setter subscriptions still held.
 */
package com.renlabex.families.android.view.profile.children;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxCompoundButton;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerHolder;
import com.renlabex.families.android.viewmodel.settings.children.AddChildFamilyViewModel;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

final class AddChildFamilyViewHolder extends RxRecyclerHolder<AddChildFamilyViewModel> {
    public static AddChildFamilyViewHolder newInstance(LayoutInflater inflater, ViewGroup container) {
        return new AddChildFamilyViewHolder(inflater.inflate(R.layout.add_child_family, container, false));
    }

    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.subtitle)
    TextView subtitle;
    @BindView(R.id.timeline_access)
    CheckBox timelineAccess;
    @BindView(R.id.timeline_access_container)
    View timelineAccessContainer;
    @BindView(R.id.admin)
    CheckBox admin;
    @BindView(R.id.admin_container)
    View adminContainer;

    private Subscription subscription;
    private AddChildFamilyViewModel viewModel;

    private AddChildFamilyViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBind(AddChildFamilyViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe() {
        // Ends the earlier bindings first, so re-subscribing does not add a second set of
        // listeners to the checkboxes.
        RxUtils.unsubscribeIfNonNull(subscription);
        subscription = new CompositeSubscription(
                bindToStatic(),
                bindToTimelineAccess(),
                bindToAdmin());
    }

    @Override
    public void onUnsubscribe() {
        RxUtils.unsubscribeIfNonNull(subscription);
    }

    private Subscription bindToStatic() {
        return new CompositeSubscription(
                viewModel.avatarImageUrlObservable().subscribe(imageUrl -> {
                    // Glide loads each emitted URL into icon. dontAnimate turns off the
                    // transition, centerCrop fills the view, DiskCacheStrategy.ALL keeps both the
                    // source and the cropped image on disk, and the placeholder colour shows until
                    // the load finishes.
                    Glide.with(getContext())
                            .load(imageUrl)
                            .dontAnimate()
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.color.media_placeholder)
                            .into(icon);
                }),
                viewModel.displayNameObservable().subscribe(RxTextView.text(title)),
                viewModel.subtitleObservable(getContext()).subscribe(RxTextView.text(subtitle)),
                viewModel.subtitleVisibleObservable().subscribe(RxView.visibility(subtitle)));
    }

    private Subscription bindToTimelineAccess() {
        // Collects the subscriptions returned by setTimelineAccessChecked. It is added to the
        // composite returned below, so unsubscribing the row also ends those setter subscriptions.
        final CompositeSubscription subscription = new CompositeSubscription();
        return new CompositeSubscription(
                viewModel.timelineAccessEnabledObservable()
                        .doOnNext(RxView.enabled(timelineAccessContainer))
                        .subscribe(RxView.enabled(timelineAccess)),
                viewModel.timelineAccessCheckedObservable().subscribe(RxCompoundButton.checked(timelineAccess)),
                RxView.clicks(timelineAccessContainer).subscribe(RxCompoundButton.toggle(timelineAccess)),
                RxCompoundButton.checkedChanges(timelineAccess)
                        .skip(1)
                        .subscribe(checked -> subscription.add(viewModel.setTimelineAccessChecked(checked))),
                subscription);
    }

    private Subscription bindToAdmin() {
        // Same wiring as bindToTimelineAccess, using the admin checkbox, its container and
        // setAdminChecked.
        final CompositeSubscription subscription = new CompositeSubscription();
        return new CompositeSubscription(
                viewModel.adminEnabledObservable()
                        .doOnNext(RxView.enabled(adminContainer))
                        .subscribe(RxView.enabled(admin)),
                viewModel.adminCheckedObservable().subscribe(RxCompoundButton.checked(admin)),
                RxView.clicks(adminContainer).subscribe(RxCompoundButton.toggle(admin)),
                RxCompoundButton.checkedChanges(admin)
                        .skip(1)
                        .subscribe(checked -> subscription.add(viewModel.setAdminChecked(checked))),
                subscription);
    }
}
