/*
 * Shows the address book as one list: server-matched accounts (Stream rows) first, then phone
 * contacts read from a Cursor. A "matches" title is drawn above the first match, and letter
 * headers mark each new group of contacts. The nested adapter owns both data sources and two click
 * subjects. The view exposes match clicks through showLoading and contact-id clicks through
 * removedIds, and it takes pages of matches through pageSignal, which is the adapter itself.
 * Positions below matches.size() map to matches and later ones are shifted down into the cursor;
 * the header decoration and scrollbar indicator both rely on that mapping.
 */
package cool.peach.feat.addressbook;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cool.peach.R;
import cool.peach.model.Stream;
import cool.peach.ui.BasePaginatingView;
import cool.peach.ui.PaginatingRecyclerView;
import cool.peach.util.CursorUtils;
import cool.peach.util.ViewUtils;
import cool.peach.util.image.ImageLoader;

import java.util.Collections;
import java.util.List;
import com.jakewharton.rxbinding.view.RxView;
import rx.Observable;
import rx.Observer;
import rx.subjects.PublishSubject;
import timber.log.Timber;

public class AddressBookView extends BasePaginatingView<Stream.ListResponse> {

    /**
     * Each holder keeps the reference it was given when created, so this must be set before the
     * first rows are created.
     */
    ImageLoader imageLoader;
    AddressBookAdapter adapter = new AddressBookAdapter();

    public AddressBookView(Context context) {
        super(context);
    }

    public AddressBookView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AddressBookView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Left empty, so this list does not act on the endless-loading setting from the base class.
     */
    @Override
    public void setEndlessLoading(boolean endlessLoading) {
        // no-op
    }

    /**
     * Emits nothing and completes at once.
     */
    public Observable<String> hideLoading() {
        return Observable.empty();
    }

    /**
     * Returns the adapter's match-click stream; each emitted Stream has already been marked
     * youFollow by the adapter.
     */
    public Observable<Stream> showLoading() {
        return adapter.matchClicks;
    }

    @Override
    protected int getEmptyRes() {
        return R.string.addressbook_empty;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);

        // The decoration queries this same adapter for view types and section letters, so both
        // must see the same data.
        recycler.addItemDecoration(new HeaderDecoration(getContext(), adapter));
        // The adapter implements INameableAdapter, which supplies the letter that this scrollbar
        // indicator shows for a position.
        new com.turingtechnologies.materialscrollbar.DragScrollBar(getContext(), recycler, true)
                .addIndicator(new com.turingtechnologies.materialscrollbar.AlphabetIndicator(getContext()), true);
    }

    /**
     * Replaces both data sets at once; the adapter closes the cursor it held before.
     */
    public void setContacts(Cursor cursor, Stream.ListResponse matches) {
        adapter.updateData(cursor, matches);
    }

    /**
     * Pages of matches go straight into the adapter, whose onNext replaces the match list.
     */
    @Override
    public Observer<Stream.ListResponse> pageSignal() {
        return adapter;
    }

    /**
     * Emits the id of each tapped contact row, taken from cursor column 0, or -1.
     */
    public Observable<Long> removedIds() {
        return adapter.contactClicks;
    }

    /**
     * Removes the first equal Stream from the match list, if there is one.
     */
    public void removeStream(Stream match) {
        adapter.removeMatch(match);
    }

    /**
     * Items 0 to matches.size()-1 are matches and the rest are cursor rows; e.g. with 2 matches
     * and 5 contacts, getItemCount is 7 and position 4 reads cursor row 2.
     */
    class AddressBookAdapter extends PaginatingRecyclerView.PaginatingAdapter<RecyclerView.ViewHolder, Stream.ListResponse>
            implements com.turingtechnologies.materialscrollbar.INameableAdapter {

        /* Misc */
        private int cursorCount;
        /**
         * Owned by the adapter: updateData closes it when a new one replaces it.
         */
        Cursor cursor;
        /**
         * Null until data first arrives; after updateData or onNext it is never null again,
         * because missing data is swapped for an empty list.
         */
        List<Stream> matches;

        /* Subjects */
        PublishSubject<Long> contactClicks = PublishSubject.create();
        PublishSubject<Stream> matchClicks = PublishSubject.create();

        /**
         * View type 0 is a match row and 1 is a contact row. These values must match
         * getItemViewType(int).
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            switch (viewType) {
                case 0: {
                    MatchHolder holder = new MatchHolder(
                            inflater.inflate(R.layout.feat_addressbook_item_match, parent, false),
                            imageLoader
                    );

                    // Clicks that come while the holder has no adapter position are dropped, since
                    // onMatchClicked indexes matches by that position.
                    RxView.clicks(holder.itemView)
                            .filter(click -> holder.getAdapterPosition() != RecyclerView.NO_POSITION)
                            .map(click -> onMatchClicked(holder, click))
                            .subscribe(matchClicks);

                    return holder;
                }

                case 1: {
                    ContactHolder holder = new ContactHolder(
                            inflater.inflate(R.layout.feat_addressbook_item_contact, parent, false),
                            imageLoader
                    );

                    // Same guard as for matches, because onContactClicked looks up the id by
                    // adapter position.
                    RxView.clicks(holder.itemView)
                            .filter(click -> holder.getAdapterPosition() != RecyclerView.NO_POSITION)
                            .map(click -> onContactClicked(holder, click))
                            .subscribe(contactClicks);

                    return holder;
                }
                default:
                    // Only types 0 and 1 are produced by getItemViewType, so any other value means
                    // the two have drifted apart.
                    throw new RuntimeException("Unexpected view type: " + viewType);
            }
        }

        /**
         * Marks the tapped match as followed and rebinds its row before emitting it, so the
         * following indicator turns selected at once.
         */
        private Stream onMatchClicked(MatchHolder holder, Void click) {
            final int position = holder.getAdapterPosition();
            Stream match = matches.get(position);

            match.youFollow = true;
            notifyItemChanged(position);

            return match;
        }

        /**
         * Turns the holder's position into a contact id through getItemId: cursor column 0, or -1
         * when there is no cursor row.
         */
        private Long onContactClicked(ContactHolder holder, Void click) {
            return adapter.getItemId(holder.getAdapterPosition());
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // The holder type picks the source: contact holders read the cursor moved to the
            // shifted position, and match holders index matches directly.
            if (viewHolder instanceof ContactHolder) {
                Cursor cursor = getCursorAt(position);
                // With no cursor row the holder is not rebound and keeps whatever it showed last.
                if (cursor != null) {
                    ((ContactHolder) viewHolder).bind(cursor);
                }
            } else if (viewHolder instanceof MatchHolder) {
                ((MatchHolder) viewHolder).bind(matches.get(position));
            }
        }

        @Override
        public int getItemCount() {
            // The count adds both sources, e.g. 3 matches and a 10-row cursor give 13. cursorCount
            // is cached by updateData rather than read from the cursor on each call.
            if (matches == null && cursor == null) {
                return 0;
            } else if (matches == null) {
                return cursorCount;
            } else {
                return cursorCount + matches.size();
            }
        }


        @Override
        public int getItemViewType(int position) {
            // Type 0 (match) for positions inside the match list; type 1 (contact) for every later
            // position, and for all positions while matches is null.
            if (matches != null && position < matches.size()) {
                return 0;
            } else {
                return 1;
            }
        }

        @Override
        public long getItemId(int position) {
            // Match positions and a missing cursor give -1; contact rows read column 0 with -1 as
            // the fallback.
            Cursor cursor = getCursorAt(position);
            if (cursor != null) {
                return CursorUtils.getLongOrDefault(cursor, 0, -1L);
            } else {
                return -1L;
            }
        }

        @Override
        public Character getCharacterForElement(int position) {
            return getSectionLetter(position);
        }

        /**
         * Section letter for a position: 0 for positions without a cursor row, '#' for an empty
         * name or one starting with '#' or a digit, otherwise the upper-cased first character of
         * column 3; e.g. "alice" gives 'A' and "42 Pizza" gives '#'.
         */
        public char getSectionLetter(int position) {
            Cursor cursor = getCursorAt(position);
            if (cursor == null) {
                return 0;
            }

            String name = CursorUtils.getStringOrNull(cursor, 3);
            if (name == null || name.length() == 0) {
                return '#';
            }

            char first = name.charAt(0);

            return '#' == first || Character.isDigit(first)
                    ? '#'
                    : Character.toUpperCase(first);
        }

        /**
         * Moves the one shared cursor to the contact row for an adapter position and returns it,
         * or returns null for match positions or when no cursor is set; e.g. with 2 matches,
         * position 5 moves to cursor row 3. Since callers share the cursor, its position holds
         * only until the next call.
         */
        private Cursor getCursorAt(int position) {
            if (cursor == null) {
                return null;
            }

            if (matches != null) {
                int matchesCount = matches.size();
                if (position < matchesCount) {
                    return null;
                } else {
                    position -= matchesCount;
                }
            }

            cursor.moveToPosition(position);
            return cursor;
        }

        /**
         * Each page replaces the whole match list rather than adding to it; a response without
         * data clears the matches.
         */
        @Override
        public void onNext(Stream.ListResponse response) {
            Timber.v("Received matches: %s", response);
            if (response.data == null) {
                matches = Collections.emptyList();
                notifyDataSetChanged();
            } else {
                matches = response.data;
                notifyDataSetChanged();
            }
        }

        /**
         * Finds the row by Stream equality; since matches sit at the top, the list index is also
         * the adapter position that notifyItemRemoved needs.
         */
        public void removeMatch(Stream stream) {
            if (matches == null) {
                return; // no matches to remove!
            }

            int index = matches.indexOf(stream);
            Timber.v("remove %s at %d", stream, index);
            if (index < 0) {
                return;
            }
            matches.remove(index);
            notifyItemRemoved(index);
        }

        /**
         * Closes the cursor being replaced, caches the new row count (0 for a null cursor),
         * replaces the matches and refreshes every row. The matches argument itself must not be
         * null, since its data field is read without a check.
         */
        public void updateData(Cursor cursor, Stream.ListResponse matches) {
            if (this.cursor != null) {
                this.cursor.close(); // close previous cursor
            }

            this.cursor = cursor;
            if (cursor == null) {
                cursorCount = 0;
            } else {
                cursorCount = cursor.getCount();
            }

            if (matches.data == null) {
                this.matches = Collections.emptyList();
            } else {
                this.matches = matches.data;
            }

            notifyDataSetChanged();
        }
    }

    /**
     * Row for a server match; the following indicator is selected when youFollow is true.
     */
    static class MatchHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.avatar) ImageView avatar;
        @Bind(R.id.display_name) TextView displayName;
        @Bind(R.id.username) TextView username;
        @Bind(R.id.you_follow) View following;

        private final ImageLoader imageLoader;

        public MatchHolder(View itemView, ImageLoader imageLoader) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.imageLoader = imageLoader;
        }

        public void bind(Stream match) {
            imageLoader.load(match.avatarSrc).into(avatar);
            displayName.setText(match.getLabel());
            username.setText(ViewUtils.getVisibilityLabel(itemView.getContext(), match));
            following.setSelected(match.youFollow);
        }
    }

    /**
     * Row for a phone contact, filled from the cursor that getCursorAt has already moved to the
     * right row.
     */
    static class ContactHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.avatar) ImageView avatar;
        @Bind(R.id.display_name) TextView displayName;

        private final ImageLoader imageLoader;

        public ContactHolder(View itemView, ImageLoader imageLoader) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.imageLoader = imageLoader;
        }

        // cursor columns: 1 = avatar, 2 = display name
        public void bind(Cursor cursor) {
            String avatarSrc = CursorUtils.getStringOrNull(cursor, 1);
            String displayNameString = CursorUtils.getStringOrNull(cursor, 2);

            displayName.setText(displayNameString);
            imageLoader.load(avatarSrc).into(avatar);
        }
    }

    /**
     * Reserves room above the first match row, and above each contact row that starts a new
     * letter, and draws the "matches" title or that letter into the reserved room.
     */
    static class HeaderDecoration extends RecyclerView.ItemDecoration {

        private final Paint textPaint;
        private int headerHeight;

        private final int paddingTop;
        private final int paddingBottom;
        private final int horizontalPadding;

        private String headerText;
        private final AddressBookAdapter adapter;

        public HeaderDecoration(Context context, AddressBookAdapter adapter) {
            this.adapter = adapter;

            Resources res = context.getResources();
            int textSize = res.getDimensionPixelSize(R.dimen.addressbook_header_textSize);
            paddingTop = res.getDimensionPixelSize(R.dimen.addressbook_header_paddingTop);
            paddingBottom = res.getDimensionPixelSize(R.dimen.addressbook_header_paddingBottom);
            int textColor = res.getColor(R.color.addressbook_header_textColor);
            horizontalPadding = res.getDimensionPixelSize(R.dimen.padding_large);

            this.textPaint = new Paint();
            textPaint.setTextSize(textSize);
            textPaint.setAntiAlias(true);
            textPaint.setColor(textColor);

            // Header height is the text size plus both paddings, e.g. 14px text with 8px top and
            // 4px bottom padding gives 26px.
            headerHeight = paddingTop + textSize + paddingBottom;
            headerText = context.getString(R.string.addressbook_header_matches);
        }

        @Override
        public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            int x = parent.getPaddingLeft() + horizontalPadding;
            int childCount = parent.getChildCount();

            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                int childPosition = parent.getChildAdapterPosition(child);
                int viewType = adapter.getItemViewType(childPosition);
                // The text baseline sits paddingBottom above the child's top and follows the
                // child's translation while it animates.
                int y = (int) (child.getTop() - paddingBottom + child.getTranslationY());

                if (childPosition == 0 && viewType == 0) {
                    // The title's baseline is capped at headerHeight - paddingBottom: with a 26px
                    // header and 4px bottom padding, a first row whose top is at 100 still draws
                    // the title at 22, and the title only moves up once that row scrolls above it.
                    int headerY = Math.min(y, headerHeight - paddingBottom);
                    canvas.drawText(headerText, x, headerY, textPaint);
                } else if (viewType == 1) {
                    char header = adapter.getSectionLetter(childPosition);
                    char preHeader = adapter.getSectionLetter(childPosition - 1);

                    // The first contact after the matches always gets a header, because
                    // getSectionLetter returns 0 for a match row.
                    if (childPosition == 0 || preHeader != header) {
                        canvas.drawText(String.valueOf(header), x, y, textPaint);
                    }
                }
            }
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Must agree with onDraw: every position that gets a header drawn also gets a top
            // inset of headerHeight, or the text would overlap the row above.
            int position = parent.getChildAdapterPosition(view);
            int viewType = adapter.getItemViewType(position);

            if (position == 0 && viewType == 0) {
                outRect.set(0, headerHeight, 0, 0);
            } else if (viewType == 1) {
                char header = adapter.getSectionLetter(position);
                char preHeader = adapter.getSectionLetter(position - 1);
                if (position == 0 || preHeader != header) {
                    outRect.set(0, headerHeight, 0, 0);
                }
            }
        }
    }
}
