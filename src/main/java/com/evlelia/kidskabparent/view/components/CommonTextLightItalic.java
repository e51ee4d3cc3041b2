package com.evlelia.kidskabparent.view.components;

import android.content.Context;
import android.util.AttributeSet;

/**
 * TextView drawn in Avenir LT Std Light Oblique, read from assets/font/AvenirLTStd-LightOblique.otf.
 */
public class CommonTextLightItalic extends CommonText {

    public CommonTextLightItalic(Context context, AttributeSet attrs) {
        super(context, attrs, "AvenirLTStd-LightOblique.otf");
    }
}
