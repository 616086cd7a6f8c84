/*
 * Recycler row that shows a message and a delete action for the child. The message and label texts
 * come from the view model, and a tap on delete asks the view model to open the delete dialog.
 * onBind only stores the view model, onSubscribe makes the subscriptions and onUnsubscribe ends
 * them, so onBind must run before onSubscribe.
 */
package com.renlabex.families.android.view.profile.children;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerHolder;
import com.renlabex.families.android.viewmodel.settings.children.AddChildDeleteChildViewModel;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

final class AddChildDeleteChildViewHolder extends RxRecyclerHolder<AddChildDeleteChildViewModel> {
    static AddChildDeleteChildViewHolder newInstance(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        return new AddChildDeleteChildViewHolder(inflater.inflate(R.layout.add_child_delete_child, container, false));
    }

    @BindView(R.id.message)
    TextView message;
    @BindView(R.id.delete)
    TextView delete;

    private Subscription subscription;
    private AddChildDeleteChildViewModel viewModel;

    private AddChildDeleteChildViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBind(AddChildDeleteChildViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe() {
        // Ends any earlier subscription first, so a repeated onSubscribe does not leave two sets
        // of bindings writing to the same views.
        RxUtils.unsubscribeIfNonNull(subscription);

        // All three are held in one composite, so a single unsubscribe stops both texts and the
        // click listener together.
        subscription = new CompositeSubscription(
                viewModel.messageObservable(getContext()).subscribe(RxTextView.text(message)),
                viewModel.actionLabelObservable(getContext()).subscribe(RxTextView.text(delete)),
                RxView.clicks(delete).subscribe(v -> viewModel.openDeleteDialog()));
    }

    @Override
    public void onUnsubscribe() {
        RxUtils.unsubscribeIfNonNull(subscription);
    }
}
