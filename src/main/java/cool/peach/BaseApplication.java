/*
 * An Application subclass with no members of its own; App extends it.
 */
package cool.peach;

import android.app.Application;

public class BaseApplication extends Application {
}
