package cool.peach.magic;

import cool.peach.magic.words.HereWord;
import cool.peach.magic.words.LocationMagicWord;
import cool.peach.magic.words.WeatherMagic;

/** A registry that {@link MagicWord}s may use to update state in the conversation layout. */
public interface MagicWordRegistry {
  /** Binds the given location word to the chat view. */
  void bindLocationWord(LocationMagicWord word);

  /** Binds the given weather word to the chat view. */
  void bindWeatherWord(WeatherMagic word);

  /** Binds the given place word to the chat view. */
  void bindHereWord(HereWord word);

  /** Provides the API client for magic words to call network layer. */
  MagicApi getMagicApi();
}
