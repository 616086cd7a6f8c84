/*
 * A list row for one person in the invite flow, showing a name, an avatar and two checkboxes, one
 * for timeline access and one for admin rights. onBind only stores the row's view model.
 * onSubscribe, which must come after it, connects the view model's streams to the widgets and the
 * widget events back to the view model, and onUnsubscribe disconnects them. Both checkboxes follow
 * the same pattern: the model sets their enabled and checked state, a click on the surrounding
 * container toggles the box, and changes are pushed back to the model.
 */
package com.renlabex.families.android.view.invite.someone;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxCompoundButton;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerHolder;
import com.renlabex.families.android.viewmodel.invite.InviteSomeoneChildViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public final class InviteSomeoneChildViewHolder extends RxRecyclerHolder<InviteSomeoneChildViewModel> {

    // Public Static Constructor

    public static InviteSomeoneChildViewHolder newInstance(@NonNull LayoutInflater layoutInflater,
                                                           @NonNull ViewGroup viewGroup) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = layoutInflater.inflate(R.layout.invite_child, viewGroup, false);
        return new InviteSomeoneChildViewHolder(view);
    }

    // RxRecyclerHolder

    @Override public void onBind(@NonNull InviteSomeoneChildViewModel viewModel) {
        // Nothing is subscribed here, so a recycled holder keeps its old contents until
        // onSubscribe runs.
        this.viewModel = viewModel;
    }

    @Override public void onSubscribe() {
        // Releasing the old composite first keeps a recycled holder from receiving updates from
        // its previous view model's streams while it shows another one.
        RxUtils.unsubscribeIfNonNull(subscription);
        subscription = new CompositeSubscription(bindToStatic(), bindToTimelineAccess(), bindToAdmin());
    }

    @Override public void onUnsubscribe() {
        RxUtils.unsubscribeIfNonNull(subscription);
    }

    // Private

    private InviteSomeoneChildViewHolder(@NonNull View view) {
        super(view);
    }

    /**
     * Package-visible, like the other bound fields, so the binding class can assign it.
     */
    @SuppressWarnings("NullableProblems")
    @BindView(R.id.image)
    CircleImageView image;

    @SuppressWarnings("NullableProblems")
    @BindView(R.id.name)
    TextView name;

    @SuppressWarnings("NullableProblems")
    @BindView(R.id.timeline_access)
    CheckBox timelineAccess;

    @SuppressWarnings("NullableProblems")
    @BindView(R.id.timeline_access_container)
    View timelineAccessContainer;

    @SuppressWarnings("NullableProblems")
    @BindView(R.id.admin)
    CheckBox admin;

    @SuppressWarnings("NullableProblems")
    @BindView(R.id.admin_container)
    View adminContainer;

    /**
     * Null until onBind; every bind method dereferences it, so onSubscribe before onBind throws a
     * NullPointerException.
     */
    private InviteSomeoneChildViewModel viewModel;

    private Subscription subscription;

    @NonNull private Subscription bindToStatic() {
        // Each URL that arrives starts a new load into the same image view; the placeholder color
        // shows until the load finishes, dontAnimate skips the transition, and ALL caches both the
        // source and the transformed image on disk.
        return new CompositeSubscription(

                viewModel.nameObservable()
                         .subscribe(RxTextView.text(name)),

                viewModel.avatarUrlObservable()
                         .subscribe(url -> Glide.with(getContext())
                                                .load(url)
                                                .dontAnimate()
                                                .centerCrop()
                                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                .placeholder(R.color.media_placeholder)
                                                .into(image))
        );
    }

    @NonNull private Subscription bindToTimelineAccess() {
        // The enabled value goes to both the container and the checkbox, so a disabled container
        // stops passing clicks to the toggle. The checked stream is subscribed before
        // checkedChanges, so if it emits at once, the box already holds the model value when
        // checkedChanges reports its starting state, and skip(1) drops that report; every later
        // change, whether from a tap, a container click or the model, reaches
        // setTimelineAccessChecked.
        return new CompositeSubscription(

                viewModel.timelineAccessEnabledObservable()
                         .doOnNext(RxView.enabled(timelineAccessContainer))
                         .subscribe(RxView.enabled(timelineAccess)),

                viewModel.timelineAccessCheckedObservable()
                         .subscribe(RxCompoundButton.checked(timelineAccess)),

                RxView.clicks(timelineAccessContainer)
                        .subscribe(RxCompoundButton.toggle(timelineAccess)),

                RxCompoundButton.checkedChanges(timelineAccess)
                        .skip(1)
                        .subscribe(viewModel::setTimelineAccessChecked)

        );
    }

    @NonNull private Subscription bindToAdmin() {
        // Same arrangement as bindToTimelineAccess, applied to the admin checkbox and its
        // container.
        return new CompositeSubscription(

                viewModel.adminEnabledObservable()
                         .doOnNext(RxView.enabled(adminContainer))
                         .subscribe(RxView.enabled(admin)),

                viewModel.adminCheckedObservable()
                         .subscribe(RxCompoundButton.checked(admin)),

                RxView.clicks(adminContainer)
                        .subscribe(RxCompoundButton.toggle(admin)),

                RxCompoundButton.checkedChanges(admin)
                        .skip(1)
                        .subscribe(viewModel::setAdminChecked)

        );
    }
}
