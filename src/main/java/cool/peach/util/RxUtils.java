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

import e.g_2;
import e.h_2;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Static helpers that build streams from views, broadcasts, packets and server responses.
 */
public class RxUtils {

    /**
     * One predicate instance serves every element type. notNull() can cast it freely because it
     * only compares the reference with null.
     */
    private static e.c.f_2<?, Boolean> notNullPredicate = RxUtils::isNotNull;

    @SuppressWarnings("unchecked")
    private static Boolean isNotNull(Object object) {
        return object != null;
    }

    public static <T> e.c.f_2<T, Boolean> notNull() {
        return (e.c.f_2<T, Boolean>) notNullPredicate;
    }

    /**
     * Turns any value into null, so an event stream can carry a Void payload with no data.
     */
    static final e.c.f_2<?, Void> nullPredicate = RxUtils::toNull;

    private static Void toNull(Object object) {
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <R> e.c.f_2<R, Void> nullFunc() {
        return (e.c.f_2<R, Void>) nullPredicate;
    }

    /**
     * The combiner first runs with both slots set to initialValue, then again each time either
     * source delivers. Example: with initial 0, source1 emitting 5 gives combiner(5, 0).
     */
    public static <T, R> e.a_2<T> combineLatest(
            R initialValue,
            e.a_2<R> source1,
            e.a_2<R> source2,
            e.c.g<R, R, T> combiner) {
        return e.a_2.a(
                new CombineLatestOnSubscribe<>(initialValue,
                        Arrays.asList(source1, source2),
                        e.c.k.a(combiner)));
    }

    public static <T, R> e.a_2<T> combineLatest(
            R initialValue,
            e.a_2<R> source1,
            e.a_2<R> source2,
            e.a_2<R> source3,
            e.c.h<R, R, R, T> combiner) {
        return e.a_2.a(
                new CombineLatestOnSubscribe<>(initialValue,
                        Arrays.asList(source1, source2, source3),
                        e.c.k.a(combiner)));
    }

    /**
     * isImeDone accepts only IME_ACTION_DONE, and nullFunc strips the payload from each accepted
     * event.
     */
    public static e.a_2<Void> editorDoneEvents(EditText editTextNewGroupName) {
        return com.b.a.d.a_2.a(editTextNewGroupName, RxUtils::isImeDone)
                .c(nullFunc());
    }

    /**
     * The Integer is unboxed for this comparison, so a null action code throws
     * NullPointerException.
     */
    private static Boolean isImeDone(Integer integer) {
        return integer == EditorInfo.IME_ACTION_DONE;
    }

    /**
     * One subject per toolbar is kept in the R.id.toolbar tag. Calls for different menu ids share
     * that single hookup and each filters by its own id.
     */
    public static e.a_2<Void> menuItemClicks(Toolbar toolbar, int menuItemId) {
        @SuppressWarnings("unchecked")
        e.i.b_2 subject =
                (e.i.b_2) toolbar.getTag(R.id.toolbar);
        // Only the first call for a toolbar creates and stores the subject. Later calls reuse it.
        if (subject == null) {
            subject = e.i.b_2.l();
            toolbar.setTag(R.id.toolbar, subject);
            com.b.a.b.a.a.a_2.a(toolbar).b(subject);
        }
        return subject
                .a((e.c.f_2<MenuItem, Boolean>) item -> isMenuItem(menuItemId, item))
                .c(nullFunc());
    }

    private static Boolean isMenuItem(int menuItemId, MenuItem item) {
        return item.getItemId() == menuItemId;
    }

    public static e.a_2<Intent> broadcasts(Context context, IntentFilter filter) {
        return e.a_2.a(new ReceiverOnSubscribe(context, filter));
    }

    /**
     * Registers one receiver per subscriber. It is unregistered in the callback handed to that
     * subscriber.
     */
    private static class ReceiverOnSubscribe implements e.a_2.b_2 {

        private final Context context;
        private final IntentFilter filter;

        public ReceiverOnSubscribe(Context context, IntentFilter filter) {
            // The application context is used so the registration does not hold on to the caller's
            // activity or service.
            this.context = context.getApplicationContext();
            this.filter = filter;
        }

        @Override
        public void call(Object o) {
            subscribe((g_2) o);
        }

        public void subscribe(g_2<? super Intent> subscriber) {
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Intents are forwarded only while subscriber.b() is false.
                    if (!subscriber.b()) {
                        subscriber.a(intent);
                    }
                }
            };
            context.registerReceiver(receiver, filter);
            f.a.a_2.a("Listen to %s with %s", filter, receiver);
            subscriber.a(new e.a.a_2() {
                @Override
                protected void a() {
                    f.a.a_2.a("Unregister %s", receiver);
                    context.unregisterReceiver(receiver);
                }
            });
        }
    }

    public static e.a_2<Stream.Response> streamResponse(
            Stream stream, e.a_2<AnyResponse> source) {
        return e.a_2.a(e.a_2.b(stream), source, Stream.Response::of);
    }

    public static e.a_2<Boop.Response> boopResponse(
            Boop boop, e.a_2<AnyResponse> source) {
        return e.a_2.a(e.a_2.b(boop), source, Boop.Response::create);
    }

    public static <T> e.a_2<BaseResponse<T>> baseResponse(T item, e.a_2<AnyResponse> source) {
        return e.a_2.a(e.a_2.b(item), source, RxUtils::toBaseResponse);
    }

    /**
     * Raw types let one method serve every T. The generic result is unchecked.
     */
    private static BaseResponse toBaseResponse(Object item, AnyResponse response) {
        return new BaseResponse<>().mergeFrom(item, response);
    }

    /**
     * i_() does nothing and the Throwable callback only logs, so action never sees completion or
     * failure.
     */
    public static <T> e.b_2<T> observerOf(e.c.b_2<T> action) {
        return new e.b_2<T>() {
            @Override
            public void i_() {}

            @Override
            public void a(Throwable e) {
                f.a.a_2.c(e, "Unexpected error in observer for %s", action);
            }

            @Override
            public void a(T t) {
                action.call(t);
            }
        };
    }

    public static <T> e.b_2<T> observerOn(final e.c.b_2<T> action, final e.d_2 scheduler) {
        return observerOf(t -> subscribeOn(scheduler, action, t));
    }

    private static void subscribeOn(e.d_2 scheduler, e.c.b_2 action, Object t) {
        e.a_2.b(t).a(scheduler).c(action);
    }

    public static <T> e.b_2<T> observeOnMain(e.c.b_2<T> action) {
        return observerOn(action, e.a.b.a_2.a());
    }

    public static e.c.b_2<Boolean> visibility(View view) {
        return (value) -> setVisibility(view, value);
    }

    /**
     * A null view is skipped instead of throwing.
     */
    private static void setVisibility(View view, Boolean aBoolean) {
        if (view != null) {
            ViewUtils.setVisible(view, aBoolean);
        }
    }

    public static <To extends PushPacket> e.a_2.c_2<To, ? super PushPacket> filterPacketType(
            final PushPacket.Type type) {
        return (subscriber) -> packetTypeFilter(type, subscriber);
    }

    /**
     * Packets of any other type are not forwarded. Anything thrown while reading value.type,
     * including for a null value, goes to e.b.b_2.a with the packet.
     */
    private static g_2 packetTypeFilter(PushPacket.Type type, g_2 downstream) {
        return new g_2<PushPacket>() {
            @Override
            public void i_() {
                downstream.i_();
            }

            @Override
            public void a(Throwable e) {
                downstream.a(e);
            }

            @Override
            public void a(PushPacket value) {
                try {
                    PushPacket.Type packetType = value.type;
                    if (packetType == type) {
                        downstream.a(value);
                    } else {
                        a(1L);
                    }
                } catch (Throwable t) {
                    e.b.b_2.a(t, downstream, value);
                }
            }
        };
    }

    /**
     * values holds the latest value from each source, in source order. It belongs to the instance,
     * not to each subscriber.
     */
    private static class CombineLatestOnSubscribe<R, T> implements e.a_2.b_2 {

        private final List<e.a_2<R>> sources;
        private final e.c.j<T> combiner;
        private final R[] values;

        @SuppressWarnings("unchecked")
        public CombineLatestOnSubscribe(
                R initialValue, List<e.a_2<R>> sources, e.c.j<T> combiner) {
            this.sources = sources;
            this.combiner = combiner;
            // Java cannot create a generic array, so an Object array is cast.
            this.values = (R[]) new Object[sources.size()];
            Arrays.fill(values, initialValue);
        }

        @Override
        public void call(Object o) {
            subscribe((g_2) o);
        }

        public void subscribe(final g_2<? super T> subscriber) {
            final e.j.b_2 subscriptions = new e.j.b_2();
            // Emitted before any source is subscribed, from whatever the slots hold then. On a
            // fresh instance every slot is initialValue.
            subscriber.a(combiner.a(values));
            int sourceCount = this.values.length;
            for (int i = 0; i < sourceCount; i++) {
                // Copied into a final local so each lambda writes only its own slot.
                final int index = i;
                e.h_2 subscription = sources
                        .get(i)
                        .c((value) -> {
                            onValue(subscriber, index, value);
                        });
                subscriptions.a(subscription);
            }
            subscriber.a(new h_2() {
                // AtomicBoolean lets b() see the flag from any thread once f_() has set it.
                private AtomicBoolean unsubscribed = new AtomicBoolean(false);

                @Override
                public void f_() {
                    unsubscribed.set(true);
                    subscriptions.c();
                }

                @Override
                public boolean b() {
                    return unsubscribed.get();
                }
            });
        }

        private void onValue(g_2 subscriber, int index, Object value) {
            // Values that arrive after b() turns true are dropped and leave the slots unchanged.
            if (subscriber.b()) {
                return;
            }
            values[index] = (R) value;
            subscriber.a(combiner.a(values));
        }
    }
}
