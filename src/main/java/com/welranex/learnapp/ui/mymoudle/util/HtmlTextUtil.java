/*
 * Turns HTML rich text into plain text, or into an ordered list of text pieces and image URLs,
 * using regexes and string searches. getReplaceContent chains clearHtmlLabel, an img-to-[图片] regex
 * and clearTabSpace into a one-line preview. splitImageWithString strips paragraph tags, walks
 * self-closing img tags and then open ones, and passes the leftover to replaceImageLabel. All
 * methods are static and keep no state.
 */
package com.welranex.learnapp.ui.mymoudle.util;

import android.text.Html;
import android.text.TextUtils;

import com.daltaria.commonlibrary.utils.ListUtils;
import com.daltaria.commonlibrary.utils.StringUtils;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HtmlTextUtil {

    /**
     * Returns the first captured src, or '' when nothing matches; null content throws. Matching is
     * case-sensitive and needs exactly <img src=", so <img alt="" src= is missed. Example: <p><img
     * src="a.png"/></p> gives a.png.
     */
    public static String getFirstPicUrl(String content) {
        Matcher m = Pattern.compile("<img src=\\\"(.*?)\\\"").matcher(content);
        ArrayList<String> list = new ArrayList<>();
        String s;
        while (m.find()) {
            s = m.group(1);
            list.add(s);
        }
        if (ListUtils.isNotEmpty(list)) {
            return list.get(0);
        } else {
            return "";
        }
    }

    /**
     * Tags are replaced before clearTabSpace, whose Html.fromHtml would otherwise consume them.
     * Example: <p>Hi<img src="x"/></p> ends as Hi[图片]. Null gives ''.
     */
    public static String getReplaceContent(String content) {
        String newContent = clearHtmlLabel(content);
        return clearTabSpace(newContent.replaceAll("<img[^>]*>", "[图片]"));
    }

    /**
     * Removes only the exact lowercase <p> and </p>, and only while both appear, so <p class="x">
     * stays. Null or empty input gives ''.
     */
    public static String clearHtmlLabel(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        while (content.contains("<p>") && content.contains("</p>")) {
            content = content.replace("<p>", "").replace("</p>", "");
        }
        return content;
    }

    /**
     * Replaces each span from start to the next end with replaceSymbol, copying any text before
     * the span to the result first. Example: a[x]b with [, ] and * copies a, turns [x]b into *b,
     * and returns a*b.
     */
    private static String replaceSpecify(String content, String start, String end, String replaceSymbol) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        if (TextUtils.isEmpty(start)) {
            return content;
        }
        if (TextUtils.isEmpty(end)) {
            return content;
        }
        StringBuilder newContent = new StringBuilder();
        int startIndex = 0;
        while (content.contains(start) && content.contains(end)) {
            startIndex = content.indexOf(start);
            if (startIndex > 0) {
                String head = content.substring(0, startIndex);
                newContent.append(head);
                content = content.replace(head, "");
                startIndex = 0;
            }
            int endIndex = content.indexOf(end) + end.length();
            String msg = content.substring(startIndex, endIndex);
            content = content.replace(msg, replaceSymbol);
        }
        newContent.append(content);
        return newContent.toString();
    }

    /**
     * 去掉html标签，以及制表符和换行符
     */
    private static String clearTabSpace(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        // Parsing keeps only the text, so entities like &amp; become characters and block tags
        // become line breaks for the steps below.
        content = Html.fromHtml(content).toString();
        // Tabs and newlines are deleted, not turned into spaces, so a line break between a and b
        // gives ab.
        if (content.contains("\t")) {
            content = content.replaceAll("\\t", "");
        }
        if (content.contains("\n")) {
            content = content.replaceAll("\\n", "");
        }
        return content;
    }

    /**
     * Returns the src of the last match, not stripped text, or '' if none match. Case is ignored
     * and spaces may follow <, but src must come first and the tag must end in "/>. Example: <img
     * src="a"/>x<img src="b"/> gives b.
     */
    public static String removeImageTag(@NonNull String content) {

        String regEx = "<\\s*img src=\"(.*?)\"/>";
        String res = "";
        Pattern p = Pattern.compile(regEx, Pattern.CASE_INSENSITIVE);// 匹配
        Matcher m = p.matcher(content);
        while (m.find()) {
            res = m.group(1);
        }
        return res;
    }

    /**
     * Returns text pieces and src URLs in document order, all as Strings, or an empty list for
     * null or empty input. Example: <p>Hi<img src="a"/>Bye</p> gives Hi, a, Bye.
     */
    public static ArrayList<String> splitImageWithString(String content) {
        ArrayList<String> allMsg = new ArrayList<>();
        if (TextUtils.isEmpty(content)) {
            return allMsg;
        }
        content = clearHtmlLabel(content);
        String regEx = "<\\s*img src=\"(.*?)\"/>";
        Pattern p = Pattern.compile(regEx, Pattern.CASE_INSENSITIVE);// 匹配
        Matcher m = p.matcher(content);
        while (m.find()) {
            //img标签（text） --> headRegEx ,后面会清空
            String headRegEx = m.group();
            // m keeps scanning the original string while content shrinks after each tag, so
            // indexOf finds each match again in the shortened text.
            int start = content.indexOf(headRegEx);
            if (start == 0) {
                allMsg.add(m.group(1));
                content = content.substring(headRegEx.length());
            } else {
                String head = content.substring(0, start);
                allMsg.add(head);
                allMsg.add(m.group(1));
                headRegEx = head + headRegEx;
                content = content.substring(headRegEx.length());
            }
        }

        // A second pass takes tags closed by "> with no slash from what the first pass left.
        regEx = "<\\s*img src=\"(.*?)\">";
        p = Pattern.compile(regEx, Pattern.CASE_INSENSITIVE);// 匹配
        m = p.matcher(content);
        while (m.find()) {
            //img标签（text） --> headRegEx ,后面会清空
            String headRegEx = m.group();
            int start = content.indexOf(headRegEx);
            if (start == 0) {
                allMsg.add(m.group(1));
                content = content.substring(headRegEx.length());
            } else {
                String head = content.substring(0, start);
                allMsg.add(head);
                allMsg.add(m.group(1));
                headRegEx = head + headRegEx;
                content = content.substring(headRegEx.length());
            }
        }
        String str = replaceImageLabel(content);
        if (!TextUtils.isEmpty(str)) {
            allMsg.add(str);
        }
        return allMsg;
    }

    /**
     * Deletes the first lowercase <img tag through its next >, or to the end if no > follows, then
     * recurses once per tag. Example: a<img x>b<img y gives ab<img y, then ab.
     */
    public static String replaceImageLabel(String html) {
        StringBuilder sb = new StringBuilder();
        sb.delete(0, sb.length());
        if (StringUtils.isEmpty(html)) {
            return "";
        }
        if (html.contains("<img ")) {
            sb.append(html);
            int tagStart = sb.indexOf("<img ");
            int tagEnd = sb.indexOf(">", tagStart);
            if (tagEnd < 0) {
                tagEnd = sb.length() - 1;
            }
            sb.delete(tagStart, tagEnd + 1);
            String str = sb.toString();
            html = replaceImageLabel(str);
        }
        return html;
    }

    /**
     * Adds the trimmed text before each head and each whole head-to-end span to allMsg, then
     * returns the rest. Example: Hi<img a>Bye with <img and > adds Hi and <img a>, returning Bye.
     */
    private static String splitImageWithText(String html, ArrayList<String> allMsg, String head, String end) {
        String html1;
        int length = end.length();
        while (html.contains(head) && html.contains(end)) {
            int start = html.indexOf(head);
            if (start > 0) { // 说明 文本开头；也有可能是末尾
                String headContent = html.substring(0, start);
                clearTextEndBreaks(headContent, allMsg);
                html = html.replace(headContent, "");
                start = 0;
            }
            int endIndex = html.indexOf(end) + length;
            String str = html.substring(start, endIndex);
            html1 = str;
            allMsg.add(html1);
            html = html.replace(html1, "");
        }
        return html;
    }

    /**
     * Trims at most one trailing newline, then at most one trailing tab, and adds the text only if
     * something remains. So a\t\n gives a, but a\n\t gives a\n.
     */
    private static void clearTextEndBreaks(String text, ArrayList<String> array) {
        // 去掉结尾的换行符和制表符
        if (text.endsWith("\n")) {
            text = text.substring(0, text.length() - 1);
        }
        if (text.endsWith("\t")) {
            text = text.substring(0, text.length() - 1);
        }
        if (text.length() > 0) {
            array.add(text);
        }
    }

    /**
     * Splits a.png" width="100" height="50 into a.png, 100 and 50. Without the width marker, slot
     * 0 holds the whole input and slots 1 and 2 stay null. A width marker with no height marker
     * after it makes end[1] throw ArrayIndexOutOfBoundsException.
     */
    public static String[] spliteUrlAndValue(@NonNull String content) {
        String[] imgUrlAndValue = new String[3];
        if (content.contains("\" width=\"")) {
            String[] head = content.split("\" width=\"");
            imgUrlAndValue[0] = head[0];
            String[] end = head[1].split("\" height=\"");
            imgUrlAndValue[1] = end[0];
            imgUrlAndValue[2] = end[1];
        } else {
            imgUrlAndValue[0] = content;
        }
        return imgUrlAndValue;
    }
}
