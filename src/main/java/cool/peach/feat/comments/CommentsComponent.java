/*
 * Joins presenter supply with view binding for the comments screen.
 */
package cool.peach.feat.comments;

import cool.peach.core.PresenterProvider;
import cool.peach.core.ViewBinder;

public interface CommentsComponent
    extends PresenterProvider<CommentsPresenter>, ViewBinder<CommentsView> {
}
