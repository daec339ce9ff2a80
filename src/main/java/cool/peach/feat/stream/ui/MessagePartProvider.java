/*
 * Lets a composer span report the message part it represents.
 */
package cool.peach.feat.stream.ui;

import cool.peach.model.MessagePart;

public interface MessagePartProvider {
    MessagePart getPart();
}
