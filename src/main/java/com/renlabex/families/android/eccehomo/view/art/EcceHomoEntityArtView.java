/*
 * Shows an artwork entity's SVG file as an ImageView, painting every element in a single color,
 * and keeps its alpha and color in step with a view model's selection suggestions. A provided
 * view-model observable goes into a subject, and switchMap flattens it, so a newer provider
 * replaces the older one. On attach, two subscriptions each combine the selected entity with a
 * suggested alpha or color. When the selected entity equals this view's entity, the suggestion is
 * used; otherwise the entity's own value is used. Both subscriptions are bound to the view's
 * detaches. setEntity accepts only an ArtworkEntity.
 */
package com.renlabex.families.android.eccehomo.view.art;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.pixplicity.sharp.OnSvgElementListener;
import com.pixplicity.sharp.Sharp;
import com.renlabex.families.android.eccehomo.model.entity.ArtworkEntity;
import com.renlabex.families.android.eccehomo.model.entity.Entity;
import com.renlabex.families.android.eccehomo.model.entity.TextEntity;
import com.renlabex.families.android.eccehomo.view.entity.EcceHomoEntityView;
import com.renlabex.families.android.eccehomo.viewmodel.EcceHomoViewModel;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.rx.RxViewUtils;
import com.trello.rxlifecycle.RxLifecycle;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class EcceHomoEntityArtView extends ImageView
    implements EcceHomoEntityView.EntityChild, EcceHomoViewModel.Subscriber {

  /**
   * A BehaviorSubject replays the latest provided observable to a subscriber that arrives later,
   * so the view model may be provided before or after the view is attached.
   */
  private final BehaviorSubject<Observable<EcceHomoViewModel>>
      ecceHomoViewModelObservableSubject =
      BehaviorSubject.create();
  /**
   * switchMap drops the previously provided observable as soon as a new one arrives, so only the
   * most recent view model drives alpha and color.
   */
  private final Observable<EcceHomoViewModel> ecceHomoObservable =
      ecceHomoViewModelObservableSubject.switchMap(x -> x);

  /**
   * Stays empty until setEntity runs; while it is empty, the bindings fall back to alpha 1f and
   * skip recoloring.
   */
  private Optional<Entity> entity = Optional.empty();

  public EcceHomoEntityArtView(Context context, AttributeSet attributeSet, int defStyleAttr) {
    super(context, attributeSet, defStyleAttr);
    // MATRIX draws the drawable through the image matrix instead of fitting it to the view's
    // bounds.
    setScaleType(ScaleType.MATRIX);
  }

  public EcceHomoEntityArtView(Context context, AttributeSet attributeSet) {
    this(context, attributeSet, 0);
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    // The bindings are created on every attach, and each one is bound to detaches, so a detach
    // ends the set made at the previous attach.
    bindToEcceHomo();
  }

  @Override
  public void onEcceHomoViewModelProvided(Observable<EcceHomoViewModel> ecceHomoObservable) {
    ecceHomoViewModelObservableSubject.onNext(ecceHomoObservable);
  }

  @Override public void setEntity(Entity entity) {
    this.entity = Optional.of(entity);

    // The entity is stored before this check, and any non-artwork entity makes the call throw.
    if (!(entity instanceof ArtworkEntity)) {
      throw new IllegalArgumentException("entity == " + entity);
    }

    setEntity(((ArtworkEntity) entity));
  }

  private void setEntity(ArtworkEntity entity) {
    // Color is applied by reloading the SVG, and alpha is applied to the whole view.
    setArt(entity.uri, entity.getColor());
    setAlpha(entity.getAlpha());
  }

  private void setArt(final Uri uri, final int color) {
    // Only the URI's path is used, read as a local file.
    Sharp sharpDrawable = Sharp.loadFile(new File(uri.getPath()));
    sharpDrawable.setOnElementListener(new OnSvgElementListener() {
      @Override
      public void onSvgStart(Canvas c, RectF bounds) {
      }
      @Override
      public <T> T onSvgElement(String id, T element, RectF elementBounds, Canvas c, RectF boundsScaled, Paint paint) {
        // Every element drawn with a paint takes the one color, which turns the artwork into a
        // single-color silhouette; elements without a paint are left as they are.
        if (paint != null) paint.setColor(color);
        return element;
      }
      @Override
      public <T> void onSvgElementDrawn(String id, T element, Canvas c, Paint boundsScaled) {
      }
      @Override
      public void onSvgEnd(Canvas c, RectF bounds) {
      }
    });
    Drawable drawable = sharpDrawable.getDrawable(this);
    setImageDrawable(drawable);
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // AtomicInteger is a mutable holder that the lambda below can write to, since a lambda cannot
    // reassign a local variable.
    AtomicInteger fixedWidthMeasureSpec = new AtomicInteger(widthMeasureSpec);
    entity.ifPresent(
        e -> {
          if (e instanceof TextEntity) {
            final TextEntity textEntity = (TextEntity) e;
            // For a TextEntity, the width is forced to exactly its width truncated to int, so
            // 120.7 becomes an EXACTLY spec of 120 px; the height spec passes through unchanged.
            fixedWidthMeasureSpec.set(
                MeasureSpec.makeMeasureSpec(
                    (int) textEntity.getWidth(),
                    MeasureSpec.EXACTLY
                )
            );
          }
        }
    );
    super.onMeasure(fixedWidthMeasureSpec.get(), heightMeasureSpec);
  }

  private void bindToEcceHomo() {
    bindToAlphaChanges();
    bindToColorChanges();
  }

  /**
   * combineLatest emits only after both the selection and the suggested alpha have emitted once.
   * For example, if this entity is selected and 0.5 is suggested, the alpha is 0.5; if another
   * entity is selected or the suggestion is null, the entity's own alpha is used; with no entity
   * set, the alpha is 1f.
   */
  private void bindToAlphaChanges() {
    ecceHomoObservable.switchMap(
        ecceHomo ->
            Observable.combineLatest(
                ecceHomo.selectedEntityObservable(),
                ecceHomo.suggestedSelectedEntityAlphaObservable(),
                Tuple::create
            )
    ).map(
        x ->
            entity.map(
                entity ->
                    (x.first != null &&
                        x.first.equals(entity) &&
                        x.second != null) ?
                        x.second :
                        entity.getAlpha()
            ).orElse(1f)
    ).compose(
        RxLifecycle.bind(
            RxViewUtils.unsafeDetaches(this)
        )
    ).subscribe(alpha -> setAlpha(alpha));
  }

  /**
   * Follows the same selection rule as the alpha binding, but each emission reloads and repaints
   * the SVG file through setArt. With no entity, the mapped default 0 is never applied, because
   * ifPresent skips the call.
   */
  private void bindToColorChanges() {
    ecceHomoObservable.switchMap(
        ecceHomo ->
            Observable.combineLatest(
                ecceHomo.selectedEntityObservable(),
                ecceHomo.suggestedSelectedEntityColorObservable(),
                Tuple::create
            )
    ).map(
        x ->
            entity.map(
                entity ->
                    (x.first != null &&
                        x.first.equals(entity) &&
                        x.second != null) ?
                        x.second :
                        entity.getColor()
            ).orElse(0)
    ).compose(
        RxLifecycle.bind(
            RxViewUtils.unsafeDetaches(this)
        )
    ).subscribe(
        color ->
            entity.ifPresent(
                e -> setArt(((ArtworkEntity) e).uri, color)
            )
    );
  }
}
