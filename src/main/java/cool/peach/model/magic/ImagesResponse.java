/*
 * Holds an image search response whose data wraps a list of MessagePart.Image. It has helpers to
 * test for emptiness and to fetch the list, plus a Query body built from a string.
 */
package cool.peach.model.magic;

import cool.peach.model.BaseResponse;
import cool.peach.model.MessagePart;

import java.util.List;

public class ImagesResponse extends BaseResponse<ImagesResponse.ImagesData> {

    public boolean isDataEmpty() {
        // Null data, a null list and an empty list all count as empty.
        return null == data || (null == data.objects || data.objects.isEmpty());
    }

    public List<MessagePart.Image> getImages() {
        return data.objects;
    }

    public static class Query {
        String query;

        public static Query withQuery(String query) {
            Query result = new Query();
            result.query = query;
            return result;
        }
    }

    public static class ImagesData {
        List<MessagePart.Image> objects;
    }
}
