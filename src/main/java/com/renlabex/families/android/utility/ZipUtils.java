package com.renlabex.families.android.utility;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.ResponseBody;
import okhttp3.internal.Util;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public final class ZipUtils {
  
  private ZipUtils() {
    // This class is not publicly instantiable.
  }
  
  /**
   * Take a ResponseBody and unzip the Response into a folder specified by the outputLocation File.
   *
   * @param body the ResponseBody containing the Response data.
   * @param outputLocation the folder to unzip the ResponseBody data into.
   * @throws IOException if an error occurs during the unzip process.
   */
  public static void unzipResponseBody(ResponseBody body, File outputLocation) throws IOException {
    // Existing contents are deleted first so the folder holds only this archive's entries.
    if (outputLocation.exists()) {
      FileUtils.deleteRecursively(outputLocation);
    }
    
    // Creates directory, including its parents.
    outputLocation.mkdirs();
    
    // The trailing separator stops a sibling folder whose name shares the same prefix from passing
    // the check below.
    String outputPath = outputLocation.getCanonicalPath() + File.separator;
    
    ZipInputStream stream = new ZipInputStream(body.byteStream());
    
    ZipEntry entry;
    while ((entry = stream.getNextEntry()) != null) {
      // Canonical paths resolve ".." segments and symbolic links, so an entry such as "../x" is
      // skipped.
      File zipFile = new File(outputLocation, entry.getName());
      // Skip entries that would end up outside the output folder.
      if (!zipFile.getCanonicalPath().startsWith(outputPath)) {
        continue;
      }
      if (entry.isDirectory()) {
        if (!zipFile.exists()) {
          zipFile.mkdirs();
        }
      } else {
        // The source wraps the shared ZipInputStream and is left open, because closing it would
        // close the archive stream before the next entry.
        BufferedSource source = Okio.buffer(Okio.source(stream));
        BufferedSink sink = Okio.buffer(Okio.sink(zipFile));
        try {
          sink.writeAll(source);
          // Closing the sink flushes the buffered bytes, so a failed flush is thrown, not dropped.
          sink.close();
        } finally {
          // Releases the file for each entry, also when the copy fails.
          Util.closeQuietly(sink);
        }
      }
    }
    Util.closeQuietly(stream);
  }
  
}
