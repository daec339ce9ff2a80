package cool.peach.magic;

import android.content.Context;
import android.content.Intent;

/** A magic word that provides an intent. */
public abstract class IntentMagicWord extends MagicWord {

  /** Creates a magic for the given word. */
  protected IntentMagicWord(String word) {
    // UI mode 3 marks intent words; MessageMagicWord uses 0 and MessagePartMagicWord accepts only
    // 1 or 2.
    super(word, 3);
  }

  /** Returns a new intent using the provided context. */
  public abstract Intent createIntent(Context context);

  /** Returns false if this word is not available; by default it always is. */
  public boolean isAvailable() {
    return true;
  }
}
