/*
 * Would open a support page in a custom tab built by ViewUtils, but isAvailable always returns
 * false for this word.
 */
package cool.peach.magic.words;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cool.peach.R;
import cool.peach.magic.IntentMagicWord;
import cool.peach.util.ViewUtils;

/**
 * Opens the support page in the browser.
 */
public class HelpWord extends IntentMagicWord {

    public HelpWord() {
        super("help");
    }

    @Override
    public Intent createIntent(Context context) {
        // The page address is fixed; the context goes to ViewUtils to build the intent.
        return ViewUtils.buildCustomTabsIntent(context, Uri.parse("http://help.example/android/support"));
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public CharSequence createDescription(Context context) {
        return context.getString(R.string.magic_help_desc);
    }
}
