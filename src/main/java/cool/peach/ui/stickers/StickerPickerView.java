/*
 * Presents a sticker picker backed by the Imoji SDK: a three-column grid first shows trending
 * categories, and tapping a category swaps in its stickers. After binding and injection,
 * onFinishInflate starts two pipelines held in one CompositeSubscription. The first fetches
 * categories on the injected presenter scheduler and shows them on the main thread. The second
 * takes category taps, clears the grid, searches stickers on presenter and shows the results on
 * the main thread. Both fetches block on await() and turn failures into a null result that the
 * show methods skip. Tapped stickers come out of stickersObservable() as MessagePart.Gif values,
 * and back returns from stickers to categories.
 */
package cool.peach.ui.stickers;

import android.content.Context;
import android.net.Uri;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cool.peach.App;
import cool.peach.R;
import cool.peach.core.contract.BackPressListener;
import cool.peach.model.MessagePart;

import io.imoji.sdk.objects.Imoji;
import io.imoji.sdk.objects.RenderingOptions;

import java.util.List;
import java.util.concurrent.ExecutionException;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jakewharton.rxbinding.view.RxView;
import io.imoji.sdk.ImojiSDK;
import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;
import timber.log.Timber;

public class StickerPickerView extends FrameLayout implements BackPressListener {
    
    @Bind(R.id.loading) ContentLoadingProgressBar loading;
    @Bind(R.id.recycler) RecyclerView recycler;
    
    /**
     * The scheduler that the blocking SDK calls run on: categoriesObservable subscribes on it, and
     * the tap pipeline moves onto it before fetchStickers.
     */
    Scheduler presenter;
    ImojiSDK imojiClient;
    CategoryAdapter categoryAdapter;
    StickerAdapter stickerAdapter;

    /**
     * Collects the two subscriptions started in onFinishInflate so that they can be cancelled
     * together.
     */
    CompositeSubscription subscriptions = new CompositeSubscription();

    public StickerPickerView(Context context) {
        super(context);
    }

    public StickerPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerPickerView(Context context, AttributeSet attrs, int defStyleRes) {
        super(context, attrs, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        // Injection must supply presenter, imojiClient and both adapters before the steps below
        // use them, and the bound views must already be in place.
        App.getActivityComponent(getContext()).injectStickerPickerView(this);

        // Both categories and stickers use three columns, because this layout manager stays
        // attached while the adapter is swapped.
        GridLayoutManager lm = new GridLayoutManager(getContext(), 3);
        recycler.setLayoutManager(lm);
        // The category adapter starts with no rows (getItemCount is 0 while categories is null)
        // until the fetch returns.
        recycler.setAdapter(categoryAdapter);

        // The spinner stays up until showCategories runs on the main thread, whether the fetch
        // succeeded or produced null.
        loading.show();

        // defer plus subscribeOn(presenter) runs the blocking fetch off the main thread, and the
        // result moves back to the main thread before it touches any views.
        subscriptions.add(categoriesObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> showCategories(result)));

        // doOnNext runs on the thread the click arrives on, which is the main thread for view
        // clicks, so it can touch views; only the search moves to presenter. observeOn hands taps
        // over one at a time on a single worker, and fetchStickers blocks inside flatMap. Searches
        // therefore run in tap order, and the last tap's stickers are shown last.
        subscriptions.add(categoryAdapter.categoriesSubject
                .doOnNext(category -> onCategorySelected(category))
                .observeOn(presenter)
                .flatMap(category -> fetchStickers(category))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> showStickers(result)));
    }

    /**
     * Always hides the spinner; a null result from a failed fetch leaves the grid with no rows.
     */
    private void showCategories(io.imoji.sdk.response.CategoriesResponse result) {
        loading.hide();
        if(result != null) {
            categoryAdapter.setCategories(result.getCategories());
        }
    }

    /**
     * The grid has no adapter while stickers load; onBackPressed restores the categories during
     * that time.
     */
    private void onCategorySelected(io.imoji.sdk.objects.Category category) {
        loading.show();
        recycler.setAdapter(null);
    }

    /**
     * Runs on presenter, and await() blocks until the search finishes. A failure becomes a single
     * null item instead of an error, which would end the tap subscription and ignore every later
     * tap.
     */
    private Observable<io.imoji.sdk.response.ImojisResponse> fetchStickers(io.imoji.sdk.objects.Category category) {
        try {
            // Each search creates a new SDK session.
            return Observable.just(imojiClient.createSession(getContext()).searchImojis(category.getIdentifier()).await());
        } catch (ExecutionException | InterruptedException ex) {
            Timber.w(ex, "Error fetching imoji");
            return Observable.just((io.imoji.sdk.response.ImojisResponse) null);
        }
    }

    /**
     * On success the sticker adapter takes the place of the empty grid. On null the spinner hides
     * but the grid keeps no adapter, and only back brings the categories back.
     */
    private void showStickers(io.imoji.sdk.response.ImojisResponse result) {
        loading.hide();
        if (result != null) {
            stickerAdapter.setStickers(result.getImojis());
            recycler.setAdapter(stickerAdapter);
        }
    }

    /**
     * stickerAdapter is set by injection, so call this after inflation; as a PublishSubject it
     * emits only taps made after subscription.
     */
    public Observable<MessagePart.Gif> stickersObservable() {
        return stickerAdapter.stickersSubject;
    }

    /**
     * Deferred so that each subscription runs a new blocking fetch on presenter, instead of
     * fetching when the chain is assembled.
     */
    Observable<io.imoji.sdk.response.CategoriesResponse> categoriesObservable() {
        return Observable.defer(this::fetchCategories)
                .subscribeOn(presenter);
    }

    /**
     * Requests only the Trending classification; a failure becomes a single null, which
     * showCategories treats as nothing to show.
     */
    private Observable<io.imoji.sdk.response.CategoriesResponse> fetchCategories() {
        try {
            return Observable.just(imojiClient.createSession(getContext()).getImojiCategories(io.imoji.sdk.objects.Category.Classification.Trending).await());
        } catch (ExecutionException | InterruptedException ex) {
            Timber.w(ex, "Error getting categories");
            return Observable.just((io.imoji.sdk.response.CategoriesResponse) null);
        }
    }

    /**
     * Consumes back whenever the categories are not showing. It returns to the existing category list
     * without fetching it again.
     */
    @Override
    public boolean onBackPressed() {
        // The check compares by identity, so both the sticker adapter and the null adapter set
        // during loading count as not showing categories. If back is pressed while a search is
        // pending, the categories return, but showStickers replaces them when that result arrives.
        if(recycler.getAdapter() != categoryAdapter) {
            recycler.setAdapter(categoryAdapter);
            return true;
        }
        return false;
    }

    /**
     * The imoji's isAnimated() flag picks AnimatedGif, otherwise Png. Both use sticker rendering at
     * Resolution320.
     */
    static RenderingOptions renderingOptions(Imoji imoji) {
        return new RenderingOptions(RenderingOptions.BorderStyle.Sticker,
                imoji.isAnimated()
                        ? RenderingOptions.ImageFormat.AnimatedGif
                        : RenderingOptions.ImageFormat.Png,
                RenderingOptions.Size.Resolution320);
    }

    static class CategoryAdapter extends RecyclerView.Adapter<CategoryHolder> {

        /**
         * Passed to each CategoryHolder when it is created, so it has to be set before the grid
         * first lays out.
         */
        RequestManager glide;

        List<io.imoji.sdk.objects.Category> categories;
        /**
         * Every holder's clicks feed this subject, and StickerPickerView subscribes to it in
         * onFinishInflate.
         */
        PublishSubject<io.imoji.sdk.objects.Category> categoriesSubject = PublishSubject.create();

        CategoryAdapter() {}

        @Override
        public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // The filter drops clicks from holders with no adapter position. The category is read
            // from the list at click time, so it reflects the latest setCategories.
            CategoryHolder holder = new CategoryHolder(inflater.inflate(R.layout.widget_stickers_category, parent, false), glide);
            // each click on a category emits it
            RxView.clicks(holder.itemView)
                    .filter(v -> holder.getAdapterPosition() != RecyclerView.NO_POSITION)
                    .map(v -> categories.get(holder.getAdapterPosition()))
                    .subscribe(categoriesSubject);
            return holder;
        }

        @Override
        public void onBindViewHolder(CategoryHolder holder, int position) {
            holder.bindCategory(categories.get(position));
        }

        @Override
        public int getItemCount() {
            // Returns 0 while categories is null, because the grid is attached before any
            // categories arrive.
            return categories == null ? 0 : categories.size();
        }

        public void setCategories(List<io.imoji.sdk.objects.Category> categories) {
            this.categories = categories;
            // Keeps the caller's list by reference and redraws every row.
            notifyDataSetChanged();
        }
    }

    static class CategoryHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.title)       TextView title;
        @Bind(R.id.image)       ImageView image;

        private final RequestManager glide;

        public CategoryHolder(View itemView, RequestManager glide) {
            super(itemView);
            this.glide = glide;
            ButterKnife.bind(this, itemView);
        }

        /**
         * Renders the category's preview imoji; a null preview would throw at renderingOptions.
         */
        void bindCategory(io.imoji.sdk.objects.Category category) {
            Imoji thumbnail = category.getPreviewImoji();
            RenderingOptions ro = renderingOptions(thumbnail);
            Uri imageUri = thumbnail.urlForRenderingOption(ro);
            Pair<Integer, Integer> dimens = thumbnail.sizeForRenderingOption(ro);
            if (dimens != null) {
                // Only the height is fixed and the width wraps: for example, a 320×240 rendition
                // gives an image 240 high.
                image.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, dimens.second));
            }
            title.setText(category.getTitle());

            // The placeholder drawable shows until the preview image has loaded.
            glide.load(imageUri)
                    .placeholder(R.drawable.ic_sticker_placeholder)
                    .into(image);
        }
    }

    static class StickerAdapter extends RecyclerView.Adapter<StickerImageHolder> {

        RequestManager glide;

        List<Imoji> stickers;
        /**
         * Carries stickers already converted by toGif, so subscribers receive message parts, not
         * Imoji objects.
         */
        PublishSubject<MessagePart.Gif> stickersSubject = PublishSubject.create();

        StickerAdapter() {}

        @Override
        public StickerImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // The filter drops clicks from holders with no adapter position. The sticker is looked
            // up at click time, so after a new setStickers an old position maps to the new list.
            StickerImageHolder holder = new StickerImageHolder(inflater.inflate(R.layout.widget_stickers_item, parent, false), glide);
            // each click on a sticker emits it as a message part
            RxView.clicks(holder.itemView)
                    .filter(v -> holder.getAdapterPosition() != RecyclerView.NO_POSITION)
                    .map(v -> stickers.get(holder.getAdapterPosition()))
                    .map(StickerAdapter::toGif)
                    .subscribe(stickersSubject);
            return holder;
        }

        @Override
        public void onBindViewHolder(StickerImageHolder holder, int position) {
            holder.bindSticker(stickers.get(position));
        }

        @Override
        public int getItemCount() {
            // Returns 0 until the first successful search calls setStickers.
            return stickers == null ? 0 : stickers.size();
        }

        public void setStickers(List<Imoji> stickers) {
            this.stickers = stickers;
            notifyDataSetChanged();
        }

        /**
         * With no rendered URI, the URL falls back to getThumbnailUri(). With no size, it logs and
         * uses 150×150.
         * Non-animated stickers become MessagePart.Image with size 0L. Either way the subtype is
         * STICKER.
         */
        private static MessagePart.Gif toGif(Imoji imoji) {
            RenderingOptions ro = renderingOptions(imoji);
            Uri imageUri = imoji.urlForRenderingOption(ro);
            Pair<Integer, Integer> dimens = imoji.sizeForRenderingOption(ro);

            // For example, an animated imoji whose size lookup returns null still becomes a Gif
            // with its rendered URL, sized 150 by 150.
            final String url = imageUri == null
                    ? imoji.getThumbnailUri().toString()
                    : imageUri.toString();
            final int width, height;
            if (dimens == null) {
                Timber.w("Couldn't get dimens for %s", url);
                width = height = 150;
            } else {
                width = dimens.first;
                height = dimens.second;
            }

            MessagePart.Gif gif = imoji.isAnimated()
                    ? new MessagePart.Gif(url, width, height)
                    : new MessagePart.Image(url, width, height, 0L); // todo size?
            // MessagePart.Image is assignable to MessagePart.Gif, so both branches share this
            // subtype assignment.
            gif.subtype = MessagePart.Subtype.STICKER;
            return gif;
        }
    }

    static class StickerImageHolder extends RecyclerView.ViewHolder {

        private final ImageView imageView;
        private final RequestManager glide;

        public StickerImageHolder(View view, RequestManager glide) {
            super(view);
            imageView = ButterKnife.findById(view, R.id.image);
            this.glide = glide;
        }
        
        /**
         * With a known size, the row and the image both get full width and the rendered height.
         * Glide then loads at exactly the rendered dimensions and centers the result without
         * scaling. Without a size, Glide loads at its default size into the existing layout.
         * DiskCacheStrategy.ALL keeps both the source image and the resized image on disk.
         */
        void bindSticker(Imoji sticker) {
            RenderingOptions ro = renderingOptions(sticker);
            Uri imageUri = sticker.urlForRenderingOption(ro);
            Pair<Integer, Integer> dimens = sticker.sizeForRenderingOption(ro);
            if(dimens != null) {
                itemView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, dimens.second));
                imageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, dimens.second));
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                glide.load(imageUri)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.ic_sticker_placeholder)
                        .override(dimens.first, dimens.second)
                        .into(imageView);
            } else {
                glide.load(imageUri)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.ic_sticker_placeholder)
                        .into(imageView);
            }
        }
    }
}
