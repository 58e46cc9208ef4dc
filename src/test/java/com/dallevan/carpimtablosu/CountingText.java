package com.dallevan.carpimtablosu;

import android.content.Context;
import android.widget.TextView;

/** A TextView that counts the texts set on it: one a countdown tick. */
final class CountingText extends TextView {
    int sets;

    CountingText(Context context) {
        super(context);
        sets = 0;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // The count rises once per call, even when the same text is set again.
        sets++;
    }
}
