package cool.peach;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.net.Uri;

/** A content provider that only answers queries, as the tests' contacts and calendar do. */
public abstract class QueryProvider extends ContentProvider {
    @Override public boolean onCreate() {
        return true;
    }

    @Override public String getType(Uri uri) {
        return null;
    }

    @Override public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
