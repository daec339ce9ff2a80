/*
 * Holds one page of chats together with the cursor for paging. It reports emptiness whether the
 * list is null or empty, and can hand one shared post-ID reference to every chat on the page.
 */
package cool.peach.model.chat;

import cool.peach.model.BaseResponse;
import cool.peach.model.Paged;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class Chats implements Paged {
    public List<Chat> chats;
    String cursor;

    @Override
    public String getCursor() {
        return cursor;
    }

    /**
     *  null safe check
     */
    @Override
    public boolean isEmpty() {
        return chats == null || chats.isEmpty();
    }

    /**
     * Passes the same AtomicReference to every chat in order, and does nothing when the list is
     * null.
     */
    public void applyReference(AtomicReference<String> postId) {
        if(chats == null) return;

        for (int i = 0, size = chats.size(); i < size; i++) {
            chats.get(i).withPostId(postId);
        }
    }

    public static class Response extends BaseResponse<Chats> {
    }
}
