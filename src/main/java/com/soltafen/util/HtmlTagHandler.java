package com.soltafen.util;

import android.text.Editable;
import android.text.Html;
import android.text.style.BulletSpan;

import org.xml.sax.XMLReader;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Stack;

/**
 * Renders the list tags of the info strings: each li on its own line, "\u2022 " in a ul and
 * "1. ", "2. " in an ol.
 * Since API 24 Html handles ul and li itself (a BulletSpan per item) and passes only ol here, so
 * at the end of an ol the bullets of its items are replaced with numbers.
 */
public class HtmlTagHandler implements Html.TagHandler {
    // Open lists, innermost last: the tag, its item count and where it starts in the output.
    private final Stack<String> lists = new Stack<>();
    private final Stack<Integer> counts = new Stack<>();
    private final Stack<Integer> starts = new Stack<>();

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (tag.equalsIgnoreCase("ul") || tag.equalsIgnoreCase("ol")) {
            if (opening) {
                lists.push(tag);
                counts.push(0);
                starts.push(output.length());
            } else {
                lists.pop();
                counts.pop();
                int start = starts.pop();
                if (tag.equalsIgnoreCase("ol")) {
                    numberBullets(output, start);
                }
            }
        } else if (tag.equalsIgnoreCase("li")) {
            newLine(output);
            if (opening) {
                if (!lists.isEmpty() && lists.peek().equalsIgnoreCase("ol")) {
                    int count = counts.pop() + 1;
                    counts.push(count);
                    output.append(count + ". ");
                } else {
                    output.append("\u2022 ");
                }
            }
        }
    }

    private void newLine(Editable output) {
        if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
            output.append("\n");
        }
    }

    private void numberBullets(final Editable output, int start) {
        BulletSpan[] bullets = output.getSpans(start, output.length(), BulletSpan.class);
        Arrays.sort(bullets, new Comparator<BulletSpan>() {
            @Override
            public int compare(BulletSpan a, BulletSpan b) {
                return output.getSpanStart(a) - output.getSpanStart(b);
            }
        });
        for (int i = 0; i < bullets.length; i++) {
            int at = output.getSpanStart(bullets[i]);
            output.removeSpan(bullets[i]);
            output.insert(at, (i + 1) + ". ");
        }
    }
}
