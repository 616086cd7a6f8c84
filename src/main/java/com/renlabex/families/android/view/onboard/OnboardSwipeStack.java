/*
 * Keeps at most two card views: the next card below and the top card above. The card list comes
 * from the newest OnboardCardsRecyclerViewModel, and each list it delivers resets the count and
 * rebuilds the stack. The drag path and the model's remove signal both go through throwOutTopCard.
 * Its animation end increments removed, rebuilds the views and notifies the model. The removing
 * flag blocks touches and a second throw while an animation runs.
 */
package com.renlabex.families.android.view.onboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.renlabex.families.android.databinding.OnboardCardBinding;
import com.renlabex.families.android.viewmodel.onboard.OnboardCardViewModel;
import com.renlabex.families.android.viewmodel.onboard.OnboardCardsRecyclerViewModel;
import com.renlabex.families.android.viewmodel.onboard.OnboardViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * Endless stack of the onboarding cards. The top card follows the finger sideways; a drag past a
 * third of the width, or the view model's timer, throws it out and the next card comes up. The
 * removed card goes to the back, so the cards cycle.
 */
public final class OnboardSwipeStack extends FrameLayout implements OnboardViewModel.Subscriber {

    private final BehaviorSubject<Observable<OnboardViewModel>> viewModelObservableSubject =
            BehaviorSubject.create();
    /**
     * The comparison is by reference, so a re-emitted identical model doesn't restart the streams
     * subscribed below.
     */
    private final Observable<OnboardCardsRecyclerViewModel> viewModelObservable =
            viewModelObservableSubject.switchMap(o -> o)
                    .map(OnboardViewModel::cardsRecyclerViewModel)
                    .distinctUntilChanged((model, other) -> model == other);

    /**
     * Set only when this model delivers cards. While null, touches are ignored and layout isn't
     * reported.
     */
    private OnboardCardsRecyclerViewModel viewModel;
    private List<OnboardCardViewModel> cards = Collections.emptyList();
    /**
     * Cards removed so far; the top card is cards[removed % size].
     */
    private int removed;
    /**
     * Null when the list is empty, which disables touch handling and throwing.
     */
    private View topCard;
    /**
     * The x position at ACTION_DOWN, used to compute the drag offset.
     */
    private float downX;
    /**
     * True from the start of a throw until its end action runs.
     */
    private boolean removing;

    public OnboardSwipeStack(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OnboardSwipeStack(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override public void onOnboardViewModelProvided(Observable<OnboardViewModel> viewModelObservable) {
        viewModelObservableSubject.onNext(viewModelObservable);
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // vm is stored inside map, so viewModel changes only when that model actually delivers
        // cards.
        viewModelObservable
                .switchMap(vm -> vm.dataSourceObservable().map(cards -> {
                    viewModel = vm;
                    return cards;
                }))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(cards -> {
                    this.cards = cards;
                    // Reset so a new list starts at its first card.
                    removed = 0;
                    showCards();
                });

        // Each remove signal throws the card to the right. It is ignored while a throw runs or
        // when there is no card.
        viewModelObservable
                .switchMap(OnboardCardsRecyclerViewModel::removeTopCardObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(v -> throwOutTopCard(1));
    }

    /**
     * Reports only layouts that changed size or position, and only once a model has delivered
     * cards.
     */
    @Override protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed && viewModel != null) {
            viewModel.onLayout();
        }
    }

    /**
     * Intercepts every event while a card is shown and no throw runs, so views inside the cards
     * get no touches then.
     */
    @Override public boolean onInterceptTouchEvent(MotionEvent event) {
        return topCard != null && !removing;
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        if (topCard == null || removing || viewModel == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                viewModel.setUserInteraction(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                topCard.setTranslationX(event.getX() - downX);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Example: width 900 gives a threshold of 300. dx −350 throws left, while dx 200
                // springs back to 0.
                float dx = event.getX() - downX;
                if (Math.abs(dx) > getWidth() / 3f) {
                    throwOutTopCard(dx < 0 ? -1 : 1);
                } else {
                    topCard.animate().translationX(0).start();
                }
                // Cleared on up or cancel, whichever way the drag ends.
                viewModel.setUserInteraction(false);
                return true;
        }
        return false;
    }

    /**
     * Puts the next card under the top one and the top card on top.
     */
    private void showCards() {
        // Rebuilds from scratch. With 3 cards and removed 4, the top shows cards[1] and the card
        // beneath shows cards[2].
        removeAllViews();
        topCard = null;
        if (cards.isEmpty()) {
            return;
        }
        // A single card gets no view beneath it. Views added first are drawn below later ones.
        if (cards.size() > 1) {
            addView(inflateCard(cards.get((removed + 1) % cards.size())));
        }
        topCard = inflateCard(cards.get(removed % cards.size()));
        addView(topCard);
    }

    private View inflateCard(OnboardCardViewModel card) {
        OnboardCardBinding binding = OnboardCardBinding.inflate(LayoutInflater.from(getContext()), this, false);
        binding.title.setText(card.title(getContext()));
        binding.message.setText(card.message(getContext()));
        binding.image.setImageResource(card.imageRes());
        return binding.getRoot();
    }

    private void throwOutTopCard(int direction) {
        if (topCard == null || removing) {
            return;
        }
        removing = true;
        // Moves the card 1.5 widths so it ends off screen. max(...,1) keeps the distance nonzero
        // before the first layout.
        topCard.animate()
                .translationX(direction * (float) Math.max(getWidth(), 1) * 1.5f)
                .withEndAction(() -> {
                    // Cleared before showCards so the new top card accepts touches straight away.
                    removing = false;
                    removed += 1;
                    showCards();
                    if (viewModel != null) {
                        viewModel.onCardRemoved();
                    }
                })
                .start();
    }
}
