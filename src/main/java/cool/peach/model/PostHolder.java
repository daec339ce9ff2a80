/*
 * Lets a response expose its list of posts, typed by the Post subtype T.
 */
package cool.peach.model;

import java.util.List;

public interface PostHolder<T extends Post> {
    List<T> getPosts();
}
