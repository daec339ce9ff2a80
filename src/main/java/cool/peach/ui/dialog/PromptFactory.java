/*
 * Creates confirmation prompts as Observables typed by the caller's value; DefaultPromptFactory
 * implements it with AlertDialogs.
 */
package cool.peach.ui.dialog;

import rx.Observable;

public interface PromptFactory {
    <T> Observable<T> createPrompt(T value, CharSequence message, int positiveTextRes);

    <T> Observable<T> createTitledPrompt(T value, CharSequence title, CharSequence message, int positiveTextRes);
}
