package com.ai.vip;

import kotlin.text.StringsKt;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public final class TextHighlighter {
    public static final TextHighlighter INSTANCE = new TextHighlighter();

    private TextHighlighter() {
    }

    /**
     * Colors the first occurrence of [keyword] in the text of [textView] with [highlightColor].
     */
    public final void highlight(TextView textView, String keyword, int highlightColor) {
        try {
            String text = textView.getText().toString();
            SpannableString spannable = new SpannableString(text);
            // The match is case-sensitive and only the first occurrence is used. An empty keyword
            // matches at 0 and gives a zero-length span.
            int startIndex = StringsKt.indexOf(text, keyword, 0, false);
            if (startIndex != -1) {
                spannable.setSpan(new ForegroundColorSpan(highlightColor), startIndex, keyword.length() + startIndex, 33);
                // Rebuilt from plain text, so any spans the view already had are dropped.
                textView.setText(spannable);
            }
        } catch (Throwable th) {
            // highlighting is best effort; any failure is ignored
        }
    }
}
