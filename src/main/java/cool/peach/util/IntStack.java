/*
 * Keeps a growable stack of ints and publishes the stack itself after every push and every
 * matching pop, so subscribers can read the current top with peek.
 */
package cool.peach.util;

import rx.Observable;
import rx.subjects.PublishSubject;
import timber.log.Timber;

public class IntStack {

    int[] values = new int[8];

    int size = 0;

    PublishSubject<IntStack> changes = PublishSubject.create();

    public Observable<IntStack> observeChanges() {
        return changes;
    }


    public int peek() {
        // An empty stack reports 0, which callers cannot tell apart from a pushed 0.
        if (size == 0) {
            return 0;
        }
        return values[size - 1];
    }

    public void push(int t) {
        // Growth is linear: pushing the ninth value copies 8 entries into a 16-slot array, and the
        // seventeenth copies 16 into 24.
        if (size >= values.length) {
            // grow by 8 slots when full
            int[] tmp = new int[values.length + 8];
            System.arraycopy(values, 0, tmp, 0, values.length);
            values = tmp;
        }

        values[size++] = t;
        changes.onNext(this);
    }

    public void pop(int expect) {
        // Popping an empty stack is only logged. Nothing is thrown and nothing is published.
        if (size == 0) {
            final IllegalArgumentException t = new IllegalArgumentException("popping empty state");
            Timber.i(t, t.getMessage());
            return;
        }
        // Size shrinks before the comparison, so a mismatched value is still removed when the
        // exception is thrown, and no change is published.
        int popped = values[--size];
        if (popped != expect) {
            throw new IllegalStateException("Expected type " + expect + " but popped " + popped);
        }
        changes.onNext(this);
    }
}
