package cool.peach.ui.dialog;

/**
 * In DefaultPromptFactory the positive button hands value back unchanged, so no user input is
 * returned.
 */
public interface PromptFactory {
    <T> e.a_2<T> createPrompt(T value, CharSequence message, int positiveTextRes);

    <T> e.a_2<T> createTitledPrompt(T value, CharSequence title, CharSequence message, int positiveTextRes);
}
