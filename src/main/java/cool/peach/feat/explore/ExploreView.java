/*
 * Paginated explore list. Once inflated, the view injects itself to get its adapter, then gives
 * the recycler a linear layout, the adapter, a bottom margin on the last item and per-position
 * backgrounds. Pages arrive through pageSignal and are appended by the adapter after a header row.
 * Item clicks come back out as streams through hideLoading. The adapter puts one header at
 * position 0, followed by one row per stream, so stream i is shown at position i + 1.
 */
package cool.peach.feat.explore;

import android.content.Context;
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

import cool.peach.App;
import cool.peach.R;
import cool.peach.model.Connections;
import cool.peach.model.Stream;
import cool.peach.ui.BasePaginatingView;
import cool.peach.ui.ItemBackgroundDecoration;
import cool.peach.ui.PaginatingRecyclerView;
import cool.peach.util.RelativeTimes;
import cool.peach.util.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import com.jakewharton.rxbinding.view.RxView;
import rx.Observable;
import rx.Observer;
import rx.subjects.PublishSubject;

public class ExploreView extends BasePaginatingView<Connections.Response> {

	ExploreAdapter adapter;
	public int bottomMargin;

	public ExploreView(Context context) {
		super(context);
	}

	public ExploreView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ExploreView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override protected void onFinishInflate() {
		super.onFinishInflate();
		// Read once at inflation; the item decoration below applies it to the last row only.
		bottomMargin = getResources().getDimensionPixelSize(R.dimen.home_bottom_margin);

		// Injection sets adapter, so it must run before setAdapter; otherwise the recycler would
		// receive null.
		App.componentOf(this).exploreComponent()
				.inject(this);

		// render sections
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		recycler.setLayoutManager(layoutManager);
		recycler.setAdapter(adapter);
		recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
				// With 3 streams the count is 4, so only position 3 gets the margin. With no
				// streams the count is 0 and no child matches.
				if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
					outRect.bottom = bottomMargin;
				}
			}
		});
		// The drawables are listed in the order of the indices getBackgroundIndex returns: top,
		// middle, bottom, solo.
		ItemBackgroundDecoration.attach(recycler, R.drawable.btn_top, R.drawable.btn_middle, R.drawable.btn_bottom,
				R.drawable.btn_solo);
	}

	/**
	 * The adapter is the observer, so each page passed here calls its onNext.
	 */
	@Override public Observer<Connections.Response> pageSignal() {
		return adapter;
	}

	@Override public void setEndlessLoading(boolean endlessLoading) {
		/* No endless loading on this view */
	}

	/**
	 * Emits the stream of each clicked item row.
	 */
	public Observable<Stream> hideLoading() {
		return adapter.clicks;
	}

	/**
	 * Adapter with a header at position 0 and stream rows after it, which grows as pages arrive.
	 * Item clicks are forwarded into clicks.
	 */
	static class ExploreAdapter extends PaginatingRecyclerView.PaginatingAdapter<ExploreHeaderHolder, Connections.Response> implements ItemBackgroundDecoration.BackgroundIndexProvider {
		ImageLoader imageLoader;

		List<Stream> streams;
		PublishSubject<Stream> clicks = PublishSubject.create();

		@Override public ExploreHeaderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			switch (viewType) {
				case 0:
					return new ExploreHeaderHolder(inflater.inflate(R.layout.feat_explore_header, parent, false));

				case 1: {
					ExploreHolder holder = new ExploreHolder(imageLoader, inflater.inflate(R.layout.feat_explore_item, parent, false));
					// A holder without a position would give index -2 in streamAt, so such clicks
					// are dropped.
					RxView.clicks(holder.itemView)
							.filter(v -> holder.getAdapterPosition() != RecyclerView.NO_POSITION)
							.map(v -> streamAt(holder, v))
							.subscribe(clicks);
					return holder;
				}

				default:
					throw new IllegalArgumentException("Invalid viewType: " + viewType);
			}
		}

		private Stream streamAt(ExploreHolder holder, Void aVoid) {
			// Subtracts one for the header: position 1 maps to streams.get(0).
			return streams.get(holder.getAdapterPosition() - 1);
		}

		/**
		 * Header holders are not ExploreHolder, so nothing is bound for position 0.
		 */
		@Override public void onBindViewHolder(ExploreHeaderHolder holder, int position) {
			// header isn't bindable
			if (holder instanceof ExploreHolder) {
				((ExploreHolder) holder).bind(streams.get(position - 1));
			}
		}

		/**
		 * Position 0 is always the header type, and every other position is the item type.
		 */
		@Override
		public int getItemViewType(int position) {
			if (position == 0) {
				return 0;
			} else {
				return 1;
			}
		}

		/**
		 * Until the first page arrives the count is 0, so the header is not shown either.
		 */
		@Override public int getItemCount() {
			return streams == null
					? 0
					: streams.size() + 1; // +1 for the header
		}

		/**
		 * Appends a page and announces the new range. On a first page of 5, start is 0 and the
		 * count becomes 6, so 6 rows are inserted, header included. A following page of 3 gives
		 * start 6, count 9, and 3 rows inserted.
		 */
		@Override public void onNext(Connections.Response response) {
			Connections connections = response.data;
			// A response without data or list leaves the adapter unchanged and sends no
			// notification.
			if (connections == null || connections.connections == null) return;

			int start = getItemCount();
			int count = connections.connections.size();

			List<Stream> oldStreams = streams;
			// The list is created lazily. An empty first page still creates it, which raises the
			// count to 1 and shows the header alone.
			if (oldStreams == null) {
				oldStreams = new ArrayList<>(count);
				streams = oldStreams;
			}
			oldStreams.addAll(connections.connections);
			notifyItemRangeInserted(start, getItemCount() - start);
		}

		///////////////////////////////////////////////////////////////////////////
		// Item Decoration

		@Override public int getBackgroundIndex(int position) {
			// Returns -1 for the header. Otherwise a count of 2 means a single stream, which gets
			// the solo index 3. For example, with count 5, position 1 gives 0, positions 2 and 3
			// give 1, and position 4 gives 2.
			if (position == 0) {
				return -1;
			} else {
				int count = getItemCount();
				if (count == 2) {
					return 3; // items are the first and last
				} else if (position == 1) {
					return 0; // item is top
				} else if (position == count - 1) {
					return 2; // item is bottom
				} else {
					return 1; // item is middle
				}
			}
		}
	}

	/**
	 * Extends the header holder so the adapter can use one holder type for both rows. Binding
	 * happens only for this subclass.
	 */
	static class ExploreHolder extends ExploreHeaderHolder {
		final ImageLoader imageLoader;
		@Bind(R.id.avatar) ImageView avatar;
		@Bind(R.id.display_name) TextView displayName;
		@Bind(R.id.body) TextView body;
		@Bind(R.id.time) TextView timestamp;

		public ExploreHolder(ImageLoader imageLoader, View itemView) {
			super(itemView);
			this.imageLoader = imageLoader;
			// Binding in the constructor means the view fields are set before the first bind call.
			ButterKnife.bind(this, itemView);
		}

		/**
		 * Fills the row from the stream: avatar image, label, last post text, and a relative time
		 * taken from the last post date.
		 */
		public void bind(Stream stream) {
			imageLoader.load(stream.avatarSrc)
					.into(avatar);
			displayName.setText(stream.getLabel());
			body.setText(stream.getLastPostText(body.getContext()));
			RelativeTimes.setRelativeTime(timestamp, stream.getLastPostDate());
		}
	}

	static class ExploreHeaderHolder extends RecyclerView.ViewHolder {
		public ExploreHeaderHolder(View itemView) {
			super(itemView);
		}
	}

}
