/*
 * Gives access to a HomePresenter and injects dependencies into a HomeView.
 */
package cool.peach.feat.home;

public interface HomeComponent {
    HomePresenter presenter();
    void inject(HomeView homeView);
}
