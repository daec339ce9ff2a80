package cool.peach.core.contract;

/**
 * Something that can provide a title
 */
public interface TitleProvider {
    /**
     * Title to show, as a CharSequence so styled text is allowed.
     */
    CharSequence getTitle();
}
