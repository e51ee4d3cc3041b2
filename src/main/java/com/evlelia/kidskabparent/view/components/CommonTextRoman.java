package com.evlelia.kidskabparent.view.components;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView drawn in Avenir LT Std Roman, read from assets/font/AvenirLTStd-Roman.otf. The
 * Typeface is loaded once and shared by every instance.
 */
public class CommonTextRoman extends AppCompatTextView {

    private static Typeface typeface;

    public CommonTextRoman(Context context) {
        super(context);
        init(context);
    }

    public CommonTextRoman(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommonTextRoman(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "font/AvenirLTStd-Roman.otf");
        }
        setTypeface(typeface);
    }
}
