/*
 * Supports @-mention autocomplete in a MultiAutoCompleteTextView. loadConnections returns an empty
 * adapter at once and fills it on the main thread when a successful connections response arrives.
 * The tokenizer treats the text from the last '@' before the cursor up to the next whitespace as
 * the token. The adapter's filter keeps streams whose name or display name starts with the typed
 * text after its first character. MentionAutoCompleteConfig wires the tokenizer and a lazily
 * obtained adapter into the view.
 */
package cool.peach.inject;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.MultiAutoCompleteTextView;

import cool.peach.R;
import cool.peach.model.Connections;
import cool.peach.model.Stream;
import cool.peach.views.UserView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import dagger.Lazy;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class MentionsAutocomplete {

    ConnectionsAdapter loadConnections(Observable<Connections.Response> forConnections) {
        final ConnectionsAdapter adapter = new ConnectionsAdapter();

        // The adapter is returned before any response arrives; a failed response leaves it
        // unchanged, so it stays empty until a successful one.
        forConnections.observeOn(AndroidSchedulers.mainThread())
            .subscribe(response -> applyResponse(adapter, response));
        return adapter;
    }

    private static void applyResponse(
            ConnectionsAdapter adapter, Connections.Response response) {
        if(response.isSuccess()) {
            adapter.setConnections(response.data);
        }
    }

    MultiAutoCompleteTextView.Tokenizer createTokenizer() {
        return new MultiAutoCompleteTextView.Tokenizer() {
            @Override
            public int findTokenStart(CharSequence text, int cursor) {
                // Example: text "hi @bo" with cursor 6 steps back to 5, scans left to the '@' at
                // index 3 and returns 3; with no '@' before the cursor it returns length, an empty
                // token.
                int length = text.length();
                if (length == 0) {
                    return 0;
                }

                // A cursor at the end points past the last character, so it moves back one before
                // charAt is used.
                if (cursor == length) {
                    cursor--;
                }
                while (cursor >= 0) {
                    if (text.charAt(cursor) == '@') {
                        return cursor;
                    }
                    cursor--;
                }
                return length;
            }

            @Override
            public int findTokenEnd(CharSequence text, int cursor) {
                // Returns the index of the first whitespace at or after the cursor, or length when
                // none follows.
                int length = text.length();
                while (cursor < length) {
                    if (Character.isWhitespace(text.charAt(cursor))) {
                        break;
                    }
                    cursor++;
                }
                return cursor;
            }

            @Override
            public CharSequence terminateToken(CharSequence text) {
                // Appends a space so typing resumes after the completed mention.
                return text + " ";
            }
        };
    }

    public static class MentionAutoCompleteConfig {
        Lazy<ConnectionsAdapter>
            adapterHolder;
        MultiAutoCompleteTextView.Tokenizer tokenizer;

        /**
         * Fields are filled in after construction; attach needs both tokenizer and adapterHolder
         * set.
         */
        MentionAutoCompleteConfig() {
        }

        public void attach(MultiAutoCompleteTextView view) {
            view.setTokenizer(tokenizer);
            // Lazy.get supplies the adapter on first use rather than when the config is created.
            view.setAdapter(adapterHolder.get());
            // At least two characters of the token, such as "@b", are needed before filtering
            // starts.
            view.setThreshold(2);
        }
        public void detach(MultiAutoCompleteTextView view) {
            view.setAdapter(null);
        }
    }

    public static class ConnectionsAdapter extends BaseAdapter implements Filterable {

        // Unfiltered copy of the streams, taken on the first filtering.
        // Synchronize on `lock` when accessing
        List<Stream> sourceStreams;
        // Streams shown; replaced with the filtered list when the filter results are published
        List<Stream> streams;
        ConnectionFilter filter;
        final Object lock = new Object();

        @Override
        public Object getItem(int i) {
            return getStream(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public int getCount() {
            // streams is null before any connections arrive, so the view sees an empty list.
            return streams == null ? 0 : streams.size();

        }

        public Stream getStream(int position) {
            return streams.get(position);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            UserView userView;
            // Recycled views keep the padding and layout params set when they were first inflated,
            // so only new views configure them.
            if(view != null) {
                userView = (UserView) view;
            } else {
                Context context = parent.getContext();
                userView = (UserView) LayoutInflater.from(context)
                        .inflate(R.layout.widget_user_view, parent, false);
                userView.setShowOnlineStatus(false);
                final ViewGroup.LayoutParams lp = userView.getLayoutParams();
                {
                    int padding = context.getResources()
                            .getDimensionPixelOffset(R.dimen.padding_medium);
                    userView.setPadding(padding, padding, padding, padding);
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
            }
            userView.bindStream(getStream(position));
            return userView;
        }

        @Override
        public Filter getFilter() {
            if (filter == null) {
                filter = new ConnectionFilter();
            }

            return filter;
        }

        public void setConnections(Connections connections) {
            synchronized (lock) {
                // Dropping the snapshot makes the next filtering copy the new list instead of
                // filtering the old connections.
                sourceStreams = null;
                streams = connections.connections;
            }
            notifyDataSetChanged();
        }

        /**
         * <p>Filters the streams by the text after the leading character of the
         * constraint. A stream is kept when its name or display name starts with
         * that text, ignoring case.</p>
         */
        class ConnectionFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence prefix) {
                FilterResults results = new FilterResults();

                List<Stream> source;
                synchronized (lock) {
                    // The first filtering snapshots the current list, and later runs reuse it even
                    // after publishResults has replaced streams with a filtered subset; with no
                    // streams at all, the empty result (null values, count 0) is published and
                    // streams becomes null.
                    if (sourceStreams == null) {
                        if(streams == null) {
                            return results;
                        }
                        sourceStreams = new ArrayList<>(streams);
                    }
                    source = sourceStreams;
                }

                if(prefix != null && prefix.length() > 1) {
                    // Compare lower case strings
                    String prefixString = prefix.toString().toLowerCase().substring(1);

                    // Local to here so that the synchronization block is smaller
                    ArrayList<Stream> filtered;
                    synchronized(lock) {
                        // Filtering works on a copy, so removals do not touch the shared snapshot.
                        filtered = new ArrayList<>(source);
                    }

                    for (Iterator<Stream> iter = filtered.iterator();
                         iter.hasNext();) {
                        Stream stream = iter.next();
                        // A stream is kept when either name starts with the prefix; regionMatches
                        // returns false when the name is shorter than the prefix.
                        if (!( (stream.name != null
                                        && stream.name.regionMatches(true, 0,
                                prefixString, 0, prefixString.length()) )
                                || (stream.displayName != null
                                        && stream.displayName.regionMatches(true, 0,
                                        prefixString, 0, prefixString.length()) ))) {
                            iter.remove();
                        }
                    }

                    results.values = filtered;
                    results.count = filtered.size();
                } else {
                    // Not using a filter; return all
                    ArrayList<Stream> list;
                    synchronized (lock) {
                        list = new ArrayList<>(source);
                    }

                    results.values = list;
                    results.count = list.size();
                }

                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Filter delivers results on the UI thread; only streams changes here, so
                // sourceStreams stays the unfiltered snapshot.
                streams = (List<Stream>) results.values;
                notifyDataSetChanged();
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // The handle is the text that replaces the token when a suggestion is picked,
                // followed by the space from terminateToken.
                return ((Stream)resultValue).getHandle();
            }
        }
    }
}
