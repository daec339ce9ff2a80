package cool.peach.magic.words;

import cool.peach.magic.MagicApi;
import cool.peach.magic.MagicWordRegistry;
import cool.peach.magic.MessagePartMagicWord;
import cool.peach.model.MessagePart;

/**
 * Base for the words that search one of the magic services for the typed text (gif, book, game,
 * movie, tv, image, caption, echo). The service comes from the registry the word is built with.
 */
public abstract class BaseWordMagic<T extends MessagePart> extends MessagePartMagicWord<T> {

    /** The magic services; subclasses call it from parseParts, off the main thread. */
    final MagicApi config;

    /** Uses UI mode 1: the word asks for text before it searches. */
    protected BaseWordMagic(String name, MagicWordRegistry registry) {
        super(name);
        this.config = registry.getMagicApi();
    }

    protected BaseWordMagic(String name, int uiMode, MagicWordRegistry registry) {
        super(name, uiMode);
        this.config = registry.getMagicApi();
    }
}
