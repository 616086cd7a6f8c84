/*
 * Buffers the whole stream into memory when loading and parses it again on each getSharpPicture
 * call; elements other than those listed below, such as text, are skipped, whereas Sharp itself
 * also renders text.
 */
package com.pixplicity.sharp;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Picture;
import android.graphics.RectF;
import android.util.Xml;
import android.view.View;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for Sharp (com.pixplicity.sharp is not on Maven Central): a small SVG loader. It draws svg, g, path,
 * rect, circle, ellipse, line, polyline and polygon with fill, stroke, stroke-width, opacity and transform
 * (attributes or style), into a Picture, telling an OnSvgElementListener about each shape it fills or strokes.
 */
public class Sharp {

    private static final Pattern NUMBER = Pattern.compile("[-+]?(?:\\d+\\.?\\d*|\\.\\d+)(?:[eE][-+]?\\d+)?");
    private static final Pattern TRANSFORM = Pattern.compile("(\\w+)\\s*\\(([^)]*)\\)");

    private final byte[] svg;
    private OnSvgElementListener listener;

    private Sharp(byte[] svg) {
        this.svg = svg;
    }

    public static Sharp loadInputStream(InputStream stream) {
        try {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new Sharp(out.toByteArray());
        } catch (IOException e) {
            throw new SvgParseException("Cannot read SVG", e);
        }
    }

    public static Sharp loadFile(File file) {
        try (InputStream stream = new FileInputStream(file)) {
            return loadInputStream(stream);
        } catch (IOException e) {
            throw new SvgParseException("Cannot read SVG " + file, e);
        }
    }

    public Sharp setOnElementListener(OnSvgElementListener listener) {
        this.listener = listener;
        return this;
    }

    public SharpPicture getSharpPicture() {
        return new SharpPicture(parse());
    }

    public SharpDrawable getDrawable(View view) {
        return getSharpPicture().getDrawable(view);
    }

    private Picture parse() {
        Picture picture = new Picture();
        Canvas canvas = null;
        RectF bounds = null;
        // Per open element: its style (fill, stroke, ...) and whether it pushed a canvas save.
        Deque<Map<String, String>> styles = new ArrayDeque<>();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new java.io.ByteArrayInputStream(svg), null);
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    Map<String, String> style = new HashMap<>(styles.isEmpty() ? defaults() : styles.peek());
                    style.remove("transform");
                    readStyle(parser, style);
                    styles.push(style);
                    String name = parser.getName();
                    if (canvas == null) {
                        if (!"svg".equals(name)) throw new SvgParseException("Not an SVG: " + name, null);
                        float[] viewBox = numbers(parser.getAttributeValue(null, "viewBox"));
                        float width = length(parser.getAttributeValue(null, "width"), viewBox.length == 4 ? viewBox[2] : 100);
                        float height = length(parser.getAttributeValue(null, "height"), viewBox.length == 4 ? viewBox[3] : 100);
                        bounds = new RectF(0, 0, width, height);
                        canvas = picture.beginRecording((int) Math.ceil(width), (int) Math.ceil(height));
                        canvas.save();
                        if (viewBox.length == 4) {
                            canvas.scale(width / viewBox[2], height / viewBox[3]);
                            canvas.translate(-viewBox[0], -viewBox[1]);
                        }
                        if (listener != null) listener.onSvgStart(canvas, bounds);
                        continue;
                    }
                    canvas.save();
                    canvas.concat(transform(style.get("transform")));
                    Path path = shape(name, parser);
                    if (path != null) draw(canvas, bounds, parser.getAttributeValue(null, "id"), path, style);
                } else if (event == XmlPullParser.END_TAG && canvas != null) {
                    styles.pop();
                    canvas.restore();
                }
            }
        } catch (SvgParseException e) {
            throw e;
        } catch (Exception e) {
            throw new SvgParseException("Cannot parse SVG", e);
        }
        if (canvas == null) throw new SvgParseException("Empty SVG", null);
        if (listener != null) listener.onSvgEnd(canvas, bounds);
        picture.endRecording();
        return picture;
    }

    private static Map<String, String> defaults() {
        Map<String, String> style = new HashMap<>();
        style.put("fill", "#000000");
        style.put("stroke", "none");
        style.put("stroke-width", "1");
        return style;
    }

    private static void readStyle(XmlPullParser parser, Map<String, String> style) {
        for (String key : new String[] {"fill", "stroke", "stroke-width", "opacity", "fill-opacity", "stroke-opacity", "transform"}) {
            String value = parser.getAttributeValue(null, key);
            if (value != null) style.put(key, value.trim());
        }
        String inline = parser.getAttributeValue(null, "style");
        if (inline != null) {
            for (String declaration : inline.split(";")) {
                int colon = declaration.indexOf(':');
                if (colon > 0) style.put(declaration.substring(0, colon).trim(), declaration.substring(colon + 1).trim());
            }
        }
    }

    private <T> void draw(Canvas canvas, RectF canvasBounds, String id, Path path, Map<String, String> style) {
        RectF elementBounds = new RectF();
        path.computeBounds(elementBounds, true);
        float opacity = number(style.get("opacity"), 1);
        for (boolean fill : new boolean[] {true, false}) {
            Integer color = color(style.get(fill ? "fill" : "stroke"));
            if (color == null) continue;
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(fill ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(color);
            paint.setAlpha(Math.round(255 * opacity * number(style.get(fill ? "fill-opacity" : "stroke-opacity"), 1)));
            if (!fill) paint.setStrokeWidth(number(style.get("stroke-width"), 1));
            Path element = path;
            if (listener != null) {
                element = listener.onSvgElement(id, path, elementBounds, canvas, canvasBounds, paint);
                if (element == null) continue;
            }
            canvas.drawPath(element, paint);
            if (listener != null) listener.onSvgElementDrawn(id, element, canvas, paint);
        }
    }

    private static Path shape(String name, XmlPullParser p) {
        Path path = new Path();
        switch (name) {
            case "path":
                return PathParser.parse(p.getAttributeValue(null, "d"));
            case "rect": {
                float x = attr(p, "x"), y = attr(p, "y");
                float rx = attr(p, "rx"), ry = p.getAttributeValue(null, "ry") != null ? attr(p, "ry") : rx;
                path.addRoundRect(new RectF(x, y, x + attr(p, "width"), y + attr(p, "height")), rx, ry, Path.Direction.CW);
                return path;
            }
            case "circle":
                path.addCircle(attr(p, "cx"), attr(p, "cy"), attr(p, "r"), Path.Direction.CW);
                return path;
            case "ellipse": {
                float cx = attr(p, "cx"), cy = attr(p, "cy"), rx = attr(p, "rx"), ry = attr(p, "ry");
                path.addOval(new RectF(cx - rx, cy - ry, cx + rx, cy + ry), Path.Direction.CW);
                return path;
            }
            case "line":
                path.moveTo(attr(p, "x1"), attr(p, "y1"));
                path.lineTo(attr(p, "x2"), attr(p, "y2"));
                return path;
            case "polyline":
            case "polygon": {
                float[] points = numbers(p.getAttributeValue(null, "points"));
                for (int i = 0; i + 1 < points.length; i += 2) {
                    if (i == 0) path.moveTo(points[0], points[1]); else path.lineTo(points[i], points[i + 1]);
                }
                if ("polygon".equals(name)) path.close();
                return path;
            }
            default:
                return null;
        }
    }

    private static Matrix transform(String value) {
        Matrix matrix = new Matrix();
        if (value == null) return matrix;
        Matcher m = TRANSFORM.matcher(value);
        while (m.find()) {
            float[] a = numbers(m.group(2));
            Matrix step = new Matrix();
            switch (m.group(1)) {
                case "matrix":
                    step.setValues(new float[] {a[0], a[2], a[4], a[1], a[3], a[5], 0, 0, 1});
                    break;
                case "translate":
                    step.setTranslate(a[0], a.length > 1 ? a[1] : 0);
                    break;
                case "scale":
                    step.setScale(a[0], a.length > 1 ? a[1] : a[0]);
                    break;
                case "rotate":
                    if (a.length == 3) step.setRotate(a[0], a[1], a[2]); else step.setRotate(a[0]);
                    break;
                case "skewX":
                    step.setSkew((float) Math.tan(Math.toRadians(a[0])), 0);
                    break;
                case "skewY":
                    step.setSkew(0, (float) Math.tan(Math.toRadians(a[0])));
                    break;
                default:
                    break;
            }
            matrix.preConcat(step);
        }
        return matrix;
    }

    private static Integer color(String value) {
        // A fill or stroke that refers to a gradient or pattern with url(...) gets no paint, so
        // that part of the shape is not drawn, whereas Sharp itself paints linear and radial
        // gradients.
        if (value == null || value.equals("none") || value.equals("transparent") || value.startsWith("url(")) return null;
        if (value.startsWith("rgb(")) {
            float[] c = numbers(value);
            return Color.rgb((int) c[0], (int) c[1], (int) c[2]);
        }
        if (value.length() == 4 && value.charAt(0) == '#') {
            value = "#" + value.charAt(1) + value.charAt(1) + value.charAt(2) + value.charAt(2) + value.charAt(3) + value.charAt(3);
        }
        try {
            return Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return Color.BLACK;
        }
    }

    private static float attr(XmlPullParser p, String name) {
        return length(p.getAttributeValue(null, name), 0);
    }

    private static float length(String value, float fallback) {
        float[] n = numbers(value);
        return n.length > 0 && (value == null || !value.endsWith("%")) ? n[0] : fallback;
    }

    private static float number(String value, float fallback) {
        float[] n = numbers(value);
        return n.length > 0 ? n[0] : fallback;
    }

    static float[] numbers(String value) {
        if (value == null) return new float[0];
        Matcher m = NUMBER.matcher(value);
        float[] out = new float[value.length()];
        int count = 0;
        while (m.find()) out[count++] = Float.parseFloat(m.group());
        return java.util.Arrays.copyOf(out, count);
    }
}
