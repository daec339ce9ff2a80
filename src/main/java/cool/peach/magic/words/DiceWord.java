/*
 * Builds a text part showing two independent die rolls, each preceded by the same fixed symbol.
 */
package cool.peach.magic.words;

import android.content.Context;

import cool.peach.R;
import cool.peach.magic.MessageMagicWord;
import cool.peach.model.MessagePart;

import java.util.Random;

/**
 * Rolls two dice.
 */
public class DiceWord extends MessageMagicWord {

    Random random = new Random();

    public DiceWord() {
        super("dice");
    }

    @Override
    public CharSequence createDescription(Context context) {
        return context.getString(R.string.magic_dice_desc);
    }

    @Override
    public MessagePart createMessagePart2() {
        // nextInt(6) yields 0 to 5, so adding 1 gives a face from 1 to 6; rolls of 2 and 5 print
        // as symbol, 2, symbol, 5.
        int roll1 = random.nextInt(6) + 1;
        int roll2 = random.nextInt(6) + 1;
        String str = String.format("%s %d %s %d", "\uD83C\uDFB2", roll1, "\uD83C\uDFB2", roll2);
        return new MessagePart.Text(str);
    }
}
