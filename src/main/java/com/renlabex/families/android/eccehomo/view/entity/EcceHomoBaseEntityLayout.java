/*
 * Positions entity views in proportion to the layout's size and paints a fading selection
 * highlight behind them. Each child carries a LayoutParams holding its Entity. onMeasure turns the
 * parent width, the entity's control width and scale, and an extra external scale into a child
 * scale. onLayout centers each child at the entity's fractional x and y, and onDraw paints a
 * filled box with a border under every child whose selected-entity alpha is above zero.
 * inflateEntityView gives new children their params and entity, and subclasses add the views it
 * returns; one static Paint is shared by every instance.
 */
package com.renlabex.families.android.eccehomo.view.entity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.ButterKnife;

import com.renlabex.families.android.R;
import com.renlabex.families.android.eccehomo.model.entity.Entity;
import com.renlabex.families.android.eccehomo.model.entity.TextEntity;

abstract class EcceHomoBaseEntityLayout extends ViewGroup {

  /**
   * ButterKnife.bind fills these in the constructor; the two colors are then split into an alpha
   * byte and a 0x00rrggbb remainder.
   */
  @BindDimen(R.dimen.ecce_homo_selected_entity_border_width) float selectedBorderWidth;
  @BindColor(R.color.ecce_homo_selected_entity_border) int selectedBorderColor;
  @BindColor(R.color.ecce_homo_selected_entity_background) int selectedBackgroundColor;

  /**
   * Static, so all instances share it; onDraw sets color and style before every rectangle, and
   * stroke width before each border.
   */
  private static Paint selectedPaint;
  static {
    selectedPaint = new Paint();
    selectedPaint.setAntiAlias(true);
  }
  /**
   * Alpha bytes in 0..255 taken from the bound colors, multiplied by each child's selection alpha
   * at draw time.
   */
  int selectedBorderColorAlphaComponent;
  int selectedBackgroundColorAlphaComponent;

  public EcceHomoBaseEntityLayout(Context context) {
    this(context, null);
  }

  public EcceHomoBaseEntityLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public EcceHomoBaseEntityLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    // Must run before the alpha split below, because it assigns the color and width fields.
    ButterKnife.bind(this);
    // ViewGroup skips onDraw by default; without this the highlight would never be painted.
    setWillNotDraw(false);

    // Example: a color of 0x80FF0000 gives an alpha of 0x80 (128) here and leaves 0x00FF0000 after
    // the mask below; the unsigned shift keeps the result in 0..255.
    selectedBorderColorAlphaComponent = (selectedBorderColor & 0xff000000) >>> 24;
    selectedBackgroundColorAlphaComponent = (selectedBackgroundColor & 0xff000000) >>> 24;
    selectedBorderColor &= 0x00ffffff;
    selectedBackgroundColor &= 0x00ffffff;
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    final float width = (float) MeasureSpec.getSize(widthMeasureSpec);

    final int childCount = getChildCount();
    for (int a = 0; a < childCount; a++) {
      View child = getChildAt(a);
      LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();

      // Example: a 1080 px wide parent, a control width of 360, entity scale 1.5 and external
      // scale 1 give 1080 / 360 * 1.5 * 1 = 4.5.
      float scale =
          width / (float) layoutParams.entity.getControlWidth() * layoutParams.entity.getScale() *
              layoutParams.externalScale;
      // Scale is a view transform, so the measured size stays the child's natural size and the
      // scaling pivots on the child's center by default.
      child.setScaleX(scale);
      child.setScaleY(scale);

      // UNSPECIFIED lets each child take its own natural size whatever the parent's size.
      child.measure(
          MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
          MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
      );
    }
  }

  @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
    final int childCount = getChildCount();
    for (int a = 0; a < childCount; a++) {
      View child = getChildAt(a);
      LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
      Entity entity = layoutParams.entity;

      // Entity x and y are fractions of the right and bottom edges passed in; r = 1000 and x =
      // 0.25 put the center at 250, so a 200 px wide child spans 150 to 350.
      int x = (int) ((float) r * entity.getX());
      int y = (int) ((float) b * entity.getY());
      // Integer halves: a 201 px wide child is laid out 200 px wide.
      int halfWidth = child.getMeasuredWidth() / 2;
      int halfHeight = child.getMeasuredHeight() / 2;

      child.layout(x - halfWidth, y - halfHeight, x + halfWidth, y + halfHeight);
    }
  }

  /**
   * Called when checkLayoutParams rejects params given to addView; the wrapped params hold no
   * entity until setEntity is called.
   */
  @Override protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
    return new LayoutParams(p);
  }

  @Override protected LayoutParams generateDefaultLayoutParams() {
    return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
  }

  @Override protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
    return p instanceof LayoutParams;
  }

  /**
   * Accessibility services see the class name of EcceHomoEntityLayout for this group.
   */
  @Override public CharSequence getAccessibilityClassName() {
    return EcceHomoEntityLayout.class.getName();
  }

  @Override public boolean shouldDelayChildPressedState() {
    return false;
  }

  /**
   * Inflates the text layout for a TextEntity and the art layout for any other entity, without
   * attaching it; the caller must add the returned view.
   */
  protected EcceHomoEntityView inflateEntityView(Entity entity) {
    EcceHomoEntityView entityView;

    if (entity instanceof TextEntity) {
      entityView =
          (EcceHomoEntityView) LayoutInflater.from(getContext())
              .inflate(R.layout.ecce_homo_entity_view_text, this, false);
    } else {
      entityView =
          (EcceHomoEntityView) LayoutInflater.from(getContext())
              .inflate(R.layout.ecce_homo_entity_view_art, this, false);
    }

    // Replaces the params the inflater built with this class's LayoutParams, because onMeasure and
    // onLayout cast to it and read its entity.
    LayoutParams params = (LayoutParams) generateDefaultLayoutParams();
    params.setEntity(entity);
    entityView.setLayoutParams(params);
    entityView.setEntity(entity);

    return entityView;
  }

  /**
   * Runs before the children are drawn, so the highlight sits underneath each entity view.
   */
  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    final int childCount = getChildCount();
    for (int a = 0; a < childCount; a++) {
      View child = getChildAt(a);
      if (!(child instanceof EcceHomoEntityView)) continue;
      if (child.getVisibility() == GONE) continue;

      float alpha = ((EcceHomoEntityView) child).getSelectedEntityAlpha();
      // A zero alpha means no highlight, so nothing is painted for this child.
      if (alpha == 0) continue;

      int left = child.getLeft();
      int top = child.getTop();
      int right = child.getRight();
      int bottom = child.getBottom();

      int centerX = (right + left) / 2;
      int centerY = (bottom + top) / 2;

      float rotation = child.getRotation();
      float scale = child.getScaleX();

      canvas.save();
      {
        // Both transforms pivot on the child's center and repeat the child's own rotation and
        // scale, so a rectangle at the unscaled bounds lines up with the child as seen on screen.
        canvas.rotate(rotation, left + (centerX - left), top + (centerY - top));
        canvas.scale(scale, scale, left + (centerX - left), top + (centerY - top));

        // Example: a stored alpha of 128 and a selection alpha of 0.5 give 64 << 24 = 0x40000000,
        // which the OR below joins to the 0x00rrggbb color.
        int backgroundColor =
            (int) ((float) selectedBackgroundColorAlphaComponent * alpha) << 24;
        int borderColor = (int) ((float) selectedBorderColorAlphaComponent * alpha) << 24;

        selectedPaint.setColor(selectedBackgroundColor | backgroundColor);
        selectedPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(left, top, right, bottom, selectedPaint);

        selectedPaint.setColor(selectedBorderColor | borderColor);
        selectedPaint.setStyle(Paint.Style.STROKE);
        // Divided by the scale so the border is selectedBorderWidth wide on screen after
        // canvas.scale; 3 px at scale 4.5 is drawn as 0.67 and shows as 3.
        selectedPaint.setStrokeWidth(selectedBorderWidth / scale);
        canvas.drawRect(left, top, right, bottom, selectedPaint);
      }
      canvas.restore();
    }
  }

  /**
   * Per-child params holding the entity the view shows and an external scale, default 1, that
   * onMeasure multiplies into the child's scale.
   */
  protected static class LayoutParams extends ViewGroup.LayoutParams {
    private Entity entity;
    private float externalScale = 1;

    public LayoutParams(int width, int height) {
      super(width, height);
    }

    public LayoutParams(ViewGroup.LayoutParams source) {
      super(source);
    }

    protected void setEntity(Entity entity) {
      this.entity = entity;
    }

    protected Entity getEntity() {
      return entity;
    }

    protected float getExternalScale() {
      return externalScale;
    }

    protected void setExternalScale(float externalScale) {
      this.externalScale = externalScale;
    }
  }
}
