/*
 * Pairs a text string with a public boolean flag that starts false.
 */
package cool.peach.model;

public class FlaggedText {
    public String text;
    public boolean flag;

    public FlaggedText(String text) {
        this.text = text;
    }
}
