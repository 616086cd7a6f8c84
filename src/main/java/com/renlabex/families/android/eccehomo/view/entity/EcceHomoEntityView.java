/*
 * Wraps one entity in a frame and keeps the entity model and the view in step. Rotation goes both
 * to the model and to this view's rotation, while scale and translation change only the model and
 * request a new layout. It flattens provided view-model streams into one and passes that stream to
 * its EntityChild. On attach it watches the selected entity id to fade selectedEntityAlpha up or
 * down. A click selects the entity, or edits it when it is already selected and is a TextEntity.
 */
package com.renlabex.families.android.eccehomo.view.entity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlabex.families.android.R;
import com.renlabex.families.android.eccehomo.model.entity.Entity;
import com.renlabex.families.android.eccehomo.model.entity.TextEntity;
import com.renlabex.families.android.eccehomo.viewmodel.EcceHomoViewModel;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.rx.RxViewUtils;
import com.trello.rxlifecycle.RxLifecycle;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class EcceHomoEntityView
        extends FrameLayout
        implements EcceHomoViewModel.Subscriber {

    private final BehaviorSubject<Observable<EcceHomoViewModel>> viewModelObservableSubject =
            BehaviorSubject.create();
    private final Observable<EcceHomoViewModel> viewModelObservable =
            viewModelObservableSubject.switchMap(it -> it);

    private Optional<EcceHomoViewModel> viewModel = Optional.empty();
    private Optional<Entity> entity = Optional.empty();
    private Optional<ObjectAnimator> selectedEntityAlphaAnimator = Optional.empty();

    /**
     * ObjectAnimator reads and writes this through its getter and setter under the property name
     * selectedEntityAlpha, so renaming those methods breaks the fade.
     */
    private float selectedEntityAlpha;
    private boolean selectedEntity;
    /**
     * Set true when a selected id matching this entity passes through bindToEcceHomo and false
     * when the id is null; decides whether selecting fades the alpha in or jumps straight to 1.
     */
    private boolean animatedSelectedEntityEntrance;

    @BindView(R.id.view) EntityChild view;

    public EcceHomoEntityView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EcceHomoEntityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, which fills view; the child then shares this view's
        // flattened view-model stream.
        view.onEcceHomoViewModelProvided(viewModelObservable);
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        bindToEcceHomo();
    }

    @Override public void onEcceHomoViewModelProvided(final Observable<EcceHomoViewModel> stateObservable) {
        viewModelObservableSubject.onNext(stateObservable);
    }

    public void setSelectedEntityAlpha(float alpha) {
        selectedEntityAlpha = alpha;
        // Invalidates the parent rather than this view, so the parent redraws with the new value;
        // nothing is redrawn while there is no parent.
        final View parent = (View) getParent();
        if (parent != null) {
            parent.invalidate();
        }
    }

    public float getSelectedEntityAlpha() {
        return selectedEntityAlpha;
    }

    public void setSelectedEntity(boolean selectedEntity) {
        this.selectedEntity = selectedEntity;
        // Cancels any running fade first so two fades do not fight. A new fade starts from the
        // current alpha, so reversing halfway still takes the full 200 ms from there.
        selectedEntityAlphaAnimator.ifPresent(ObjectAnimator::cancel);
        if (selectedEntity) {
            if (animatedSelectedEntityEntrance) {
                final ObjectAnimator animator = ObjectAnimator.ofFloat(this, "selectedEntityAlpha",
                        new float[] { getSelectedEntityAlpha(), 1f });
                animator.setDuration(200);
                animator.setInterpolator(new LinearInterpolator());
                animator.start();
                selectedEntityAlphaAnimator = Optional.of(animator);
            } else {
                setSelectedEntityAlpha(1f);
            }
        } else {
            final ObjectAnimator animator = ObjectAnimator.ofFloat(this, "selectedEntityAlpha",
                    new float[] { getSelectedEntityAlpha(), 0f });
            animator.setDuration(200);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
            selectedEntityAlphaAnimator = Optional.of(animator);
        }
    }

    public boolean isSelectedEntity() {
        return selectedEntity;
    }

    public void rotateEntityBy(float angleInDegrees) {
        entity.ifPresent(it -> {
            final float newVal = it.getRotation() + angleInDegrees;
            it.setRotation(newVal);
            // Reads the rotation back from the entity so the view shows whatever the model stored;
            // no wrapping is done here, so 350 plus 15 gives 365.
            setRotation(it.getRotation());
        });
    }

    public void rotateEntityTo(float angleInDegrees) {
        entity.ifPresent(it -> {
            it.setRotation(angleInDegrees);
            setRotation(it.getRotation());
        });
    }

    public void scaleEntityBy(float scaleFactor) {
        entity.ifPresent(it -> {
            final float newVal = it.getScale() * scaleFactor;
            it.setScale(newVal);
            // Only rotation is set on this view directly, so scale and position changes need a new
            // layout to show.
            requestLayout();
        });
    }

    /**
     * Arguments are fractions of the parent layout's size, as computed in onScroll, added to the
     * entity's x and y.
     */
    public void translateEntityBy(float xFraction, float yFraction) {
        entity.ifPresent(it -> {
            it.setX(it.getX() + xFraction);
            it.setY(it.getY() + yFraction);
            requestLayout();
        });
    }

    public void setEntity(final Entity entity) {
        this.entity = Optional.of(entity);
        // Needs view to be bound already, so onFinishInflate must have run.
        view.setEntity(entity);
        setRotation(entity.getRotation());
        requestLayout();
    }

    private void bindToEcceHomo() {
        // Each attach starts a new chain that ends on detach. The filter drops ids until an entity
        // is set, and distinctUntilChanged means setSelectedEntity runs only when this view's
        // selected flag actually flips.
        viewModelObservable
                .doOnNext(it -> viewModel = Optional.of(it))
                .switchMap(EcceHomoViewModel::selectedEntityIdObservable)
                .doOnNext(selectedId -> {
                    if (selectedId == null) {
                        // nothing is selected
                        animatedSelectedEntityEntrance = false;
                    } else {
                        entity.ifPresent(it -> {
                            if (selectedId.equals(it.getId())) {
                                animatedSelectedEntityEntrance = true;
                            }
                        });
                    }
                })
                .filter(it -> entity.isPresent())
                .map(selectedId -> entity.map(it -> it.getId().equals(selectedId)).orElse(false))
                .distinctUntilChanged()
                .compose(RxLifecycle.bind(RxViewUtils.unsafeDetaches(this)))
                .subscribe(this::setSelectedEntity);
    }

    public void onClick() {
        viewModel.ifPresent(model -> {
            entity.ifPresent(entity -> {
                // A selected entity that is not a TextEntity ignores the click.
                if (isSelectedEntity()) {
                    if (entity instanceof TextEntity) {
                        model.editTextEntity((TextEntity) entity);
                    }
                } else {
                    model.selectEntity(entity);
                }
            });
        });
    }

    public interface EntityChild extends EcceHomoViewModel.Subscriber  {

        void setEntity(final Entity entity);

    }

}
