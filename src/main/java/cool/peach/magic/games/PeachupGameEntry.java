/*
 * Binds the magic word "play" to an intent that opens PeachupGameActivity, and supplies that
 * word's description from the string resources.
 */
package cool.peach.magic.games;

import android.content.Context;
import android.content.Intent;

import cool.peach.R;
import cool.peach.magic.IntentMagicWord;
import cool.peach.magic.games.impl.PeachupGameActivity;

public class PeachupGameEntry extends IntentMagicWord {

  public PeachupGameEntry() {
    super("play");
  }

  @Override
  public Intent createIntent(Context context) {
    return new Intent(context, PeachupGameActivity.class);
  }

  @Override
  public CharSequence createDescription(Context context) {
    return context.getString(R.string.magic_flappy_desc);
  }
}
