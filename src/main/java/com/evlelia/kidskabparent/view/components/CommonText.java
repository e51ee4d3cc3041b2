package com.evlelia.kidskabparent.view.components;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.HashMap;
import java.util.Map;

/**
 * TextView drawn in one of the app's fonts, read from assets/font. Each font is loaded once and
 * shared by every view that uses it.
 */
public abstract class CommonText extends AppCompatTextView {

    private static final Map<String, Typeface> typefaces = new HashMap<>();

    CommonText(Context context, AttributeSet attrs, String font) {
        super(context, attrs);
        Typeface typeface = typefaces.get(font);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "font/" + font);
            typefaces.put(font, typeface);
        }
        setTypeface(typeface);
    }
}
