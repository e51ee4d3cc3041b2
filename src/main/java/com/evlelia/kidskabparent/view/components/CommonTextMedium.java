package com.evlelia.kidskabparent.view.components;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView drawn in Avenir LT Std Medium, read from assets/font/AvenirLTStd-Medium.otf. The
 * Typeface is loaded once and shared by every instance.
 */
public class CommonTextMedium extends AppCompatTextView {

    private static Typeface typeface;

    public CommonTextMedium(Context context) {
        super(context);
        init(context);
    }

    public CommonTextMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommonTextMedium(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "font/AvenirLTStd-Medium.otf");
        }
        setTypeface(typeface);
    }
}
