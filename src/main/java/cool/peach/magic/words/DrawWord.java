/*
 * Opens the in-app drawing screen through an explicit intent naming DrawActivity, with its
 * description taken from string resources.
 */
package cool.peach.magic.words;

import android.content.Context;
import android.content.Intent;

import cool.peach.R;
import cool.peach.magic.IntentMagicWord;
import cool.peach.magic.words.impl.DrawActivity;

/**
 * Android doodler.
 */
public class DrawWord extends IntentMagicWord {

    public DrawWord() {
        super("draw");
    }

    @Override
    public Intent createIntent(Context context) {
        // The supplied context is used to resolve the target component within this app.
        return new Intent(context, DrawActivity.class);
    }

    @Override
    public CharSequence createDescription(Context context) {
        return context.getString(R.string.magic_draw_desc);
    }
}
