package com.daltaria.commonlibrary.utils;

import android.text.Html;

import java.util.Locale;
import java.util.regex.Pattern;

public class StringUtils {

    /** Blank marker of fill-in questions, as the input views look for it. */
    private static final String INPUT_TAG = "[space]";

    private static final Pattern UNDERLINE = Pattern.compile(
            "<span[^>]*text-decoration:\\s*underline[^>]*>(.*?)</span>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * A mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isMobileRight(String mobile) {
        return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
    }

    /**
     * Letters and digits only, as a password must be.
     */
    public static boolean isLetterDigit(String s) {
        return s != null && s.matches("^[0-9A-Za-z]+$");
    }

    /**
     * Whether the text is the address of an image file (by its extension, query ignored).
     */
    public static boolean isPictureUrl(String url) {
        if (isEmpty(url)) {
            return false;
        }
        int query = url.indexOf('?');
        String path = (query >= 0 ? url.substring(0, query) : url).toLowerCase(Locale.ROOT);
        return path.matches(".*\\.(jpg|jpeg|png|gif|bmp|webp)$");
    }

    /**
     * Strips the paragraph that wraps the whole text ("<p>…</p>"), so it shows without the
     * paragraph's blank lines.
     */
    public static String remove_p_tag(String html) {
        if (html == null) {
            return "";
        }
        String s = html.trim();
        if (s.startsWith("<p>")) {
            s = s.substring(3);
        }
        if (s.endsWith("</p>")) {
            s = s.substring(0, s.length() - 4);
        }
        return s;
    }

    /**
     * Removes every paragraph tag, opening (with or without attributes) and closing.
     */
    public static String removeAll_p_tag(String html) {
        if (html == null) {
            return "";
        }
        return html.replaceAll("(?i)<p(\\s[^>]*)?>", "").replaceAll("(?i)</p>", "");
    }

    /**
     * Escapes a "<" that opens no tag (as in "1<2"), so the HTML parser keeps it as text.
     */
    public static String replaceExpression(String html) {
        if (html == null) {
            return "";
        }
        return html.replaceAll("<(?![a-zA-Z/!])", "&lt;");
    }

    /**
     * Turns the editor's underline spans (style text-decoration: underline) into u tags, which
     * Html.fromHtml draws.
     */
    public static String replaceUnderline(String html) {
        if (html == null) {
            return "";
        }
        return UNDERLINE.matcher(html).replaceAll("<u>$1</u>");
    }

    /**
     * Shows each image as the text "[图片]" (for one-line previews).
     */
    public static String replaceImageLabel(String html) {
        if (html == null) {
            return "";
        }
        return html.replaceAll("(?i)<img[^>]*>", "[图片]");
    }

    /**
     * Turns every blank of a fill-in question (an input tag or "[   ]") into the marker "[space]".
     */
    public static String replaceInputLabel(String html) {
        if (html == null) {
            return "";
        }
        return html.replaceAll("(?i)<input[^>]*>", INPUT_TAG).replace("[   ]", INPUT_TAG);
    }

    /**
     * The text of an HTML fragment, without tags.
     */
    public static String dealHtmlToString(String html) {
        if (html == null) {
            return "";
        }
        return Html.fromHtml(html).toString().trim();
    }

    /**
     * A count for display: as is below 10000, else in 万 with one decimal (12345 gives "1.2万").
     */
    public static String showNumberOut(int number) {
        if (number < 10000) {
            return String.valueOf(number);
        }
        return String.format(Locale.ROOT, "%.1f万", number / 10000f);
    }
}
