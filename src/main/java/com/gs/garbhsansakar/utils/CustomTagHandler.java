package com.gs.garbhsansakar.utils;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

/**
 * Renders the list tags that Html.fromHtml leaves to a TagHandler (ul and li before Android 7):
 * each list item starts on a new line with a bullet, and a list ends with a line break.
 */
public class CustomTagHandler implements Html.TagHandler {

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (tag.equalsIgnoreCase("ul") || (tag.equalsIgnoreCase("li") && !opening)) {
            newLine(output);
        } else if (tag.equalsIgnoreCase("li")) {
            newLine(output);
            output.append("\u2022 ");
        }
    }

    private static void newLine(Editable output) {
        if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
            output.append('\n');
        }
    }
}
