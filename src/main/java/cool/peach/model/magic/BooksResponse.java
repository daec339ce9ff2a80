/*
 * Holds a list of book entries, each wrapping optional volume info, and turns them into display
 * text parts. One part is made for each entry that has volume info: a fixed leading character, the
 * title, and an optional author and year in parentheses.
 */
package cool.peach.model.magic;

import cool.peach.model.AnyResponse;
import cool.peach.model.MessagePart;

import java.util.ArrayList;
import java.util.List;

public class BooksResponse extends AnyResponse {
    List<BookWrapper> items;

    /**
     * Returns null when items is null or empty. Otherwise it returns a list that is empty if no
     * entry has volume info.
     */
    public List<MessagePart.Text> getTextParts() {
        if (items == null) {
            return null;
        }
        int size = items.size();
        if (size == 0) {
            return null;
        }
        List<MessagePart.Text> textParts = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            VolumeInfo info = items.get(i).volumeInfo;
            if (info != null) {
                String year = null;
                if (info.publishedDate != null) {
                    // The year is the text before the first dash, so 2004-05-01 gives 2004. A date
                    // with no dash, such as 2004, leaves year null and the year is not shown.
                    int separatorIndex = info.publishedDate.indexOf('-');
                    if (separatorIndex != -1) {
                        year = info.publishedDate.substring(0, separatorIndex);
                    }
                }
                String author = null;
                boolean hasAuthor = info.authors != null && !info.authors.isEmpty();
                if (hasAuthor) {
                    // Only the first author is shown.
                    author = info.authors.get(0);
                }
                String message = "";
                if (hasAuthor && year != null) {
                    // With author A and year 2004 this gives " (A, 2004)", so title T becomes the
                    // prefix, a space, then "T (A, 2004)". A null title is formatted as the text
                    // null.
                    message = String.format(" (%s, %s)", author, year);
                } else if (hasAuthor) {
                    message = String.format(" (%s)", author);
                } else if (year != null) {
                    message = String.format(" (%s)", year);
                }
                textParts.add(new MessagePart.Text(String.format("%s %s%s", "\ud83d\udcd6", info.title,
                        message)));
            }
        }
        return textParts;
    }

    static class VolumeInfo {
        List<String> authors;
        String title;
        String publishedDate;
    }

    static class BookWrapper {
        VolumeInfo volumeInfo;
    }
}
