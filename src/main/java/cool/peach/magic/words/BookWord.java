/*
 * Wraps a book search as a magic word: the query goes through the inherited config's searchBooks
 * call and the resulting text parts are handed back, while string resources supply the description
 * and the empty-state hint.
 */
package cool.peach.magic.words;

import android.content.Context;

import cool.peach.R;
import cool.peach.magic.MagicWordRegistry;
import cool.peach.model.MessagePart;
import cool.peach.model.magic.BooksResponse;

import java.util.List;

/**
 * Search for books.
 */
public class BookWord extends BaseWordMagic<MessagePart.Text> {

    public BookWord(MagicWordRegistry magicRegistry) {
        super("book", magicRegistry);
    }

    @Override
    public List<MessagePart.Text> parseParts(String query) {
        // Blocks the calling thread until the first emitted response arrives; a null response
        // gives null rather than an empty list.
        BooksResponse response = config.searchBooks(query).toBlocking().first();
        return response == null ? null : response.getTextParts();
    }

    @Override
    public int getMessageCount() {
        return 0;
    }

    @Override
    public CharSequence createDescription(Context context) {
        return context.getString(R.string.magic_book_desc);
    }

    @Override
    public int getEmptyTextResId() {
        return R.string.magic_book_hint;
    }
}
