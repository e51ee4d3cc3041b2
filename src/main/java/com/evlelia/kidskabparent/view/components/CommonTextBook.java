package com.evlelia.kidskabparent.view.components;

import android.content.Context;
import android.util.AttributeSet;

/**
 * TextView drawn in Avenir LT Std Book, read from assets/font/AvenirLTStd-Book.otf.
 */
public class CommonTextBook extends CommonText {

    public CommonTextBook(Context context, AttributeSet attrs) {
        super(context, attrs, "AvenirLTStd-Book.otf");
    }
}
