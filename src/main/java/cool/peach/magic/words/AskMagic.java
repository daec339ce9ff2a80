package cool.peach.magic.words;

import android.content.Context;

import cool.peach.R;
import cool.peach.magic.MessagePartMagicWord;
import cool.peach.model.MessagePart;

import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Asks the magic ball a yes-or-no question: the typed question comes back with one of its
 * answers.
 */
public class AskMagic extends MessagePartMagicWord<MessagePart.Text> {

    private final Context context;
    private final Random random = new Random();

    public AskMagic(Context context) {
        super("ask");
        // Keeps the application context so the word does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    /**
     * One text part: the question, a new line, then a randomly picked answer from the
     * magic_ask_answers array.
     */
    @Override
    public List<MessagePart.Text> parseParts(String question) {
        String[] answers = context.getResources().getStringArray(R.array.magic_ask_answers);
        String answer = answers[random.nextInt(answers.length)];
        String str = context.getString(R.string.magic_ask_text, "\u2753", question.trim(),
                "\uD83C\uDFB1", answer);
        return Collections.singletonList(new MessagePart.Text(str));
    }

    @Override
    public int getMessageCount() {
        return 0;
    }

    @Override
    public CharSequence createDescription(Context context) {
        return context.getString(R.string.magic_ask_desc);
    }

    @Override
    public int getEmptyTextResId() {
        return R.string.magic_ask_hint;
    }
}
