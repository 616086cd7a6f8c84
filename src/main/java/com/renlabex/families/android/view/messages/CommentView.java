/*
 * Renders one comment row from a CommentViewModel. setViewModel pushes the model into a
 * BehaviorSubject, and onAttachedToWindow subscribes one stream per visual aspect: avatar, author,
 * text, date, media, audio responses, alpha, focus flash, error and enabled state, plus the short
 * and long clicks. The model-driven streams use switchMap, so setting a new model drops the
 * previous model's observables. Every stream is bound to the view's attachment and ends on detach.
 * Because the subject replays its latest value, a model set before attachment, or kept across a
 * detach and reattach, is rendered again when the subscriptions are made.
 */
package com.renlabex.families.android.view.messages;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatFrameLayout;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.Sequence;
import com.renlabex.families.android.utility.ViewUtils;
import com.renlabex.families.android.view.common.media.AudioResponseView;
import com.renlabex.families.android.viewmodel.messages.CommentViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import java.util.LinkedList;
import java.util.List;

import rx.subjects.BehaviorSubject;

public final class CommentView extends AppCompatFrameLayout {

    @BindView(R.id.avatar) ImageView avatar;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.message) TextView message;
    @BindView(R.id.media) CommentMediaPreview media;
    @BindView(R.id.date) TextView date;
    @BindView(R.id.error) View error;
    @BindView(R.id.text_content_container) View textContentContainer;
    @BindColor(R.color.focus_indicator_normal) int focusIndicatorNormalColor;
    @BindColor(R.color.focus_indicator_error) int focusIndicatorErrorColor;
    @BindView(R.id.audio_view) ViewGroup audioViewsContainer;
    @BindDrawable(R.drawable.post_comments_background) Drawable textContentBackground;

    /**
     * Holds the current view model and replays the latest one to each subscription made in
     * onAttachedToWindow, so setViewModel may be called before the view is attached.
     */
    private final BehaviorSubject<CommentViewModel> viewModelSubject;
    /**
     * Kept for the whole life of the view and passed, together with audioViewsContainer, to
     * ViewUtils.prepareForScrappableCount on every audio update.
     */
    private final List<AudioResponseView> audioResponseViewScrapHeap = new LinkedList<>();
    /**
     * Views whose alpha follows alphaObservable. The root view is not among them, so this fade is
     * separate from the focus animation, which changes the root's own alpha.
     */
    private final Sequence<View> alphaGroup;

    public CommentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        viewModelSubject = BehaviorSubject.create();
        // Inflation must come before ButterKnife.bind, which looks the bound views up among the
        // inflated children. bind must come before alphaGroup is built, or the group would hold
        // nulls.
        LayoutInflater.from(context).inflate(R.layout.channel_comment_contents, this, true);
        ButterKnife.bind(this);
        alphaGroup = Sequence.of(avatar, title, message, media, date);
    }

    public void setViewModel(CommentViewModel viewModel) {
        viewModelSubject.onNext(viewModel);
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The avatar is center-cropped and then circle-cropped. A placeholder shows until the load
        // finishes, and the image cross-fades in when it does.
        viewModelSubject
            .switchMap(CommentViewModel::imageUrlObservable)
            .compose(RxLifecycleAndroid.bindView(this))
            .subscribe(url -> Glide.with(getContext())
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .transform(new CenterCrop(), new CircleCrop())
                .placeholder(R.drawable.circle_media_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(avatar)
            );

        viewModelSubject
            .switchMap(CommentViewModel::authorObservable)
            .compose(RxLifecycleAndroid.bindView(this))
            .subscribe(author -> {
                title.setText(author);
                title.requestLayout();
            });

        // Empty text (null or length 0) hides the message and clears the container background. The
        // visibility and background steps run before the text itself is set.
        viewModelSubject
            .switchMap(CommentViewModel::messageObservable)
            .compose(RxLifecycleAndroid.bindView(this))
            .doOnNext(text -> message.setVisibility(TextUtils.isEmpty(text)
                                                        ? GONE
                                                        : VISIBLE))
            .doOnNext(text -> {
                Drawable background = TextUtils.isEmpty(text) ? null : textContentBackground;
                textContentContainer.setBackground(background);
            })
            .subscribe(text -> {
                message.setText(text);
                message.requestLayout();
            });

        viewModelSubject
            .switchMap(CommentViewModel::dateObservable)
            .compose(RxLifecycleAndroid.bindView(this))
            .subscribe(RxTextView.text(date));

        // distinctUntilChanged skips repeated values, so maxLines is only reset when the flag
        // changes. True caps the message at 3 lines; false removes the cap.
        viewModelSubject
            .switchMap(CommentViewModel::limitLineCountObservable)
            .distinctUntilChanged()
            .compose(RxLifecycleAndroid.bindView(this))
            .subscribe(limit -> message.setMaxLines(limit ? 3 : Integer.MAX_VALUE));

        // Uses map rather than switchMap: the media preview receives a plain value each time a
        // model is set, including when the same model is set again.
        viewModelSubject
            .map(CommentViewModel::listMediaViewModel)
            .compose(RxLifecycleAndroid.bindView(this))
            .subscribe(media::setViewModel);

        // Disabling also clears clickable and long-clickable. Enabling only sets the enabled flag
        // and leaves those two flags as they are.
        viewModelSubject
            .switchMap(CommentViewModel::mediaEnabledObservable)
            .compose(RxLifecycleAndroid.bindView(this))
            .subscribe(enabled -> {
                media.setEnabled(enabled);
                if (!enabled) {
                    media.setClickable(false);
                    media.setLongClickable(false);
                }
            });

        // Each click resolves to the current model. take(1) on the subject yields the model at
        // once if one was set, otherwise it waits for the first one; switchMap drops that wait if
        // another click arrives.
        RxView.clicks(this)
            .switchMap(click -> viewModelSubject.take(1))
            .compose(RxLifecycleAndroid.bindView(this))
            .subscribe(CommentViewModel::shortPress);

        RxView.longClicks(this)
            .switchMap(click -> viewModelSubject.take(1))
            .compose(RxLifecycleAndroid.bindView(this))
            .subscribe(CommentViewModel::longPress);

        // Same rule as the media stream: when disabled, the click flags are cleared before
        // RxView.enabled applies the value to the root.
        viewModelSubject
            .switchMap(CommentViewModel::commentEnabledObservable)
            .compose(RxLifecycleAndroid.bindView(this))
            .doOnNext(enabled -> {
                if (!enabled) {
                    setClickable(false);
                    setLongClickable(false);
                }
            })
            .subscribe(RxView.enabled(this));

        viewModelSubject
            .switchMap(CommentViewModel::alphaObservable)
            .compose(RxLifecycleAndroid.bindView(this))
            .subscribe(alpha -> alphaGroup.each(view -> view.setAlpha(alpha)));

        // startWith(false) makes each newly set model first reset the root to full opacity. Each
        // indicateFocus emission then drops the root to 0.4 and, after a 1000 ms delay, fades it
        // back to 1 over 300 ms.
        viewModelSubject
            .switchMap(viewModel -> viewModel.indicateFocusObservable()
                .map(ignore -> true)
                .startWith(false))
            .compose(RxLifecycleAndroid.bindView(this))
            .subscribe(indicateFocus -> {
                // Cancelling first stops an earlier fade from finishing on top of the new state.
                // For example, a second focus signal during the delay restarts the full 1300 ms
                // sequence.
                animate().cancel();
                if (indicateFocus) {
                    setAlpha(0.4f);
                    animate().alpha(1f)
                            .setDuration(300)
                            .setStartDelay(1000)
                            .start();
                } else {
                    setAlpha(1f);
                }
            });

        viewModelSubject
            .switchMap(CommentViewModel::showErrorObservable)
            .compose(RxLifecycleAndroid.bindView(this))
            .subscribe(RxView.visibility(error));

        viewModelSubject
            .switchMap(CommentViewModel::audioResponseViewModelsObservable)
            .compose(RxLifecycleAndroid.bindView(this))
            .subscribe(audioViewModelChunks -> {
                // The loop relies on the container then holding at least size children, each an
                // AudioResponseView. Child i receives chunk i, so child order follows list order.
                ViewUtils.prepareForScrappableCount(audioViewModelChunks.size(), audioViewsContainer, audioResponseViewScrapHeap, R.layout.audio_response_view);
                for (int i = 0; i < audioViewModelChunks.size(); i++) {
                    AudioResponseView view = (AudioResponseView) audioViewsContainer.getChildAt(i);
                    view.setViewModel(audioViewModelChunks.get(i));
                }
            });

    }

}
