package com.pixplicity.sharp;

import android.graphics.Path;
import android.graphics.RectF;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Part of the Sharp stand-in: turns SVG path data (M L H V C S Q T A Z, absolute and relative) into a Path. */
final class PathParser {

    private static final Pattern TOKEN = Pattern.compile("[MmLlHhVvCcSsQqTtAaZz]|[-+]?(?:\\d+\\.?\\d*|\\.\\d+)(?:[eE][-+]?\\d+)?");

    private PathParser() {}

    static Path parse(String d) {
        Path path = new Path();
        if (d == null) return path;
        java.util.List<String> tokens = new java.util.ArrayList<>();
        Matcher m = TOKEN.matcher(d);
        while (m.find()) tokens.add(m.group());
        float x = 0, y = 0, startX = 0, startY = 0, lastCx = 0, lastCy = 0;
        char command = 'M', previous = ' ';
        int i = 0;
        while (i < tokens.size()) {
            if (Character.isLetter(tokens.get(i).charAt(0))) command = tokens.get(i++).charAt(0);
            boolean rel = Character.isLowerCase(command);
            float ox = rel ? x : 0, oy = rel ? y : 0;
            switch (Character.toUpperCase(command)) {
                case 'M':
                    x = ox + f(tokens, i++); y = oy + f(tokens, i++);
                    path.moveTo(x, y);
                    startX = x; startY = y;
                    command = rel ? 'l' : 'L';
                    break;
                case 'L':
                    x = ox + f(tokens, i++); y = oy + f(tokens, i++);
                    path.lineTo(x, y);
                    break;
                case 'H':
                    x = ox + f(tokens, i++);
                    path.lineTo(x, y);
                    break;
                case 'V':
                    y = oy + f(tokens, i++);
                    path.lineTo(x, y);
                    break;
                case 'C': {
                    float x1 = ox + f(tokens, i++), y1 = oy + f(tokens, i++);
                    lastCx = ox + f(tokens, i++); lastCy = oy + f(tokens, i++);
                    x = ox + f(tokens, i++); y = oy + f(tokens, i++);
                    path.cubicTo(x1, y1, lastCx, lastCy, x, y);
                    break;
                }
                case 'S': {
                    boolean smooth = "CcSs".indexOf(previous) >= 0;
                    float x1 = smooth ? 2 * x - lastCx : x, y1 = smooth ? 2 * y - lastCy : y;
                    lastCx = ox + f(tokens, i++); lastCy = oy + f(tokens, i++);
                    x = ox + f(tokens, i++); y = oy + f(tokens, i++);
                    path.cubicTo(x1, y1, lastCx, lastCy, x, y);
                    break;
                }
                case 'Q':
                    lastCx = ox + f(tokens, i++); lastCy = oy + f(tokens, i++);
                    x = ox + f(tokens, i++); y = oy + f(tokens, i++);
                    path.quadTo(lastCx, lastCy, x, y);
                    break;
                case 'T': {
                    boolean smooth = "QqTt".indexOf(previous) >= 0;
                    lastCx = smooth ? 2 * x - lastCx : x; lastCy = smooth ? 2 * y - lastCy : y;
                    x = ox + f(tokens, i++); y = oy + f(tokens, i++);
                    path.quadTo(lastCx, lastCy, x, y);
                    break;
                }
                case 'A': {
                    float rx = Math.abs(f(tokens, i++)), ry = Math.abs(f(tokens, i++)), angle = f(tokens, i++);
                    boolean large = f(tokens, i++) != 0, sweep = f(tokens, i++) != 0;
                    float x2 = ox + f(tokens, i++), y2 = oy + f(tokens, i++);
                    arc(path, x, y, x2, y2, rx, ry, angle, large, sweep);
                    x = x2; y = y2;
                    break;
                }
                case 'Z':
                    path.close();
                    x = startX; y = startY;
                    break;
                default:
                    i++;
                    break;
            }
            previous = command;
        }
        return path;
    }

    private static float f(java.util.List<String> tokens, int i) {
        return i < tokens.size() ? Float.parseFloat(tokens.get(i)) : 0;
    }

    /** An elliptical arc by its endpoint parameters (SVG 1.1 appendix F.6), drawn with arcTo. */
    private static void arc(Path path, float x1, float y1, float x2, float y2, float rx, float ry, float angle,
                            boolean large, boolean sweep) {
        if (rx == 0 || ry == 0) {
            path.lineTo(x2, y2);
            return;
        }
        double phi = Math.toRadians(angle), cos = Math.cos(phi), sin = Math.sin(phi);
        double dx = (x1 - x2) / 2.0, dy = (y1 - y2) / 2.0;
        double px = cos * dx + sin * dy, py = -sin * dx + cos * dy;
        double lambda = px * px / (rx * rx) + py * py / (ry * ry);
        if (lambda > 1) { rx *= Math.sqrt(lambda); ry *= Math.sqrt(lambda); }
        double num = rx * rx * ry * ry - rx * rx * py * py - ry * ry * px * px;
        double coef = Math.sqrt(Math.max(0, num / (rx * rx * py * py + ry * ry * px * px))) * (large == sweep ? -1 : 1);
        double cxp = coef * rx * py / ry, cyp = -coef * ry * px / rx;
        double cx = cos * cxp - sin * cyp + (x1 + x2) / 2.0, cy = sin * cxp + cos * cyp + (y1 + y2) / 2.0;
        double start = Math.toDegrees(Math.atan2((py - cyp) / ry, (px - cxp) / rx));
        double end = Math.toDegrees(Math.atan2((-py - cyp) / ry, (-px - cxp) / rx));
        double sweepAngle = end - start;
        if (sweep && sweepAngle < 0) sweepAngle += 360;
        if (!sweep && sweepAngle > 0) sweepAngle -= 360;
        if (angle == 0) {
            path.arcTo(new RectF((float) (cx - rx), (float) (cy - ry), (float) (cx + rx), (float) (cy + ry)),
                    (float) start, (float) sweepAngle, false);
            return;
        }
        Path arc = new Path();
        arc.addArc(new RectF((float) (-rx), (float) (-ry), (float) rx, (float) ry), (float) start, (float) sweepAngle);
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.setRotate(angle);
        matrix.postTranslate((float) cx, (float) cy);
        arc.transform(matrix);
        path.addPath(arc);
        path.lineTo(x2, y2);
    }
}
