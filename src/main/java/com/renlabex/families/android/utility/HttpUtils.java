package com.renlabex.families.android.utility;

import android.net.Uri;
import android.os.Build;
import android.webkit.MimeTypeMap;

import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;

import timber.log.Timber;

/**
 * To centralize HTTP related helpers like allowed URL checks, sane user-agent building, and
 * default header names.
 */
public final class HttpUtils {

    // HTTP header related constants

    public static final Map<String, String> DEFAULT_REST_REQUEST_HEADERS = new HashMap<>(2);

    public static final String ACCEPT = "Accept";
    public static final String AUTHORIZATION = "Authorization";
    public static final String CONTENT_ENCODING = "Content-Encoding";
    public static final String CONTENT_LEN = "Content-Length";
    public static final String CONTENT_TYPE = "Content-Type";
    public static final String USER_AGENT = "User-Agent";

    static {
        // Runs once when the class loads. The user-agent is built only here, not per request.
        DEFAULT_REST_REQUEST_HEADERS.put(ACCEPT, "application/json");
        DEFAULT_REST_REQUEST_HEADERS.put(USER_AGENT, generateUserAgent());
    }

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({ACCEPT, AUTHORIZATION, CONTENT_ENCODING, CONTENT_LEN, CONTENT_TYPE, USER_AGENT})
    public @interface HttpHeader { }

    /**
     * Puts together a user-agent for this app in the h1 spec way:
     * http://www.w3.org/Protocols/rfc2616/rfc2616-sec3.html#sec3.8.
     *
     * @return a user-agent string
     */
    public static String generateUserAgent() {
        // Build values can contain characters outside the header range. The sanitizer drops them
        // rather than letting the header be rejected.
        return sanitizeHeaderString(
                String.format(Locale.ENGLISH, "Families/%s (Linux; Android %s; %s Build/%s)",
                        "1.30.2",
                        Build.VERSION.RELEASE, Build.MODEL, Build.ID));
    }

    /**
     * matches() must cover the whole host, so "renlabex.com" and "a.renlabex.com" pass but
     * "xstorypark.com" and "renlabex.com.example.org" do not.
     */
    private static final Pattern RENLABEX_PATTERN =
            Pattern.compile("(.*\\.)?renlabex\\.com");

    /**
     * Give the mime type we need to save on disk.
     *
     * @param extension The extension for which we want to get the mime type.
     * @return The mime type relative to the given extension, `null` will be returned if no
     *     match.
     */
    @Nullable
    public static String mimeTypeForExtension(final String extension) {
        final MimeTypeMap typeRegistry = MimeTypeMap.getSingleton();
        return typeRegistry.getMimeTypeFromExtension(extension);
    }

    /**
     * Tells whether or not the given {@code url} should be trusted to receive a session token as
     * auth header. On the development ports 3000 and 3001 only 127.x, 10.x and 192.168.x
     * addresses are trusted; otherwise only an https URL with a renlabex.com host or any of its
     * subdomains is trusted.
     *
     * @param url A url to check you can trust
     * @return true if you can trust the url.
     */
    public static boolean trustHost(HttpUrl url) {
        return trustHost(url.scheme(), url.host(), url.port());
    }

    /**
     * Similar to `trustHost(HttpUrl url)` this tells whether or not the uri is trusted by the
     * rules above.
     *
     * @param uri The location of the resource being fetched.
     * @return true if you can trust this URL.
     */
    public static boolean trustHost(Uri uri) {
        return trustHost(uri.getScheme(), uri.getHost(), uri.getPort());
    }

    private static boolean trustHost(String scheme, String host, int port) {
        // A null host throws here instead of returning false.
        Objects.requireNonNull(host);
        // The port is checked before the scheme. On 3000 or 3001 any scheme, including http, is
        // accepted if the host matches the local pattern.
        switch (port) {
            case 3000: case 3001:
                final Pattern local = Pattern.compile(
                        "((((^127\\.)|(^10\\.))\\d(\\d)?(\\d)?\\.|(^192\\.168\\.))"
                                + "\\d(\\d)?(\\d)?\\.\\d(\\d)?(\\d)?)");
                return local.matcher(host).matches();
            default:
                // The ENGLISH locale keeps lowercasing stable under locales such as Turkish, so
                // "HTTPS" is accepted.
                if (scheme == null || !scheme.toLowerCase(Locale.ENGLISH).equals("https")) {
                    return false;
                }
                return RENLABEX_PATTERN.matcher(host).matches();
        }
    }

    /**
     * Ensures that only `HTAB` (an ASCII tab character, `0x09`) and `VCHAR`
     * ([RFC7230, sect 3.2.6](https://tools.ietf.org/html/rfc7230#section-3.2.6), also specified
     * by [RFC2616, sect 2.2](http://www.w3.org/Protocols/rfc2616/rfc2616-sec2.html#sec2.2)) exist
     * in a header so not to attract IllegalStateExceptions.
     *
     * Unexpected chars are dropped and logged.
     *
     * @param sourceString The offending string.
     * @return The sanitized string.
     */
    public static String sanitizeHeaderString(String sourceString) {
        StringBuilder dest = new StringBuilder();
        char curChar;

        for (int i = 0, length = sourceString.length(); i < length; ++i) {
            curChar = sourceString.charAt(i);
            // Keeps 0x20 to 0x7E plus tab. Newline, DEL (0x7F) and any non-ASCII char such as 'é'
            // (0xE9) are dropped, and each drop is logged with its index.
            if ((curChar > 0x1F || curChar == 0x09) && curChar < 0x7F) {
                dest.append(curChar);
            } else {
                Timber.e("Unexpected char %#04x at %d in %s", (int) curChar, i, sourceString);
            }
        }

        return dest.toString();
    }
}
