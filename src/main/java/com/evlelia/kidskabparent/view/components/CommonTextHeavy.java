package com.evlelia.kidskabparent.view.components;

import android.content.Context;
import android.util.AttributeSet;

/**
 * TextView drawn in Avenir LT Std Heavy, read from assets/font/AvenirLTStd-Heavy.otf.
 */
public class CommonTextHeavy extends CommonText {

    public CommonTextHeavy(Context context, AttributeSet attrs) {
        super(context, attrs, "AvenirLTStd-Heavy.otf");
    }
}
