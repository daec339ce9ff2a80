/*
 * A styled text view that opens the app's legal page when tapped. It calls ViewUtils.openUrl with
 * a URI that is parsed once into a static constant.
 */
package cool.peach.feat.onboard.ui;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import cool.peach.util.ViewUtils;
import cool.peach.views.StylishTextView;

public class PolicyTermsTextView extends StylishTextView {
    private static final Uri LEGAL_URI = Uri.parse("http://app.example/legal");

    public PolicyTermsTextView(Context context) {
        super(context);
    }

    public PolicyTermsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PolicyTermsTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Set after inflation, so this listener replaces any click listener set earlier. The
        // static method reference captures no instance.
        setOnClickListener(PolicyTermsTextView::openLegal);
    }

    private static void openLegal(View v) {
        ViewUtils.openUrl(v.getContext(), LEGAL_URI);
    }
}
