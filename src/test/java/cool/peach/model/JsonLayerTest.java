/*
 * Checks the Blaster JSON reader and writer on the app's models. A stream answer with posts, parts
 * and comments is read; a post request built from parts is written and read back; a numeric id is
 * read as text; and malformed input must throw JsonException. The single Blaster field serves
 * every test in the class.
 */
package cool.peach.model;

import blaster.Blaster;
import blaster.JsonException;
import cool.peach.model.music.MusicMeta;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The JSON job: server answers read into the models, and requests written and read back. */
@RunWith(RobolectricTestRunner.class)
public class JsonLayerTest {

    private final Blaster blaster = new Blaster();

    @Test
    public void readsStreamWithPostsPartsAndComments() {
        String json = "{\"success\":1,\"data\":{\"id\":\"s1\",\"name\":\"ann\",\"displayName\":\"Ann \\u00e9\","
                + "\"isPublic\":true,\"unknownKey\":{\"nested\":[1,2]},\"cursor\":\"c2\",\"posts\":["
                + "{\"id\":\"p1\",\"streamID\":\"s1\",\"likeCount\":3,\"likedByMe\":true,\"message\":["
                + "{\"type\":\"text\",\"text\":\"hello \\\"there\\\"\"},"
                + "{\"type\":\"image\",\"src\":\"http://img/1.jpg\",\"width\":640,\"height\":480},"
                + "{\"type\":\"hologram\"}],"
                + "\"comments\":[{\"id\":\"c1\",\"body\":\"nice\",\"authorStream\":{\"id\":\"s2\",\"name\":\"bob\"}}]}]}}";

        Stream.Response response = blaster.read(Stream.Response.class, json);

        assertEquals(1, response.success);
        Stream stream = response.data;
        assertEquals("s1", stream.id);
        assertEquals("Ann \u00e9", stream.displayName);
        assertTrue(stream.isPublic);
        assertEquals("c2", stream.cursor);
        assertEquals(1, stream.posts.size());

        Post post = stream.posts.get(0);
        assertEquals("p1", post.id);
        assertEquals(3, post.likeCount);
        // likedByMe in the JSON fills the liked field.
        assertTrue(post.liked);
        assertEquals(3, post.message.size());
        assertEquals("hello \"there\"", ((MessagePart.Text) post.message.get(0)).text);
        assertTrue(post.message.get(1) instanceof MessagePart.Image);
        assertEquals(640, ((MessagePart.Image) post.message.get(1)).width);
        // The hologram type becomes Unsupported but keeps its slot, so the message still has three
        // parts.
        assertTrue(post.message.get(2) instanceof MessagePart.Unsupported);

        Comment comment = post.comments.get(0);
        assertEquals("nice", comment.body);
        assertEquals("bob", comment.author.name);
    }

    @Test
    public void writesPostRequestAndReadsItBack() {
        MessagePart.Text text = new MessagePart.Text("line one\nline \"two\"");
        MessagePart.Gif gif = new MessagePart.Gif("http://gifs/cat.gif", 200, 100);
        Stream stream = new Stream();
        stream.id = "s1";
        Post.Request request = Post.fromParts(Arrays.<MessagePart>asList(text, gif)).toRequest(stream);

        String json = blaster.toJson(request);
        // The written request is read back as a Post. The newline and the quotes in the text must
        // survive escaping.
        Post back = blaster.read(Post.class, json);

        assertEquals(2, back.message.size());
        assertEquals(text.text, ((MessagePart.Text) back.message.get(0)).text);
        MessagePart.Gif gifBack = (MessagePart.Gif) back.message.get(1);
        assertEquals(gif.url, gifBack.url);
        assertEquals(200, gifBack.width);
        // The request holds no post id, so none comes back.
        assertNull(back.id);
    }

    @Test
    public void readsSongIdsThatFollowOtherKeys() {
        MusicMeta meta = blaster.read(MusicMeta.class,
                "{\"track\":{\"name\":\"Peach\",\"id\":1440001},\"album\":{\"id\":\"a7\"}}");

        // The id is a JSON number that follows the name key, yet it is read as the string
        // "1440001".
        assertEquals("1440001", meta.track.id);
        assertEquals("a7", meta.album.id);
    }

    @Test
    public void malformedBodyEndsInJsonException() {
        try {
            // The \n puts a raw newline inside a JSON string, which JSON does not allow, so
            // reading must throw.
            blaster.read(Stream.Response.class, "{\"data\":{\"id\":\"s1\",\"posts\":[{\"id\":\"p1\nbroken\"}]}}");
            fail("malformed JSON was read");
        } catch (JsonException expected) {
        }
    }
}
