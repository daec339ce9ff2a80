package cool.peach.magic;

import cool.peach.model.MessagePart;
import rx.Observer;

/** Low level magic words that directly format the sent message. */
public abstract class MessageMagicWord extends MagicWord {

  protected MessageMagicWord(String name) {
    // UI mode 0 marks words that build the sent message directly.
    super(name, 0);
  }

  /** Returns a new message content body; throws unless a subclass implements it. */
  public MessagePart createMessagePart() {
    throw new UnsupportedOperationException(getClass() + " did not implement createMessagePart()");
  }

  /** Builds a message body; by default delegates to {@link #createMessagePart()}. */
  public MessagePart createMessagePartFrom(Observer<CharSequence> text) {
    // The text is ignored by default. A subclass must override this or createMessagePart, or the
    // call throws UnsupportedOperationException.
    return createMessagePart2();
  }

  /**
   * The part the words of this package build, called by {@link #createMessagePartFrom(Observer)};
   * by default delegates to {@link #createMessagePart()}.
   */
  public MessagePart createMessagePart2() {
    return createMessagePart();
  }
}
