/*
 * An unsupported message part whose type is always the _META part type.
 */
package cool.peach.feat.stream;

import cool.peach.model.MessagePart;

final class MetaPart extends MessagePart.Unsupported {
    @Override public MessagePart.Type getType() {
        return MessagePart.Type._META;
    }
}
