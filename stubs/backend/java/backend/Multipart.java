package backend;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/** Multipart form parsing, and the small PNG encoder used for generated images. */
final class Multipart {
  private Multipart() {
  }

  /** One part of a multipart body. */
  static final class Part {
    final String name;
    final String filename;
    final String contentType;
    final byte[] data;

    Part(String name, String filename, String contentType, byte[] data) {
      this.name = name;
      this.filename = filename;
      this.contentType = contentType;
      this.data = data;
    }

    String text() {
      return new String(data, StandardCharsets.UTF_8);
    }
  }

  static void add(Map<String, List<Part>> form, String name, String value) {
    form.computeIfAbsent(name, k -> new ArrayList<>())
        .add(new Part(name, null, null, value.getBytes(StandardCharsets.UTF_8)));
  }

  private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?", Pattern.CASE_INSENSITIVE);
  /**
   * Only quoted disposition parameters match, so an unquoted name=x or a filename* parameter is
   * ignored, unlike a full multipart parser, and a part with no quoted name is dropped.
   */
  private static final Pattern DISPOSITION_PARAM = Pattern.compile("(\\w+)=\"([^\"]*)\"");

  /** Parses any multipart/* body (OkHttp's default type is multipart/mixed) by part name. */
  static Map<String, List<Part>> parse(String contentType, byte[] body) {
    Map<String, List<Part>> out = new LinkedHashMap<>();
    Matcher bm = BOUNDARY.matcher(contentType);
    if (!bm.find()) throw new Backend.HttpError(400, "Multipart body without boundary");
    byte[] delimiter = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
    int pos = indexOf(body, delimiter, 0);
    while (pos >= 0) {
      int start = pos + delimiter.length;
      // A delimiter followed by "--" ends parsing; a last part whose next delimiter is missing is
      // dropped without an error rather than rejected.
      if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
      start = skipLineBreak(body, start);
      int next = indexOf(body, delimiter, start);
      if (next < 0) break;
      int end = next;
      if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') end -= 2;
      else if (end >= 1 && body[end - 1] == '\n') end -= 1;
      byte[] sep = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
      int headerEnd = indexOf(body, sep, start);
      int dataStart = headerEnd + 4;
      if (headerEnd < 0 || headerEnd > end) {
        // When no CRLF blank line ends the headers, a bare LF blank line is accepted instead,
        // which is looser than standard multipart framing.
        headerEnd = indexOf(body, "\n\n".getBytes(StandardCharsets.ISO_8859_1), start);
        dataStart = headerEnd + 2;
      }
      if (headerEnd >= 0 && headerEnd <= end) {
        String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
        String name = null;
        String filename = null;
        String type = null;
        for (String line : headers.split("\r?\n")) {
          String lower = line.toLowerCase(Locale.ROOT);
          if (lower.startsWith("content-disposition:")) {
            Matcher pm = DISPOSITION_PARAM.matcher(line);
            while (pm.find()) {
              if (pm.group(1).equalsIgnoreCase("name")) name = pm.group(2);
              if (pm.group(1).equalsIgnoreCase("filename")) filename = pm.group(2);
            }
          } else if (lower.startsWith("content-type:")) {
            type = line.substring(13).trim();
          }
        }
        if (name != null) {
          byte[] data = Arrays.copyOfRange(body, Math.min(dataStart, end), end);
          out.computeIfAbsent(name, k -> new ArrayList<>()).add(new Part(name, filename, type, data));
        }
      }
      pos = next;
    }
    return out;
  }

  private static int skipLineBreak(byte[] b, int i) {
    if (i < b.length && b[i] == '\r') i++;
    if (i < b.length && b[i] == '\n') i++;
    return i;
  }

  private static int indexOf(byte[] hay, byte[] needle, int from) {
    outer:
    for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
      for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
      return i;
    }
    return -1;
  }

  /**
   * A solid-colour RGBA PNG of the given size. {@code color} is "#rrggbb" or "#rrggbbaa"; a
   * missing or bad colour gives grey.
   */
  static byte[] png(String color, int width, int height) {
    int rgba = 0x9E9E9EFF;
    if (color != null && color.matches("#[0-9a-fA-F]{6}([0-9a-fA-F]{2})?")) {
      rgba = (int) Long.parseLong(color.substring(1) + (color.length() == 7 ? "ff" : ""), 16);
    }
    width = Math.max(1, width);
    height = Math.max(1, height);
    ByteArrayOutputStream raw = new ByteArrayOutputStream();
    for (int y = 0; y < height; y++) {
      raw.write(0);
      for (int x = 0; x < width; x++) {
        raw.write(rgba >>> 24);
        raw.write(rgba >>> 16);
        raw.write(rgba >>> 8);
        raw.write(rgba);
      }
    }
    Deflater deflater = new Deflater(9);
    deflater.setInput(raw.toByteArray());
    deflater.finish();
    ByteArrayOutputStream idat = new ByteArrayOutputStream();
    byte[] buf = new byte[8192];
    while (!deflater.finished()) idat.write(buf, 0, deflater.deflate(buf));
    deflater.end();
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    png.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
    ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
    writeInt(ihdr, width);
    writeInt(ihdr, height);
    ihdr.writeBytes(new byte[] {8, 6, 0, 0, 0});
    chunk(png, "IHDR", ihdr.toByteArray());
    chunk(png, "IDAT", idat.toByteArray());
    chunk(png, "IEND", new byte[0]);
    return png.toByteArray();
  }

  private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
    writeInt(out, data.length);
    byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
    out.writeBytes(t);
    out.writeBytes(data);
    CRC32 crc = new CRC32();
    crc.update(t);
    crc.update(data);
    writeInt(out, (int) crc.getValue());
  }

  private static void writeInt(ByteArrayOutputStream out, int v) {
    out.write(v >>> 24);
    out.write(v >>> 16);
    out.write(v >>> 8);
    out.write(v);
  }
}
