/*
 * Shows the magic words as a vertical list with dividers and turns taps into a stream of MagicWord
 * values. onFinishInflate binds the views, asks the activity component to inject the adapter, then
 * attaches that adapter to the RecyclerView. The adapter sorts its words by name when it is
 * constructed and creates one holder per visible row. It routes every row click through a single
 * PublishSubject, which getWords() exposes.
 */
package cool.peach.ui.magichelp;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cool.peach.App;
import cool.peach.R;
import cool.peach.magic.MagicWord;
import cool.peach.ui.DividerItemDecoration;

import java.util.Collections;
import java.util.List;
import com.jakewharton.rxbinding.view.RxView;
import rx.Observable;
import rx.subjects.PublishSubject;

public class MagicHelpView extends LinearLayout {

    @Bind(R.id.recycler)    RecyclerView recycler;
    MagicHelpAdapter adapter;

    public MagicHelpView(Context context) {
        super(context);
    }

    public MagicHelpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MagicHelpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding must run first so that recycler is non-null when it is configured below.
        ButterKnife.bind(this);
        // Injection sets adapter, so it has to come before setAdapter; in the other order the list
        // would get a null adapter.
        App.getActivityComponent(this).injectMagicHelpView(this);

        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);
        recycler.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
    }

    /**
     * Returns the adapter's PublishSubject directly, so subscribers see only taps made after they
     * subscribe. adapter is null until onFinishInflate has injected it.
     */
    public Observable<MagicWord> getWords() {
        return adapter.subject;
    }

    static class MagicHelpHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.word)        TextView word;
        @Bind(R.id.desc)        TextView desc;

        public MagicHelpHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindWord(MagicWord magicWord) {
            word.setText(magicWord.getName());
            desc.setText(magicWord.createDescription(desc.getContext()));
        }
    }

    static class MagicHelpAdapter extends RecyclerView.Adapter<MagicHelpHolder> {

        List<MagicWord> words;
        /**
         * One subject shared by every holder: each holder's click stream is subscribed to it in
         * onCreateViewHolder.
         */
        PublishSubject<MagicWord> subject = PublishSubject.create();

        MagicHelpAdapter(List<MagicWord> words) {
            this.words = words;
            // Sorts the given list in place by getName() with String.compareTo, so the order is
            // case-sensitive (uppercase before lowercase). A null name throws here.
            Collections.sort(this.words, (w1, w2) -> w1.getName().compareTo(w2.getName()));
        }

        @Override
        public MagicHelpHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The filter drops clicks on a holder that has no adapter position, so words.get never
            // receives -1. The position is read at click time rather than bind time, so it matches
            // the current row.
            MagicHelpHolder holder = new MagicHelpHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_magic_help_item, parent, false));
            // each click on an item emits its word
            RxView.clicks(holder.itemView)
                    .filter(v -> holder.getAdapterPosition() != RecyclerView.NO_POSITION)
                    .map(v -> words.get(holder.getAdapterPosition()))
                    .subscribe(subject);
            return holder;
        }

        @Override
        public void onBindViewHolder(MagicHelpHolder holder, int position) {
            holder.bindWord(words.get(position));
        }

        @Override
        public int getItemCount() {
            return words.size();
        }
    }
}
