package com.evlelia.kidskabparent.view.components;

import android.content.Context;
import android.util.AttributeSet;

/**
 * TextView drawn in Avenir LT Std Roman, read from assets/font/AvenirLTStd-Roman.otf.
 */
public class CommonTextRoman extends CommonText {

    public CommonTextRoman(Context context, AttributeSet attrs) {
        super(context, attrs, "AvenirLTStd-Roman.otf");
    }
}
