/*
 * Renders one channel post by feeding a PostViewModel's observables into the views inflated from
 * post_contents. setViewModel pushes the model into a BehaviorSubject, and every binding built in
 * onAttachedToWindow starts from that subject with switchMap, so setting a new model drops the
 * previous model's streams and the latest model reaches any new subscription. Each chain is tied
 * to the view with RxLifecycleAndroid.bindView, so it ends on detach and is built again on the
 * next attach. Taps on four regions become numbered codes passed to the current model's
 * shortPress, document rows go through a scrap list, and at most two comments are shown.
 */
package com.renlabex.families.android.view.messages.channel;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.text.util.LinkifyCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jakewharton.rx.transformer.ReplayingShare;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.ViewUtils;
import com.renlabex.families.android.view.ListMediaView;
import com.renlabex.families.android.view.common.DocumentView;
import com.renlabex.families.android.view.messages.CommentView;
import com.renlabex.families.android.viewmodel.common.DocumentViewModel;
import com.renlabex.families.android.viewmodel.messages.CommentViewModel;
import com.renlabex.families.android.viewmodel.messages.channel.PostViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.LinkedList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

public final class PostView extends LinearLayout {
    @BindView(R.id.post_content) View postContent;

    @BindView(R.id.avatar) CircleImageView avatar;
    @BindView(R.id.author) TextView author;
    @BindView(R.id.date) TextView date;
    @BindView(R.id.announcement) View announcement;

    @BindView(R.id.message) TextView message;
    @BindView(R.id.media) ListMediaView media;
    @BindView(R.id.documents) ViewGroup documents;
    @BindView(R.id.attachments_count) TextView attachmentsCount;
    @BindView(R.id.attachments_icon) View attachmentsIcon;
    @BindView(R.id.comments_count) TextView commentsCount;

    @BindView(R.id.comment_container) View commentContainer;
    @BindView(R.id.comment_0) CommentView comment0;
    @BindView(R.id.comment_1) CommentView comment1;

    @BindView(R.id.respond) View respond;
    @BindView(R.id.post_error) View error;
    @BindView(R.id.chrome_container) View chromeContainer;

    /**
     * A BehaviorSubject keeps the last model, so a model set before attach still reaches the
     * subscriptions made in onAttachedToWindow; until one is set, nothing is emitted.
     */
    private final BehaviorSubject<PostViewModel> viewModelSubject = BehaviorSubject.create();

    /**
     * The same list is passed with the documents container to ViewUtils.prepareForScrappableCount
     * on every documents update, so it lives as long as this view.
     */
    private final List<DocumentView> scrapDocumentViews = new LinkedList<>();

    public PostView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PostView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(VERTICAL);

        // With attachToRoot true, the layout's children become children of this view, and
        // ButterKnife.bind must run after this so its required lookups can find them.
        LayoutInflater.from(context).inflate(R.layout.post_contents, this, true);
        ButterKnife.bind(this);

        // Both comment views start disabled, and nothing in this class enables them again.
        comment0.setEnabled(false);
        comment1.setEnabled(false);
    }

    /**
     * Can be called whether or not the view is attached; only the most recent model is used.
     */
    public void setViewModel(PostViewModel viewModel) {
        viewModelSubject.onNext(viewModel);
    }

    /**
     * Builds every binding again on each attach, because bindView completes each chain when the
     * view detaches.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Glide loads the author image cropped into the circle avatar, with full disk caching, a
        // solid placeholder color while loading and no fade-in.
        viewModelSubject.switchMap(PostViewModel::authorImageUrlObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(s -> Glide.with(getContext())
                        .load(s)
                        .dontAnimate()
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.color.media_placeholder)
                        .into(avatar));

        viewModelSubject.switchMap(PostViewModel::authorNameObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(RxTextView.text(author));

        viewModelSubject.switchMap(PostViewModel::dateObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(RxTextView.text(date));

        viewModelSubject.switchMap(PostViewModel::commentCountObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(RxTextView.text(commentsCount));

        // Pairs each model with its distinct line-limit flag so the next switchMap can pick that
        // model's message; for example, an emission of true after true is dropped and does not
        // restart the message stream.
        viewModelSubject.switchMap(viewModel -> viewModel.limitLineCountObservable()
                        .distinctUntilChanged()
                        .map(v -> Tuple.create(viewModel, v)))
                .switchMap(t -> {
                    // Limited text is shown without links; the limit subscription below clears the
                    // movement method for this case.
                    if (t.second) return t.first.messageObservable();

                    // We only want to do the expensive link generation if the text isn't limited
                    Observable<CharSequence> messageObservable = t.first.messageObservable()
                            .compose(ReplayingShare.instance());

                    // ReplayingShare lets both branches share one upstream subscription: take(1)
                    // shows the plain text at once, then the linkified copy built on the
                    // computation thread replaces it on the main thread.
                    return Observable.merge(messageObservable.take(1), messageObservable
                            .subscribeOn(Schedulers.computation())
                            .map(m -> {
                                SpannableString spannable = new SpannableString(m);
                                // addLinks returns true only when at least one link was added, and
                                // that flag decides the movement method below.
                                boolean hasLinks = LinkifyCompat.addLinks(spannable, Linkify.ALL);

                                return Tuple.create(spannable, hasLinks);
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext(p -> {
                                // The movement method is only set when links were found, and is
                                // cleared otherwise.
                                message.setMovementMethod(
                                        p.second ? LinkMovementMethod.getInstance() : null);
                            })
                            .map(Tuple2::getFirst));
                })
                .compose(RxLifecycleAndroid.bindView(this))
                .doOnNext(text -> message.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE))
                .subscribe(RxTextView.text(message));

        // A true flag caps the message at 6 lines, false removes the cap; clearing the movement
        // method when limited removes one left over from an earlier unlimited, linkified message.
        viewModelSubject.switchMap(PostViewModel::limitLineCountObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .distinctUntilChanged()
                .subscribe(t -> {
                    message.setMaxLines(t ? 6 : Integer.MAX_VALUE);
                    if (t) {
                        message.setMovementMethod(null);
                    }
                });

        // Uses map rather than switchMap: the media view gets the media view model object once for
        // each model set.
        viewModelSubject.map(PostViewModel::listMediaViewModel)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(media::setViewModel);

        // One flag controls both whether the message TextView is enabled and whether media items
        // respond to clicks.
        viewModelSubject.switchMap(PostViewModel::mediaEnabledObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .doOnNext(RxView.enabled(message))
                .subscribe(media::setMediaClickable);

        // combineLatest emits only once both the documents list and the media flag have produced a
        // value, and a change to either one rebinds every document row.
        Observable.combineLatest(viewModelSubject.switchMap(PostViewModel::documentsObservable),
                viewModelSubject.switchMap(PostViewModel::mediaEnabledObservable), Tuple::create)
                .compose(RxLifecycleAndroid.bindView(this))
                .doOnNext(p -> documents.setVisibility(
                        CollectionUtils.size(p.first) > 0 ? VISIBLE : GONE))
                .subscribe(p -> setDocumentViewModels(p.first, p.second));

        // A count of 0 or less hides both the number and the icon; for example, 3 shows "3" next
        // to the icon.
        viewModelSubject.switchMap(PostViewModel::documentsCountObservable)
                .distinctUntilChanged()
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(c -> {
                    if (c > 0) {
                        attachmentsCount.setText(String.valueOf(c));
                        attachmentsCount.setVisibility(VISIBLE);
                        attachmentsIcon.setVisibility(VISIBLE);
                    } else {
                        attachmentsCount.setVisibility(GONE);
                        attachmentsIcon.setVisibility(GONE);
                    }
                });

        viewModelSubject.switchMap(PostViewModel::commentsObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(this::setCommentViewModels);

        viewModelSubject.switchMap(PostViewModel::canRespondObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(RxView.visibility(respond));

        // One flag enables or disables all three tappable regions together.
        viewModelSubject.switchMap(PostViewModel::postRegionsEnabledObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(enabled -> {
                    postContent.setEnabled(enabled);
                    commentContainer.setEnabled(enabled);
                    respond.setEnabled(enabled);

                    // When the regions are enabled, the message TextView is made non-clickable and
                    // non-long-clickable, so it does not take those events itself.
                    if (enabled) {
                        // Disable clickability of entire TextView
                        message.setClickable(false);
                        message.setLongClickable(false);
                    }
                });

        // A single alpha value is applied to the respond button, the comment container and the
        // post content.
        viewModelSubject.switchMap(PostViewModel::alphaObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .doOnNext(respond::setAlpha)
                .doOnNext(commentContainer::setAlpha)
                .subscribe(postContent::setAlpha);

        viewModelSubject.switchMap(PostViewModel::showErrorObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(RxView.visibility(error));

        viewModelSubject.switchMap(PostViewModel::showAnnouncementObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(RxView.visibility(announcement));

        viewModelSubject.switchMap(PostViewModel::showViewAllCommentsObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(RxView.visibility(chromeContainer));

        // Region codes passed to shortPress are 0 for the post content, 1 for comments, 2 for
        // respond and 3 for the error view; take(1) on the subject reads the model that is current
        // when the tap happens.
        Observable.merge(RxView.clicks(postContent).map(v -> 0),
                RxView.clicks(commentContainer).map(v -> 1), RxView.clicks(respond).map(v -> 2),
                RxView.clicks(error).map(v -> 3))
                .switchMap(region -> viewModelSubject.take(1).map(vm -> Tuple.create(vm, region)))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(t -> t.first.shortPress(t.second));
    }

    /**
     * The loop reads child i of documents for each model and casts it to DocumentView, so it
     * relies on the prepare call leaving at least that many common_document views in the
     * container.
     */
    private void setDocumentViewModels(List<DocumentViewModel> documentViewModels,
            boolean mediaEnabled) {

        ViewUtils.prepareForScrappableCount(documentViewModels.size(), documents, scrapDocumentViews,
                R.layout.common_document);

        for (int i = 0; i < documentViewModels.size(); i++) {
            DocumentView documentView = (DocumentView) documents.getChildAt(i);
            documentView.setViewModel(documentViewModels.get(i));
            documentView.setEnabled(mediaEnabled);
        }
    }

    /**
     * Shows no more than the first two comments; for example, a list of 3 shows items 0 and 1 and
     * ignores the third, and the default branch covers every size of 2 or more.
     */
    private void setCommentViewModels(List<CommentViewModel> commentViewModels) {
        int size = CollectionUtils.size(commentViewModels);

        switch (size) {
            case 0:
                comment0.setVisibility(GONE);
                comment1.setVisibility(GONE);
                break;
            case 1:
                comment0.setVisibility(VISIBLE);
                comment1.setVisibility(GONE);

                comment0.setViewModel(commentViewModels.get(0));
                break;
            default:
                comment0.setVisibility(VISIBLE);
                comment1.setVisibility(VISIBLE);

                comment0.setViewModel(commentViewModels.get(0));
                comment1.setViewModel(commentViewModels.get(1));
        }
    }
}
