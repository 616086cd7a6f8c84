/*
 * Recycler holder for a single-choice preference row. The factory inflates the row layout without
 * attaching it to the parent. onBind passes each view model to the contained preference view,
 * which builds its spinner from it while attached. A reused holder just pushes the next model,
 * which replaces the spinner's adapter.
 */
package com.renlabex.families.android.view.notification;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.recycler.BaseRecyclerHolder;
import com.renlabex.families.android.viewmodel.notification.SingleSelectPreferenceViewModel;

final class SingleSelectPreferenceViewHolder
        extends BaseRecyclerHolder<SingleSelectPreferenceViewModel> {

    @BindView(R.id.single_select_preference) SingleSelectPreferenceView preferenceView;

    static SingleSelectPreferenceViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
        return new SingleSelectPreferenceViewHolder(inflater.inflate(R.layout.single_select_preference_view, parent, false));
    }

    private SingleSelectPreferenceViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBind(@NonNull SingleSelectPreferenceViewModel viewModel) {
        preferenceView.setViewModel(viewModel);
    }
}
