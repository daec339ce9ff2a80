package cool.peach.core;

/**
 * The activity-level component as App hands it out ({@code App.getActivityComponent}): the same
 * interface as {@link AppComponent}, under the name App and its callers use.
 */
public interface ActivityComponent extends AppComponent {
}
