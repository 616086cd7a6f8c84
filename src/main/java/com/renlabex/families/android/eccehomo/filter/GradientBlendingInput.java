/*
 * Renders a linear or radial gradient into a 256 by 256 bitmap that serves as a blend input. The
 * constructor parses the colours and stop locations and precomputes the bounds of the square after
 * rotation and scaling. createInputBitmap uses those bounds to place the gradient.
 */
package com.renlabex.families.android.eccehomo.filter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import com.renlabex.families.android.model.editor.Gradient;

final class GradientBlendingInput implements BlendingInput {

  private final RectF rect = new RectF(0.0f, 0.0f, 256.0f, 256.0f);
  private final RectF transformedRect;
  private final String type;
  private final int[] colors;
  private final float[] locations;
  private final float scale;
  private final float angle;

  GradientBlendingInput(Gradient gradient) {
    type = gradient.type;
    colors = new int[gradient.colors.size()];
    locations = new float[gradient.locations.size()];
    scale = gradient.scale;

    // The gradient angle is applied in the opposite rotation direction.
    angle = -gradient.angle;

    // Rotation is about the square's centre (128, 128), but scaling is about the origin, so the
    // centre moves: scale 2 with no rotation gives bounds from 0 to 512. A 45 degree rotation at
    // scale 1 widens the bounds to about 362 pixels, from -53 to 309.
    Matrix matrix = new Matrix();
    matrix.postRotate(angle, rect.width() / 2, rect.height() / 2);
    matrix.postScale(scale, scale);

    transformedRect = new RectF(rect);
    matrix.mapRect(transformedRect);

    for (int i = 0; i < gradient.colors.size(); i++) {
      String rgbaString = gradient.colors.get(i);
      int color = Color.parseColor(rgbaString);
      colors[i] = color;
    }

    for (int i = 0; i < gradient.locations.size(); i++) {
      float location = gradient.locations.get(i).floatValue();
      locations[i] = location;
    }
  }

  @Override public Bitmap createInputBitmap() {
    // ARGB_8888 keeps the gradient colours' alpha and 8 bits per channel.
    Bitmap bitmap = Bitmap.createBitmap((int) rect.width(), (int) rect.height(),
        Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);

    Shader shader;
    // An unknown type fails only here, when the bitmap is built, not in the constructor.
    switch (type) {
      case "linear": {
        float cos = (float) Math.cos(Math.toRadians(angle));
        float sin = (float) Math.sin(Math.toRadians(angle));

        PointF center = new PointF(transformedRect.centerX(), transformedRect.centerY());
        // The gradient line runs through the centre of the bounds along the angle, reaching half
        // the width and half the height each way. With angle 0 and scale 1 it goes from (0, 128)
        // to (256, 128).
        PointF start = new PointF(center.x - cos * transformedRect.width() / 2,
            center.y - sin * transformedRect.height() / 2);
        PointF end = new PointF(center.x + cos * transformedRect.width() / 2,
            center.y + sin * transformedRect.height() / 2);
        shader = new LinearGradient(start.x, start.y, end.x, end.y, colors, locations,
            Shader.TileMode.CLAMP);
        break;
      }
      case "radial": {
        // The radial centre stays at the untransformed square's centre, even when scaling moves
        // the bounds.
        float cx = rect.centerX();
        float cy = rect.centerY();

        // The radius is half the smaller side of the transformed rect.
        float radius = Math.min(transformedRect.width(), transformedRect.height()) / 2;
        shader = new RadialGradient(cx, cy, radius, colors, locations, Shader.TileMode.CLAMP);
        break;
      }
      default:
        throw new UnsupportedOperationException("Unknown gradient type: " + type);
    }

    Paint paint = new Paint();
    paint.setStyle(Paint.Style.FILL);
    paint.setShader(shader);
    paint.setDither(true);

    canvas.drawRect(0.0f, 0.0f, rect.width(), rect.height(), paint);
    return bitmap;
  }
}
