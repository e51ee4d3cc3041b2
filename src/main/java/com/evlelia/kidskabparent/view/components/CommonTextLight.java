package com.evlelia.kidskabparent.view.components;

import android.content.Context;
import android.util.AttributeSet;

/**
 * TextView drawn in Avenir LT Std Light, read from assets/font/AvenirLTStd-Light.otf.
 */
public class CommonTextLight extends CommonText {

    public CommonTextLight(Context context, AttributeSet attrs) {
        super(context, attrs, "AvenirLTStd-Light.otf");
    }
}
