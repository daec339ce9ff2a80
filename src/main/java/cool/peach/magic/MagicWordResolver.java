package cool.peach.magic;

import cool.peach.util.ViewUtils;

import java.util.Calendar;
import java.util.List;

/** An object that resolves magic words given text. */
public class MagicWordResolver {
  private final List<MagicWord> words;

  public MagicWordResolver(List<MagicWord> words) {
    this.words = words;
  }

  /**
   * Resolves the given magic text with all magic words.  Uses a simple strategy.  Greedily matches
   * the first magic available.
   */
  public MagicWord resolve(CharSequence text) {
    // A short prefix of "good" is replaced before the scan, so it is matched as a full greeting
    // and never by its own letters.
    if (isGreeting(text)) {
      int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
      // Hours 5 to 16 give goodmorning and 17 to 4 give goodnight. For example, "goo" at 16:59 is
      // a morning greeting and at 17:00 a night greeting.
      if (hour > 4 && hour <= 16) {
        text = "goodmorning";
      } else {
        text = "goodnight";
      }
    }

    final List<MagicWord> w = words;
    final int n = w.size();
    // The first match in list order wins, so earlier words shadow later ones with a shared prefix.
    // Empty text matches every word and returns the first.
    for (int i = 0; i < n; i++) {
      MagicWord word = w.get(i);
      if (word.matches(text)) {
        return word;
      }
    }
    // Null means no word matched; callers must handle it.
    return null;
  }

  /** Returns true if the text of 2 to 4 characters matches the start of "good". */
  private boolean isGreeting(CharSequence text) {
    int n = text.length();
    if (n < 2) {
      return false;
    }
    if (n > 4) {
      return false;
    }
    return ViewUtils.regionMatchesIgnoreCase("good", 0, text, 0, Math.min(4, text.length()));
  }
}
