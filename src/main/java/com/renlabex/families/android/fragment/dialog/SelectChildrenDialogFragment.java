/*
 * Shows a dialog listing a family's children as selectable rows and reports the selection back to
 * the target fragment as JSON. One factory builds a mutating session with no child lists. The
 * other serializes the candidate and preselected children into the arguments and turns the
 * mutating flag off. When the view is created, a SelectChildren view model is built from the
 * arguments and saved state, kept in a field for onSaveInstanceState, used to inflate the rows and
 * observed for selection changes. onCreate supplies a default title only when the caller has set
 * none.
 */
package com.renlabex.families.android.fragment.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.BaseDialogFragment;
import com.renlabex.families.android.model.entity.Child;
import com.renlabex.families.android.utility.JsonUtils;
import com.renlabex.families.android.view.select.SelectChildRow;
import com.renlabex.families.android.viewmodel.SelectChildren;

import java.util.Collection;
import java.util.List;

import rx.Observable;
import rx.Single;
import rx.functions.Action1;

public final class SelectChildrenDialogFragment extends BaseDialogFragment {

    /**
     * Intent extra key under which each selection change is sent to the target fragment, holding
     * the selected children as JSON.
     */
    public static final String RESULT_SELECTED_CHILDREN = "selectedChildren";

    @BindView(R.id.title)
    TextView titleView;

    @BindView(R.id.child_container)
    ViewGroup childContainer;

    /**
     * Set through setTitle, possibly before the view exists; onCreate fills in the default only if
     * it is still null, and loadView copies it into titleView once the view is bound.
     */
    private String title;
    /**
     * Null until onViewCreated builds it; onSaveInstanceState skips saving while it is null.
     */
    private SelectChildren selectChildren;
    /**
     * Returned by getDialogGravity; defaults to top, horizontally centred.
     */
    private int gravityMask = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
    private boolean dismissOnPause;

    /**
     * Builds a dialog in mutating mode with no child lists in its arguments; in this mode
     * observeSelectChildren sends no result to the target fragment. The chain runs synchronously,
     * and first() returns the one fragment it created.
     */
    public static SelectChildrenDialogFragment newInstance() {
        //@formatter:off
        return Observable.just(new Bundle())
                .doOnNext(args -> args.putBoolean("mutating_session", true))
                .flatMap(args -> Observable.just(new SelectChildrenDialogFragment())
                        .doOnNext(fragment -> fragment.setArguments(args)))
                .toBlocking()
                .first();
        //@formatter:on
    }

    /**
     * Stores both lists as JSON strings in the arguments so they survive fragment recreation.
     * Clears the mutating flag so that selection changes are reported to the target fragment.
     */
    public static SelectChildrenDialogFragment newInstance(List<Child> fromChildren,
            Collection<Child> selectedChildren) {
        //@formatter:off
        return Observable.just(new Bundle())
                .doOnNext(args -> args.putBoolean("mutating_session", false))
                .doOnNext(args -> args.putString("from_children", JsonUtils.toJson(fromChildren)))
                .doOnNext(args -> args.putString("selected_children",
                        JsonUtils.toJson(selectedChildren)))
                .flatMap(args -> Observable.just(new SelectChildrenDialogFragment())
                        .doOnNext(fragment -> fragment.setArguments(args)))
                .toBlocking()
                .first();
        //@formatter:on
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Leaves untouched a title the caller set between construction and onCreate.
        if (title == null) {
            setTitle(getString(R.string.select_children_dialog_default_title));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        //@formatter:off
        Observable.just(outState)
                .filter(args -> selectChildren != null)
                .subscribe(args -> selectChildren.save(args));
        //@formatter:on
    }

    @Override
    public void onPause() {
        super.onPause();

        if (dismissOnPause) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateAndBind(inflater, container, R.layout.dialog_select_children);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //@formatter:off
        Single.just(view)
                .doOnSuccess(loadState(savedInstanceState))
                .doOnSuccess(loadView())
                .subscribe();
        //@formatter:on
    }

    /**
     * Combines two single-value sources, so SelectChildren.with runs once per view creation. The
     * field is assigned before the rows are filled, so later saves use the same instance the rows
     * are given.
     */
    private Action1<View> loadState(Bundle savedInstanceState) {
        //@formatter:off
        return args -> Observable.combineLatest(Observable.just(getArguments()), Observable.just(savedInstanceState), SelectChildren::with)
                .doOnNext(vm -> selectChildren = vm)
                .doOnNext(this::fillSelectableChildren)
                .subscribe(this::observeSelectChildren);
        //@formatter:on
    }

    private Action1<View> loadView() {
        return args -> titleView.setText(title);
    }

    /**
     * Inflates one SelectChildRow per candidate child into childContainer, in list order, and
     * hands each row the view model. Lists of one child or none are filtered out and leave the
     * container empty: three children give three rows, one child gives none.
     */
    private void fillSelectableChildren(SelectChildren selectChildren) {
        selectChildren.fromChildrenObservable()
                .compose(bindToLifecycle())
                .filter(from -> from.size() > 1)
                .flatMapIterable(from -> from)
                .subscribe(child -> {
                    //@formatter:off
                    Observable.just(getContext())
                            .map(LayoutInflater::from)
                            .map(inflater -> inflater.inflate(R.layout.select_child_row, childContainer, false))
                            .cast(SelectChildRow.class)
                            .doOnNext(childContainer::addView)
                            .subscribe(row -> row.setChildAndSelect(child, selectChildren));
                    //@formatter:on
                });
    }

    /**
     * Each selection change passes through unless the view model reports a mutating session. It
     * becomes an Intent carrying the JSON list and goes straight to the target fragment with
     * RESULT_OK, so the target sees every intermediate state and not only the final one. A target
     * fragment must be set before the view is created.
     */
    private void observeSelectChildren(SelectChildren selectChildren) {
        selectChildren.selectedChildrenObservable()
                .compose(bindToLifecycle())
                .filter(selectedChildren -> !selectChildren.isMutatingSession())
                .map(JsonUtils::toJson)
                .flatMap(json -> Observable.just(new Intent()).doOnNext(i -> i.putExtra(RESULT_SELECTED_CHILDREN, json)))
                .subscribe(intent -> {
                    //@formatter:off
                    getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                    //@formatter:on
                });
    }

    @Override
    protected int getDialogGravity() {
        return gravityMask;
    }

    @Override
    protected String getScreenName() {
        return "select_children_dialog";
    }

    /**
     * Only dismisses; each selection was already delivered when it changed.
     */
    @OnClick(R.id.done)
    public void onDoneClicked() {
        dismiss();
    }

    /**
     * Updates the visible title at once when the view is bound; otherwise loadView applies the
     * stored value later.
     */
    public void setTitle(String title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setGravity(int gravityMask) {
        this.gravityMask = gravityMask;
    }

    /**
     * When true, onPause dismisses the dialog, so it closes whenever the host pauses.
     */
    public void setDismissOnPause(boolean dismissOnPause) {
        this.dismissOnPause = dismissOnPause;
    }
}
