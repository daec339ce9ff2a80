/*
 * Progress bar that keeps its space when hidden: a request for GONE becomes INVISIBLE, so hiding
 * it never shifts the surrounding layout.
 */
package cool.peach.views;

import android.content.Context;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.util.AttributeSet;

public class InvisibleContentLoadingBar extends ContentLoadingProgressBar {
    public InvisibleContentLoadingBar(Context context) {
        super(context);
    }

    public InvisibleContentLoadingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setVisibility(int v) {
        if (v == GONE) {
            v = INVISIBLE;
        }
        super.setVisibility(v);
    }
}
