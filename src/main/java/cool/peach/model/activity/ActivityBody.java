/*
 * Models the type-specific body of an activity entry as a small class tree, with author common to
 * all bodies and each subclass adding the fields its type carries.
 */
package cool.peach.model.activity;

import android.content.Context;

import cool.peach.model.Comment;
import cool.peach.model.MessagePart;
import cool.peach.model.Stream;

import java.util.List;

public abstract class ActivityBody {
    public Stream author;

    public enum Type {
        WAVE,
        TAG,
        MENTION,
        COMMENT,
        LIKE,
        UNSUPPORTED
    }

    public static class WaveBody extends ActivityBody {
        public String message;
    }

    public static class TagBody extends ActivityBody {
        public String postID;
        public List<MessagePart> postMessage;
    }

    /**
     * MentionBody extends TagBody, so it holds the post fields as well as commentBody.
     */
    public static class MentionBody extends TagBody {
        public String commentBody;

        /**
         * Copies this body's author reference and text into a new Comment; other Comment fields
         * stay at their defaults.
         */
        public Comment toComment(Context context) {
            Comment comment = new Comment();
            comment.author = this.author;
            comment.body = commentBody;
            return comment;
        }
    }

    public static class CommentBody extends MentionBody {}

    public static class LikeBody extends TagBody {}

    public static class UnsupportedBody extends ActivityBody {}
}
