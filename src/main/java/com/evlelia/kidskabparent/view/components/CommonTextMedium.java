package com.evlelia.kidskabparent.view.components;

import android.content.Context;
import android.util.AttributeSet;

/**
 * TextView drawn in Avenir LT Std Medium, read from assets/font/AvenirLTStd-Medium.otf.
 */
public class CommonTextMedium extends CommonText {

    public CommonTextMedium(Context context) {
        this(context, null);
    }

    public CommonTextMedium(Context context, AttributeSet attrs) {
        super(context, attrs, "AvenirLTStd-Medium.otf");
    }
}
