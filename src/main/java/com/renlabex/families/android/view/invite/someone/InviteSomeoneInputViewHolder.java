/*
 * A list row holding the email and message inputs of the invite flow, with a description above
 * them. onBind stores the view model, and onSubscribe, which must follow it, wires three groups.
 * The inputs take their first values from the model and then report edits back, the inputs and
 * their layouts follow the model's enabled flag, and the description follows the model's text.
 * onUnsubscribe releases the whole group, and a new onSubscribe releases any earlier one first.
 */
package com.renlabex.families.android.view.invite.someone;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.BindViews;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.Sequence;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerHolder;
import com.renlabex.families.android.viewmodel.invite.InviteSomeoneInputViewModel;

import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public final class InviteSomeoneInputViewHolder extends RxRecyclerHolder<InviteSomeoneInputViewModel> {

    // Public Static Constructor

    public static InviteSomeoneInputViewHolder newInstance(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.invite_input, viewGroup, false);
        return new InviteSomeoneInputViewHolder(view);
    }

    // RxRecyclerHolder

    @Override public void onBind(@NonNull InviteSomeoneInputViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override public void onSubscribe() {
        RxUtils.unsubscribeIfNonNull(subscription);
        subscription = new CompositeSubscription(bindToInput(), bindToEnabled(), bindToDescription());
    }

    @Override public void onUnsubscribe() {
        RxUtils.unsubscribeIfNonNull(subscription);
    }

    // Private

    private InviteSomeoneInputViewHolder(@NonNull View view) {
        super(view);
    }

    @SuppressWarnings("NullableProblems")
    @BindView(R.id.description)
    TextView description;

    @SuppressWarnings("NullableProblems")
    @BindView(R.id.email)
    TextView email;

    @SuppressWarnings("NullableProblems")
    @BindView(R.id.message)
    TextView message;

    /**
     * Includes the input layouts as well as the fields, so the enabled flag reaches the
     * surrounding layouts too.
     */
    @SuppressWarnings("NullableProblems")
    @BindViews({R.id.email, R.id.email_input_layout, R.id.message, R.id.message_input_layout})
    List<View> disableable;

    private InviteSomeoneInputViewModel viewModel;

    private Subscription subscription;

    /**
     * take(1) fills each field once, so later model emissions cannot overwrite text while the user
     * types, and skip(1) drops the text that textChanges reports when it subscribes. Example: a
     * stored message Hi appears once; typing ! then sends Hi! to setMessage, and later model
     * values leave the field alone.
     */
    @NonNull private Subscription bindToInput() {
        // We ensure that we get one value, and then detect actual changes.
        return new CompositeSubscription(

                viewModel.emailObservable().take(1)
                         .subscribe(RxTextView.text(email)),

                viewModel.messageObservable().take(1)
                         .subscribe(RxTextView.text(message)),

                RxTextView.textChanges(email).skip(1)
                                  .subscribe(viewModel::setEmail),

                RxTextView.textChanges(message).skip(1)
                                    .subscribe(viewModel::setMessage)
        );
    }

    @NonNull private Subscription bindToEnabled() {
        // Each emitted flag is applied to every view in disableable, so the fields and their
        // layouts switch together.
        return viewModel.enabledObservable()
                        .subscribe(enabled -> Sequence.of(disableable)
                                                      .each(view -> view.setEnabled(enabled)));
    }

    @NonNull private Subscription bindToDescription() {
        return viewModel.descriptionObservable(getContext()).subscribe(RxTextView.text(description));
    }
}
