package cool.peach.magic;

import android.content.Context;
import android.text.SpannableStringBuilder;

/** Base class for magic words, matched against typed text by their name. */
public abstract class MagicWord {
  private final String name;
  private final int uiMode;
  private CharSequence descriptionCache;

  MagicWord(final String name, int uiMode) {
    // Stored lowercase because matches lowercases only the typed characters.
    this.name = name.toLowerCase();
    this.uiMode = uiMode;
  }

  /**
   * Creates a subclass-provided description first by calling {@link #createDescription(Context)}
   * and then caches the result for subsequent calls.  A {@link String} description is combined
   * with the name using {@link String#format(String, Object...)}; any other description is
   * appended to the name with a {@link SpannableStringBuilder}.
   */
  public CharSequence getDescription(final Context context) {
    // The first result is kept for good, so a later call with another context still gets the
    // description built for the first.
    CharSequence description = descriptionCache;
    if (description != null) {
      return description;
    }

    description = createDescription(context);
    if (description instanceof String) {
      // For example, name "dice" and description "roll" give "dice: roll".
      return descriptionCache = String.format("%s: %s", name, description);
    } else {
      return descriptionCache = new SpannableStringBuilder(name)
          .append(": ")
          .append(description);
    }
  }

  /** Creates a description of this magic. */
  public abstract CharSequence createDescription(Context context);

  public final int getUiMode() {
    return uiMode;
  }

  /**
   * Returns true if this word should perform magic when the passed {@code input} string is
   * witnessed, that is when the input is a case-insensitive prefix of the name.
   */
  public boolean matches(CharSequence input) {
    final String word = name;
    final int length = input.length();

    // Input longer than the name never matches. Empty input always matches. For example, "di"
    // matches "dice", but "dices" does not.
    if (length > word.length()) {
      return false;
    }

    for (int i = 0; i < length; i++) {
      char key = word.charAt(i);
      char typed = Character.toLowerCase(input.charAt(i));
      if (key != typed) {
        return false;
      }
    }
    return true;
  }

  public String getName() {
    return name;
  }
}
