// Stands in for MaterialScrollBar's com.turingtechnologies.materialscrollbar.AlphabetIndicator (not
// served by Maven Central): the bubble that shows the letter of the section scrolled to. Here it
// keeps the letter; nothing is drawn.
package com.turingtechnologies.materialscrollbar;

import android.content.Context;

public class AlphabetIndicator {
    private Character letter;

    public AlphabetIndicator(Context context) {
    }

    void setLetter(Character letter) {
        this.letter = letter;
    }

    /** The letter of the section last scrolled to, or null before any scroll. */
    public Character getLetter() {
        return letter;
    }
}
