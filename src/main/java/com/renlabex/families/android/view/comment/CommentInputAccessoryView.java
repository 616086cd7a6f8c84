/*
 * Builds a comment input bar as a custom ViewGroup: an optional prompt strip on top, then one row
 * with a left input container, a text container filling the remaining width and a right input
 * container, with a white mask behind that row. One stream of view models, which callers can swap
 * at any time, is split with map so each child receives only its own slice. onMeasure sizes the
 * side containers first and gives the text container what is left, and onLayout stacks the prompt
 * above the bottom-aligned row. The bar's own visibility follows the view model while attached,
 * and it passes itself to each child as the transition delegate.
 */
package com.renlabex.families.android.view.comment;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.utility.DimenUtils;
import com.renlabex.families.android.utility.MathUtils;
import com.renlabex.families.android.viewmodel.comment.CommentInputAccessoryViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;

public final class CommentInputAccessoryView extends ViewGroup implements CommentInputTransitionDelegate {
    /**
     * Holds the latest source stream; as a BehaviorRelay it replays that source to later
     * subscribers, so children wired up in the constructor still receive a source set afterwards.
     */
    private final BehaviorRelay<Observable<CommentInputAccessoryViewModel>> viewModelObservableRelay =
            BehaviorRelay.create();
    /**
     * switchMap drops the previous source whenever a new one is set, so only the most recent
     * stream feeds the children.
     */
    private final Observable<CommentInputAccessoryViewModel> viewModelObservable =
            viewModelObservableRelay.switchMap(observeOn -> observeOn);

    private final int textContainerMarginBottom;
    private final CommentInputPromptContainerView promptContainerView;
    private final View maskView;
    private final CommentInputContainerView leftInputContainerView;
    private final CommentInputContainerView rightInputContainerView;
    private final CommentInputTextContainerView textContainerView;

    public CommentInputAccessoryView(Context context) {
        this(context, null);
    }

    public CommentInputAccessoryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentInputAccessoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setBackgroundColor(Color.WHITE);

        // Margin kept both above and below the text container; it is added twice to the row height
        // in onMeasure and lifts the text container off the bottom in onLayout.
        textContainerMarginBottom = (int) DimenUtils.dpToPx(8);

        promptContainerView = new CommentInputPromptContainerView(context, this,
                viewModelObservable.map(CommentInputAccessoryViewModel::promptContainerViewModel));
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; this view's onMeasure builds every child's
        // specs itself and does not read these params.
        addView(promptContainerView, -1, -2);

        maskView = new View(context);
        maskView.setBackgroundColor(Color.WHITE);
        // Added after the prompt and before the row's views, so in drawing order it covers any
        // part of the prompt inside the row area while staying beneath the row's own views.
        addView(maskView, -1, -2);

        leftInputContainerView = new CommentInputContainerView(context, this,
                viewModelObservable.map(CommentInputAccessoryViewModel::leftInputContainerViewModel));
        addView(leftInputContainerView, -2, -2);

        rightInputContainerView = new CommentInputContainerView(context, this,
                viewModelObservable.map(CommentInputAccessoryViewModel::rightInputContainerViewModel));
        addView(rightInputContainerView, -2, -2);

        textContainerView = new CommentInputTextContainerView(context, this,
                viewModelObservable.map(CommentInputAccessoryViewModel::textContainerViewModel));
        // Width 0 because its real width is computed in onMeasure from whatever the side
        // containers leave.
        addView(textContainerView, 0, -2);
    }

    /**
     * The new stream replaces the previous one at once for all children and for the visibility
     * binding.
     */
    public void setViewModelObservable(Observable<CommentInputAccessoryViewModel> viewModelObservable) {
        viewModelObservableRelay.call(viewModelObservable);
    }

    /**
     * Side containers are measured first because the text container's exact width is the space
     * left between them: a content width of 360 with sides of 48 and 48 gives it 264. The row
     * height is the tallest of the two sides and the text container plus both margins, so sides of
     * 48 and a text height of 40 give max(48, 48, 56) = 56, and a visible prompt of 30 makes the
     * content height 86.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        int atMostWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
        int exactlyWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int atMostHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);

        leftInputContainerView.measure(atMostWidthSpec, atMostHeightSpec);
        rightInputContainerView.measure(atMostWidthSpec, atMostHeightSpec);

        // Only a GONE prompt is skipped; an INVISIBLE one is still measured and still adds its
        // height.
        int x = promptContainerView.getVisibility();
        boolean hasPrompt = x != GONE;
        if (hasPrompt) {
            promptContainerView.measure(exactlyWidthSpec, atMostHeightSpec);
        }

        int textContainerViewWidth = width - (leftInputContainerView.getMeasuredWidth() +
                rightInputContainerView.getMeasuredWidth());
        // x is reused here as the text container's height limit: the available height minus both
        // margins.
        x = height - textContainerMarginBottom * 2;
        int exactlyTextContainerViewWidthSpec = MeasureSpec.makeMeasureSpec(textContainerViewWidth, MeasureSpec.EXACTLY);
        int atMostTextContainerViewHeightSpec = MeasureSpec.makeMeasureSpec(x, MeasureSpec.AT_MOST);
        textContainerView.measure(exactlyTextContainerViewWidthSpec, atMostTextContainerViewHeightSpec);

        int rowHeight = MathUtils.max(
                leftInputContainerView.getMeasuredHeight(),
                rightInputContainerView.getMeasuredHeight(),
                textContainerView.getMeasuredHeight() + textContainerMarginBottom * 2);
        // x now becomes the content height: the row plus the prompt when it is shown.
        x = rowHeight + (hasPrompt ? promptContainerView.getMeasuredHeight() : 0);

        // The mask spans the full width, ignoring padding.
        maskView.measure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(rowHeight, MeasureSpec.EXACTLY));

        // The spec modes are not consulted: the width is always the full spec size, and the height
        // is the content height plus padding.
        setMeasuredDimension(width + getPaddingLeft() + getPaddingRight(),
                x + getPaddingTop() + getPaddingBottom());
    }

    /**
     * The prompt goes at the top; the three row views sit side by side from the left padding, in
     * the order left, text, right, each aligned to the bottom padding edge.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int left = getPaddingLeft();
        final int top = getPaddingTop();
        final int bottom = getMeasuredHeight() - getPaddingBottom();

        boolean hasPrompt = promptContainerView.getVisibility() != GONE;

        if (hasPrompt) {
            promptContainerView.layout(
                    left,
                    top,
                    left + promptContainerView.getMeasuredWidth(),
                    top + promptContainerView.getMeasuredHeight()
            );
        }

        int leftContainerViewMeasuredWidth = leftInputContainerView.getMeasuredWidth();
        int leftContainerViewMeasuredHeight = leftInputContainerView.getMeasuredHeight();

        int rightContainerViewMeasuredWidth = rightInputContainerView.getMeasuredWidth();
        int rightContainerViewMeasuredHeight = rightInputContainerView.getMeasuredHeight();

        int textContainerViewMeasuredWidth = textContainerView.getMeasuredWidth();
        int textContainerViewMeasuredHeight = textContainerView.getMeasuredHeight();

        int maskViewMeasuredWidth = maskView.getMeasuredWidth();
        int maskViewMeasuredHeight = maskView.getMeasuredHeight();

        leftInputContainerView.layout(
                left,
                bottom - leftContainerViewMeasuredHeight,
                left + leftContainerViewMeasuredWidth,
                bottom
        );

        // Raised by one margin so that the margin below it, which rowHeight counts, stays empty.
        int textContainerViewBottom = bottom - textContainerMarginBottom;
        textContainerView.layout(
                left + leftContainerViewMeasuredWidth,
                textContainerViewBottom - textContainerViewMeasuredHeight,
                left + leftContainerViewMeasuredWidth + textContainerViewMeasuredWidth,
                textContainerViewBottom
        );

        rightInputContainerView.layout(
                left + leftContainerViewMeasuredWidth + textContainerViewMeasuredWidth,
                bottom - rightContainerViewMeasuredHeight,
                left + leftContainerViewMeasuredWidth + textContainerViewMeasuredWidth + rightContainerViewMeasuredWidth,
                bottom
        );

        // Starts at x 0 rather than the left padding, so it spans the full width measured for it
        // and exactly the row height above the bottom padding edge.
        maskView.layout(
                0,
                bottom - maskViewMeasuredHeight,
                maskViewMeasuredWidth,
                bottom
        );
    }

    /**
     * Captures the parent's current state so that changes made before the next frame animate
     * together, each taking transitionDuration.
     */
    @Override
    public void beginDelayedTransition() {
        AutoTransition transition = new AutoTransition();
        transition.setOrdering(AutoTransition.ORDERING_TOGETHER);
        transition.setDuration(transitionDuration());
        // Children of any RecyclerView, such as the attachment items, are left out of this
        // transition.
        transition.excludeChildren(RecyclerView.class, true);
        // Runs on the parent so siblings moved by this bar's size change animate too; the cast
        // requires the parent to be a ViewGroup.
        TransitionManager.beginDelayedTransition((ViewGroup) getParent(), transition);
    }

    /**
     * Visibility follows the visible stream of the latest view model; distinctUntilChanged skips
     * repeated values, RxView.visibility hides with GONE, and bindView ends the subscription on
     * detach, so each attach subscribes afresh without stacking.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        viewModelObservable
                .switchMap(CommentInputAccessoryViewModel::visibleObservable)
                .distinctUntilChanged()
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(RxView.visibility(this));
    }

    /**
     * 200 milliseconds, used by the transition built in beginDelayedTransition.
     */
    @Override
    public long transitionDuration() {
        return 200;
    }
}
