package cool.peach.model;

/**
 * Body of POST /like: names the liked post by its id.
 */
public class PostRequest {
    public String postId;

    PostRequest() {
    }

    public PostRequest(Post post) {
        this.postId = post.id;
    }
}
