/*
 * Static RxJava 1 helpers for Android code. Stateless shared functions (a non-null test and
 * map-to-null) are cast to whatever type callers need. A custom combineLatest seeds every source
 * slot so it emits at once. Editor DONE actions, toolbar item clicks and broadcast Intents are
 * turned into Observables. Zip helpers pair a request object with its first response, observers
 * log errors instead of passing them on, and an operator narrows push packets to one type while
 * keeping upstream demand intact.
 */
package cool.peach.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import cool.peach.R;
import cool.peach.model.AnyResponse;
import cool.peach.model.BaseResponse;
import cool.peach.model.Boop;
import cool.peach.model.Stream;
import cool.peach.model.push.PushPacket;

import rx.Subscriber;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import com.jakewharton.rxbinding.widget.RxTextView;
import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.Subscription;
import rx.android.MainThreadSubscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func3;
import rx.functions.FuncN;
import rx.functions.Functions;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;
import timber.log.Timber;

public class RxUtils {

    /**
     * One instance serves every T: the lambda never looks at the type, so notNull() only casts it.
     */
    private static Func1<?, Boolean> notNullPredicate = RxUtils::isNotNull;

    @SuppressWarnings("unchecked")
    private static Boolean isNotNull(Object object) {
        return object != null;
    }

    public static <T> Func1<T, Boolean> notNull() {
        return (Func1<T, Boolean>) notNullPredicate;
    }

    /**
     * Shared the same way by nullFunc(), which turns any event stream into Observable<Void> by
     * mapping each item to null.
     */
    static final Func1<?, Void> nullPredicate = RxUtils::toNull;

    private static Void toNull(Object object) {
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <R> Func1<R, Void> nullFunc() {
        return (Func1<R, Void>) nullPredicate;
    }

    /**
     * Unlike Observable.combineLatest, every slot starts at initialValue, so the combiner runs at
     * subscription without waiting for all sources. With initialValue false, the subscriber first
     * gets combiner(false, false); if source2 then emits true, it gets combiner(false, true).
     */
    public static <T, R> Observable<T> combineLatest(
            R initialValue,
            Observable<R> source1,
            Observable<R> source2,
            Func2<R, R, T> combiner) {
        return Observable.create(
                new CombineLatestOnSubscribe<>(initialValue,
                        Arrays.asList(source1, source2),
                        Functions.fromFunc(combiner)));
    }

    public static <T, R> Observable<T> combineLatest(
            R initialValue,
            Observable<R> source1,
            Observable<R> source2,
            Observable<R> source3,
            Func3<R, R, R, T> combiner) {
        return Observable.create(
                new CombineLatestOnSubscribe<>(initialValue,
                        Arrays.asList(source1, source2, source3),
                        Functions.fromFunc(combiner)));
    }

    public static Observable<Void> editorDoneEvents(EditText editTextNewGroupName) {
        // The predicate passed to editorActions admits only IME_ACTION_DONE, and each such action
        // is emitted as null.
        return RxTextView.editorActions(editTextNewGroupName, RxUtils::isImeDone)
                .map(nullFunc());
    }

    private static Boolean isImeDone(Integer integer) {
        return integer == EditorInfo.IME_ACTION_DONE;
    }

    public static Observable<Void> menuItemClicks(Toolbar toolbar, int menuItemId) {
        // One PublishSubject per toolbar is cached in the view tag under R.id.toolbar, so calls
        // for different item ids share a single itemClicks subscription, and each caller filters
        // that stream by its own id.
        @SuppressWarnings("unchecked")
        PublishSubject subject =
                (PublishSubject) toolbar.getTag(R.id.toolbar);
        if (subject == null) {
            subject = PublishSubject.create();
            toolbar.setTag(R.id.toolbar, subject);
            com.jakewharton.rxbinding.support.v7.widget.RxToolbar.itemClicks(toolbar).subscribe(subject);
        }
        return subject
                .filter((Func1<MenuItem, Boolean>) item -> isMenuItem(menuItemId, item))
                .map(nullFunc());
    }

    private static Boolean isMenuItem(int menuItemId, MenuItem item) {
        return item.getItemId() == menuItemId;
    }

    public static Observable<Intent> broadcasts(Context context, IntentFilter filter) {
        return Observable.create(new ReceiverOnSubscribe(context, filter));
    }

    private static class ReceiverOnSubscribe implements Observable.OnSubscribe {

        private final Context context;
        private final IntentFilter filter;

        public ReceiverOnSubscribe(Context context, IntentFilter filter) {
            // registerReceiver and unregisterReceiver both use this one application context, so
            // unregistration matches the registration.
            this.context = context.getApplicationContext();
            this.filter = filter;
        }

        @Override
        public void call(Object o) {
            subscribe((Subscriber) o);
        }

        public void subscribe(Subscriber<? super Intent> subscriber) {
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Intents are forwarded only while subscriber.isUnsubscribed() is false.
                    if (!subscriber.isUnsubscribed()) {
                        // The stream never calls onCompleted; it ends only when the subscriber
                        // unsubscribes.
                        subscriber.onNext(intent);
                    }
                }
            };
            context.registerReceiver(receiver, filter);
            Timber.v("Listen to %s with %s", filter, receiver);
            // MainThreadSubscription runs onUnsubscribe on the main thread, even when unsubscribe
            // is called from another thread, and unregisters the receiver there.
            subscriber.add(new MainThreadSubscription() {
                @Override
                protected void onUnsubscribe() {
                    Timber.v("Unregister %s", receiver);
                    context.unregisterReceiver(receiver);
                }
            });
        }
    }

    public static Observable<Stream.Response> streamResponse(
            Stream stream, Observable<AnyResponse> source) {
        // Observable.just emits once, so zip pairs the stream with the first response only and
        // then completes; a source that emits two responses still yields a single Stream.Response.
        return Observable.zip(Observable.just(stream), source, Stream.Response::of);
    }

    public static Observable<Boop.Response> boopResponse(
            Boop boop, Observable<AnyResponse> source) {
        return Observable.zip(Observable.just(boop), source, Boop.Response::create);
    }

    public static <T> Observable<BaseResponse<T>> baseResponse(T item, Observable<AnyResponse> source) {
        // The same one-item pairing as above, with the item and the response merged into a new
        // BaseResponse.
        return Observable.zip(Observable.just(item), source, RxUtils::toBaseResponse);
    }

    private static BaseResponse toBaseResponse(Object item, AnyResponse response) {
        return new BaseResponse<>().mergeFrom(item, response);
    }

    /**
     * onCompleted() does nothing and the Throwable callback only logs, so action never sees
     * completion or failure.
     */
    public static <T> Observer<T> observerOf(Action1<T> action) {
        return new Observer<T>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {
                Timber.i(e, "Unexpected error in observer for %s", action);
            }

            @Override
            public void onNext(T t) {
                action.call(t);
            }
        };
    }

    public static <T> Observer<T> observerOn(final Action1<T> action, final Scheduler scheduler) {
        // Each item is wrapped in its own one-item Observable observed on the scheduler, so action
        // runs on that scheduler's thread while the source thread moves on.
        return observerOf(t -> subscribeOn(scheduler, action, t));
    }

    private static void subscribeOn(Scheduler scheduler, Action1 action, Object t) {
        Observable.just(t).observeOn(scheduler).subscribe(action);
    }

    public static <T> Observer<T> observeOnMain(Action1<T> action) {
        return observerOn(action, AndroidSchedulers.mainThread());
    }

    public static Action1<Boolean> visibility(View view) {
        // A null view is ignored on every call rather than failing.
        return (value) -> setVisibility(view, value);
    }

    private static void setVisibility(View view, Boolean aBoolean) {
        if (view != null) {
            ViewUtils.setVisible(view, aBoolean);
        }
    }

    public static <To extends PushPacket> Observable.Operator<To, ? super PushPacket> filterPacketType(
            final PushPacket.Type type) {
        // Lifts a stream of any PushPacket to one of the subtype To, keeping packets whose type is
        // the same reference as type (compared with ==).
        return (subscriber) -> packetTypeFilter(type, subscriber);
    }

    /**
     * Packets of any other type are not forwarded. Anything thrown while reading value.type,
     * including for a null value, goes to Exceptions.throwOrReport with the packet.
     */
    private static Subscriber packetTypeFilter(PushPacket.Type type, Subscriber downstream) {
        // Passing downstream to the constructor shares its subscription list. Each dropped packet
        // requests one more from upstream, so filtered packets don't use up the demand that
        // downstream asked for.
        return new Subscriber<PushPacket>(downstream) {
            @Override
            public void onCompleted() {
                downstream.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                downstream.onError(e);
            }

            @Override
            public void onNext(PushPacket value) {
                try {
                    PushPacket.Type packetType = value.type;
                    if (packetType == type) {
                        downstream.onNext(value);
                    } else {
                        request(1L);
                    }
                } catch (Throwable t) {
                    Exceptions.throwOrReport(t, downstream, value);
                }
            }
        };
    }

    private static class CombineLatestOnSubscribe<R, T> implements Observable.OnSubscribe {

        private final List<Observable<R>> sources;
        private final FuncN<T> combiner;
        /**
         * Latest value per source, by source position. The combiner is always handed this whole
         * array.
         */
        private final R[] values;

        @SuppressWarnings("unchecked")
        public CombineLatestOnSubscribe(
                R initialValue, List<Observable<R>> sources, FuncN<T> combiner) {
            this.sources = sources;
            this.combiner = combiner;
            // Generic arrays can't be created directly, so an Object[] is cast. FuncN takes Object
            // varargs, so the element type is never checked.
            this.values = (R[]) new Object[sources.size()];
            Arrays.fill(values, initialValue);
        }

        @Override
        public void call(Object o) {
            subscribe((Subscriber) o);
        }

        public void subscribe(final Subscriber<? super T> subscriber) {
            final CompositeSubscription subscriptions = new CompositeSubscription();
            // Emits once over the current slots before any source is subscribed, so the first item
            // never waits on the sources.
            subscriber.onNext(combiner.call(values));
            int sourceCount = this.values.length;
            for (int i = 0; i < sourceCount; i++) {
                final int index = i;
                Subscription subscription = sources
                        .get(i)
                        .subscribe((value) -> {
                            // index is copied per iteration, so each lambda writes only its own
                            // source's slot.
                            onValue(subscriber, index, value);
                        });
                subscriptions.add(subscription);
            }
            subscriber.add(new Subscription() {
                // AtomicBoolean lets isUnsubscribed() see the flag from any thread once
                // unsubscribe() has set it.
                private AtomicBoolean unsubscribed = new AtomicBoolean(false);

                @Override
                public void unsubscribe() {
                    unsubscribed.set(true);
                    // clear() unsubscribes every source subscription taken above.
                    subscriptions.clear();
                }

                @Override
                public boolean isUnsubscribed() {
                    return unsubscribed.get();
                }
            });
        }

        private void onValue(Subscriber subscriber, int index, Object value) {
            // Values that arrive after isUnsubscribed() turns true are dropped and leave the slots
            // unchanged.
            if (subscriber.isUnsubscribed()) {
                return;
            }
            // With two sources and initial value 0, source 1 emitting 5 leaves values as [0, 5],
            // and the subscriber gets combiner(0, 5).
            values[index] = (R) value;
            subscriber.onNext(combiner.call(values));
        }
    }
}
