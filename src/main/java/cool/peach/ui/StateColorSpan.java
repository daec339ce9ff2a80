/*
 * Colours the span's text from a ColorStateList resource and switches to its pressed colour while
 * LinkTouchMovementMethod marks the span pressed. It underlines the text when built as a link. Any
 * colour still 0 at draw time is taken from the TextPaint, so a value of 0 counts as unset.
 */
package cool.peach.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.view.View;

public abstract class StateColorSpan extends MetricAffectingSpan {

    private static final int[] PRESSED_STATE = new int[]{ android.R.attr.state_pressed };
    private static final int[] EMPTY_STATE   = new int[0];

    private final boolean underlined;
    private int normalColor;
    private int pressedColor;
    private int pressedBgColor;
    private int normalBgColor;

    private boolean pressed;

    public StateColorSpan(final Context context, final int colorId, final boolean isLink) {
        final Resources resources = context.getResources();

        final ColorStateList colorStateList = resources.getColorStateList(colorId);

        if (colorStateList != null) {
            normalColor = colorStateList.getDefaultColor();
            if (colorStateList.isStateful()) {
                final int color = colorStateList.getColorForState(PRESSED_STATE, 0);

                // A pressed colour equal to the default stays 0, so drawing derives a translucent
                // one instead.
                if (color != normalColor) {
                    pressedColor = color;
                }
            }
        }

        this.underlined = isLink;
    }

    public abstract void onClick(View widget);

    void setPressed(final boolean pressed) {
        this.pressed = pressed;
    }

    @Override
    public void updateMeasureState(TextPaint tdp) {
    }

    /**
     * Keeps the RGB and sets alpha to 128; for example, 0xFF3366CC becomes 0x803366CC.
     */
    protected int toTranslucent(final int color) {
        return Color.argb(128, Color.red(color), Color.green(color), Color.blue(color));
    }

    @Override
    public void updateDrawState(TextPaint ds) {

        // fall back to the paint's colors for anything still unset

        if (normalColor == 0) {
            normalColor = ds.linkColor;
        }

        if (pressedColor == 0) {
            pressedColor = toTranslucent(normalColor);
        }

        // The background colours are only set here, from the paint's bgColor. While that is 0 they
        // are read again on every draw.
        if (pressedBgColor == 0) {
            pressedBgColor = ds.bgColor;
        }
        if (normalBgColor == 0) {
            normalBgColor = ds.bgColor;
        }

        ds.setColor(pressed ? pressedColor : normalColor);
        ds.bgColor = pressed ? pressedBgColor : normalBgColor;

        ds.setUnderlineText(underlined);

    }
}
