package cool.peach.magic.words;

import android.content.Context;
import android.content.Intent;

import cool.peach.R;
import cool.peach.magic.IntentMagicWord;
import cool.peach.magic.words.impl.ShoutActivity;

/**
 * Opens the shout editor, which returns big animated text as a GIF (or a single PNG).
 */
public class ShoutMagic extends IntentMagicWord {

    public ShoutMagic() {
        super("shout");
    }

    /**
     * Explicit intent; ShoutActivity must be declared in the manifest for it to resolve.
     */
    @Override
    public Intent createIntent(Context context) {
        return new Intent(context, ShoutActivity.class);
    }

    @Override
    public CharSequence createDescription(Context context) {
        return context.getString(R.string.magic_shout_desc);
    }
}
