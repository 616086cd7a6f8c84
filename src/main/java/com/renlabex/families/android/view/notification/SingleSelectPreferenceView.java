/*
 * Shows a single-choice preference as a spinner and writes the user's pick back to its view model.
 * setViewModel pushes into a behavior relay. On attach, three streams over the relay build a fresh
 * adapter from the model's option titles, move the spinner to the model's selected option, and
 * pass later spinner picks to that model's setSelected. All three end when the view detaches. The
 * spinner is bound in onFinishInflate, before any of them run.
 */
package com.renlabex.families.android.view.notification;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatFrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.widget.RxAdapterView;
import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.R;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.Sequence;
import com.renlabex.families.android.viewmodel.notification.SingleSelectOptionViewModel;
import com.renlabex.families.android.viewmodel.notification.SingleSelectPreferenceViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;

public class SingleSelectPreferenceView extends AppCompatFrameLayout {

    /**
     * Replays the latest model to the streams opened on each attach, so a model set while detached
     * is shown on reattach.
     */
    private final BehaviorRelay<SingleSelectPreferenceViewModel> viewModelRelay;

    @BindView(R.id.spinner) Spinner spinner;

    public SingleSelectPreferenceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleSelectPreferenceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Created here so that setViewModel works before the view is inflated or attached.
        viewModelRelay = BehaviorRelay.create();
    }

    public void setViewModel(@NonNull SingleSelectPreferenceViewModel viewModel) {
        viewModelRelay.call(viewModel);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // A new adapter is built for each model rather than updated, so the option titles come
        // from the model being shown.
        viewModelRelay
                .map((viewModel) -> new SingleSelectPreferenceSpinnerAdapter(getContext(), viewModel))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(spinner::setAdapter);

        // A selection that is not among the options gives index -1 and leaves the spinner alone.
        // Each view model's index is pushed, since its new adapter starts at the first option.
        viewModelRelay
                .map(viewModel -> viewModel.options().indexOf(viewModel.selected()))
                .filter(index -> index >= 0)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(RxAdapterView.selection(spinner));

        // The first itemSelections value is the spinner's position at subscription, not a user
        // pick, so it is skipped. An index outside the options yields no event instead of a null
        // option: with three options, index 3 or -1 maps to Observable.empty and setSelected is
        // not called. switchMap ends the previous model's listener, so picks reach only the newest
        // model.
        viewModelRelay
                .switchMap(viewModel -> RxAdapterView.itemSelections(spinner)
                        .skip(1) // skip initial event on subscription
                        .flatMap(index -> Optional
                                .ofNullable(
                                        index >= 0 && viewModel.options().size() > index ?
                                                viewModel.options().get(index) :
                                                null)
                                .map(Observable::just)
                                .orElse(Observable.empty()))
                        .map(option -> Tuple.create(viewModel, option)))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(tuple -> tuple.first.setSelected(tuple.second));
    }

    /**
     * Shows each option's title in the item layout's text1 and puts the preference title into a
     * separate title view on the closed spinner row.
     */
    private static final class SingleSelectPreferenceSpinnerAdapter extends ArrayAdapter<String> {
        private final String title;

        public SingleSelectPreferenceSpinnerAdapter(@NonNull Context context,
                @NonNull SingleSelectPreferenceViewModel viewModel) {
            // Items are option titles in option order, so a spinner position equals an index into
            // options(), which the selection streams rely on.
            super(context,
                    R.layout.single_preference_spinner_item,
                    android.R.id.text1,
                    Sequence
                            .of(viewModel.options())
                            .<String>map(SingleSelectOptionViewModel::title));
            // getDropDownView is not overridden, so dropdown rows use this layout and get no
            // preference title.
            setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
            title = viewModel.title();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // super.getView fills text1 with the option title. The same item layout must also
            // contain a TextView with id title, or the lookup below fails.
            View view = super.getView(position, convertView, parent);
            ((TextView) view.findViewById(R.id.title)).setText(title);
            return view;
        }
    }
}
