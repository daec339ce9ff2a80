package cool.peach.magic;

import cool.peach.R;
import cool.peach.model.MessagePart;

import java.util.List;

/** Magic word that builds message parts from the typed text. */
public abstract class MessagePartMagicWord<T extends MessagePart> extends MagicWord {

  protected MessagePartMagicWord(String name) {
    // Words that give no mode use UI mode 1.
    this(name, 1);
  }

  protected MessagePartMagicWord(String name, int uiMode) {
    super(name, uiMode);
    // Only UI modes 1 and 2 are allowed here.
    if (uiMode != 1 && uiMode != 2) {
      // The check runs after the MagicWord constructor, so construction of the subclass fails as a
      // whole.
      throw new IllegalStateException(getClass() + " initialized with illegal UI mode: " + uiMode);
    }
  }

  public abstract int getMessageCount();

  /** Builds message parts */
  public abstract List<T> parseParts(String text);

  /** Returns the string resource that should be shown when the user forgets to type command text. */
  public int getEmptyTextResId() {
    return R.string.empty;
  }
}
