/*
 * Turns story title blocks and paragraph blocks into styled Spanned text. Both entry points build
 * a markup string and wrap it in extra tags for the block's styles, then pass it to parseHtml.
 * That method walks the string with an XmlPullParser and appends the text to a builder that
 * StoryStyleProvider has already styled. As each supported tag closes, it asks the matching
 * TagSpanner to span the text written since the tag opened. Markup that is not well-formed XML
 * falls back to Html.fromHtml.
 */
package com.renlabex.families.android.viewmodel.story.service.entity;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.renlabex.families.android.model.entity.TextBlock;
import com.renlabex.families.android.model.entity.TextBlockStyles;
import com.renlabex.families.android.model.entity.TitleBlock;
import com.renlabex.families.android.model.entity.TitleBlockStyles;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple3;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.Optional;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import timber.log.Timber;

final class StoryTextHelper {
    /**
     * Kept in lowercase because supportsTitleColor lowercases its input before the lookup, so
     * "#4E5A67" is excluded too.
     */
    private final static Set<String> UNSUPPORTED_TITLE_COLORS = CollectionUtils.asSet(new String[]{"#4e5a67", "#555555"});
    private final static Set<String> SUPPORTED_FONT_STYLES = CollectionUtils.asSet(new String[]{"italic", "oblique"});

    private StoryTextHelper() {}

    /**
     * Converts the text of a {@link TitleBlock} into a {@link Spanned}.
     * Approximately applies the styles described by the given {@link TitleBlock}. See
     * {@link TitleBlockStyles} for more information.
     */
    public static Spanned storyTitleToSpanned(TitleBlock block) {
        // Title text is plain text, so escape it before wrapping it in markup.
        final StringBuilder htmlBuilder = new StringBuilder(block.text()
                .replaceAll("&", "&amp;")
                .replaceAll("<", "&lt;")
                .replaceAll(">", "&gt;")
                .replaceAll("\"", "&quot;")
                .replaceAll("'", "&apos;"));

        // All titles are displayed with the same styling, so add those styling tags.
        htmlBuilder.insert(0, "<span class=\"wysiwyg-font-size-title\">").append("</span>");

        // Each wrap inserts its opening tag at 0 and appends its closing tag, so the style applied
        // last ends up outermost; a bold italic title becomes <b><i>…<span
        // class="wysiwyg-font-size-title">text</span>…</i></b>, and every tag covers the whole
        // title. The styles pass through forceBolding before any field is read. The escaping above
        // replaces & first, so the & of the entities it adds is not escaped a second time.
        Optional.ofNullable(block.styles())
                .map(TitleBlockStyles::forceBolding)
                .ifPresent(styles -> {
                    // A color in UNSUPPORTED_TITLE_COLORS is dropped, which leaves the default
                    // color from StoryStyleProvider; any other color goes into the value attribute
                    // of a color tag.
                    Optional.ofNullable(styles.fontColor())
                            .filter(StoryTextHelper::supportsTitleColor)
                            .ifPresent(color -> htmlBuilder
                                    .insert(0, "<color value=\"" + color + "\">")
                                    .append("</color>"));

                    Optional.ofNullable(styles.textAlign())
                            .ifPresent(textAlign -> {
                                String textAlignClass;

                                // Matching is exact and case-sensitive. Any other value, such as
                                // "justify" or "Left", returns from the lambda before a tag is
                                // added, so the title keeps its default alignment.
                                switch (textAlign) {
                                case "left":
                                    textAlignClass = "wysiwyg-text-align-left";
                                    break;

                                case "center":
                                    textAlignClass = "wysiwyg-text-align-center";
                                    break;

                                case "right":
                                    textAlignClass = "wysiwyg-text-align-right";
                                    break;

                                default:
                                    return;
                                }

                                htmlBuilder.insert(0, "<span class=\"" + textAlignClass + "\">")
                                        .append("</span>");
                            });

                    // fontFamily() is a collection of candidate names, and the name that
                    // firstSupportedFontFamily chooses goes into the font tag; when it returns
                    // empty, no font tag is added.
                    Optional.ofNullable(styles.fontFamily())
                            .flatMap(StoryTypefaces::firstSupportedFontFamily)
                            .ifPresent(fontFamily -> htmlBuilder
                                    .insert(0, "<font name=\"" + fontFamily + "\">")
                                    .append("</font>"));

                    // Only italic or oblique, in any letter case, adds an <i> wrap.
                    Optional.ofNullable(styles.fontStyle())
                            .filter(StoryTextHelper::supportsFontStyle)
                            .ifPresent(fontStyle -> htmlBuilder.insert(0, "<i>").append("</i>"));

                    Optional.ofNullable(styles.fontWeight())
                            .filter(StoryTextHelper::isBoldFontWeight)
                            .ifPresent(fontWeight -> htmlBuilder.insert(0, "<b>").append("</b>"));
        });

        return parseHtml(htmlBuilder.toString(), true);
    }

    /**
     * Converts paragraph HTML of a {@link TextBlock} into a {@link Spanned}.
     */
    public static Spanned storyTextToSpanned(TextBlock block) {
        // <br> tags don't parse properly, so give them all explicit closing slashes
        final StringBuilder htmlBuilder = new StringBuilder(block.html().replaceAll("<br>", "<br/>"));
        // A font tag is added only when the block has styles and firstSupportedFontFamily picks a
        // family. The <br> rewrite above matches only the exact lowercase form, so "<BR>" or "<br
        // >" is not changed.
        Optional.ofNullable(block.styles())
                .map(TextBlockStyles::fontFamily)
                .flatMap(StoryTypefaces::firstSupportedFontFamily)
                .ifPresent(fontFamily -> htmlBuilder
                        .insert(0, "<font name=\"" + fontFamily + "\">")
                        .append("</font>"));

        return parseHtml(htmlBuilder.toString(), false);
    }

    /**
     * Tracks open supported tags as a stack. For example, with <b>Hi <i>you</i></b>: b opens at 0,
     * "Hi " brings the length to 3, i opens at 3, and "you" brings it to 6. So </i> spans 3..6 and
     * then </b> spans 0..6. Unsupported tags are skipped, but their text is still appended.
     */
    private static Spanned parseHtml(String text, boolean isTitle) {
        try {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();

            // Wrap the text in <html> tags so the XML is valid.
            parser.setInput(new StringReader("<html>" + text + "</html>"));

            // Starting from the default styles means text outside any tag still gets a size, a
            // line height, a color and a typeface.
            SpannableStringBuilder spannableStringBuilder = StoryStyleProvider.createDefaultSpannableStringBuilder(isTitle);

            Map<String, TagSpanner> tagSpanners = TagSpanner.createDefaultTagSpanners();
            Set<String> supportedTagNames = tagSpanners.keySet();

            // Contains a tuple of <tagName, spanStartIndex, tagAttributes>
            List<Tuple3<String, Integer, Map<String, String>>> spannableTags = new LinkedList<>();
            int eventType = parser.next();

            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                case XmlPullParser.START_TAG:
                    // Lowercased with Locale.ENGLISH so that <B> matches the b spanner whatever
                    // the device locale is. Attribute names keep their original case. Attributes
                    // are copied now because the parser moves on before the tag closes.
                    String startTagName = parser.getName().toLowerCase(Locale.ENGLISH);

                    if (supportedTagNames.contains(startTagName)) {
                        Map<String, String> attributes = new HashMap<>();
                        for (int i = 0; i < parser.getAttributeCount(); i++) {
                            attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                        }

                        // The start index is the builder length at the moment the tag opens, which
                        // is where its first character will go.
                        spannableTags.add(Tuple.create(startTagName, spannableStringBuilder.length(), attributes));
                    }

                    break;

                case XmlPullParser.END_TAG:
                    String endTagName = parser.getName().toLowerCase(Locale.ENGLISH);
                    if (supportedTagNames.contains(endTagName)) {
                        // Supported tags must close in the order they opened. A mismatch, or a
                        // close with nothing open, throws IllegalStateException; the catch below
                        // does not handle that exception, so it reaches the caller.
                        if (!spannableTags.isEmpty() && spannableTags.get(spannableTags.size() - 1).first.equals(endTagName)) {
                            final Tuple3<String, Integer, Map<String, String>> spannableTag = spannableTags.remove(spannableTags.size() - 1);

                            // The attribute map's get serves as the provider, so an absent
                            // attribute yields null. Inner tags close first, so their spans are
                            // set before the spans of the tags around them.
                            tagSpanners.get(spannableTag.first).tagSpan(spannableTag.third::get,
                                    spannableTag.second, spannableStringBuilder.length(), spannableStringBuilder);
                        } else {
                            throw new IllegalStateException("Unexpected tagName when ending tag " + endTagName);
                        }
                    }

                    break;

                case XmlPullParser.TEXT:
                    spannableStringBuilder.append(parser.getText());
                    break;
                }

                eventType = parser.next();
            }

            return spannableStringBuilder;
        } catch (XmlPullParserException | IOException e) {
            // Only parser and I/O errors lead here, for example from an unclosed tag or a bare &
            // in paragraph markup. The text then goes to Html.fromHtml without the <html> wrapper
            // and without the default StoryStyleProvider spans.
            Timber.e(e, "Encountered error parsing story html");
            return Html.fromHtml(text);
        }
    }

    private static boolean supportsTitleColor(String color) {
        return !UNSUPPORTED_TITLE_COLORS.contains(color.toLowerCase(Locale.ENGLISH));
    }

    private static boolean supportsFontStyle(String fontStyle) {
        return SUPPORTED_FONT_STYLES.contains(fontStyle.toLowerCase(Locale.ENGLISH));
    }

    /**
     * Accepts any value that starts with "bold" after lowercasing, such as bold or bolder, and any
     * number of at least 700. A value of 600 gives false, and text like "normal" makes parseInt
     * throw, which also gives false.
     */
    private static boolean isBoldFontWeight(String fontWeight) {
        if (fontWeight.toLowerCase(Locale.ENGLISH).startsWith("bold")) {
            return true;
        }

        try {
            return Integer.parseInt(fontWeight) >= 700;
        } catch (Exception e) {
            return false;
        }
    }
}
