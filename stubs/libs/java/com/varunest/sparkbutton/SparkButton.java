// Stand-in for SparkButton (com.varunest.sparkbutton; no registry serves it): a checkable image
// button showing app:sparkbutton_activeImage when checked and app:sparkbutton_inactiveImage when not;
// a click toggles it before the click listener runs.
package com.varunest.sparkbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SparkButton extends AppCompatImageView {

    private final int activeImage;
    private final int inactiveImage;
    private boolean checked;

    public SparkButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attributes are declared in stubs/libs/res and looked up by name: no library R class.
        String pkg = context.getPackageName();
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{
                context.getResources().getIdentifier("sparkbutton_activeImage", "attr", pkg),
                context.getResources().getIdentifier("sparkbutton_inactiveImage", "attr", pkg)});
        activeImage = a.getResourceId(0, 0);
        inactiveImage = a.getResourceId(1, 0);
        a.recycle();
        setClickable(true);
        setChecked(false);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        setImageResource(checked ? activeImage : inactiveImage);
    }

    /** A short pop of the icon. */
    public void playAnimation() {
        animate().cancel();
        setScaleX(1.3f);
        setScaleY(1.3f);
        animate().scaleX(1f).scaleY(1f).setDuration(300).start();
    }

    @Override
    public boolean performClick() {
        setChecked(!checked);
        playAnimation();
        return super.performClick();
    }
}
