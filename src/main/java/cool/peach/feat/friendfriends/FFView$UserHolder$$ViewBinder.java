/*
 * Fills a UserHolder's views by id from its item view. Avatar, display name, username and the
 * follow toggle are required, and unbind nulls all five fields.
 */
package cool.peach.feat.friendfriends;

import butterknife.ButterKnife;

import cool.peach.R;

public class FFView$UserHolder$$ViewBinder<T extends cool.peach.feat.friendfriends.FFView.UserHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.avatar = finder.castView(finder.findRequiredView(source, R.id.avatar, "field 'avatar'"), R.id.avatar, "field 'avatar'");
        target.displayName = finder.castView(finder.findRequiredView(source, R.id.display_name, "field 'displayName'"), R.id.display_name, "field 'displayName'");
        target.username = finder.castView(finder.findRequiredView(source, R.id.username, "field 'username'"), R.id.username, "field 'username'");
        // youFollow is kept as a plain View, so no cast is needed.
        target.youFollow = finder.findRequiredView(source, R.id.you_follow, "field 'youFollow'");
        // bio is optional: it stays null for a row layout without that id, and UserHolder.bind
        // checks for that null.
        target.bio = finder.castView(finder.findOptionalView(source, R.id.bio, null), R.id.bio, "field 'bio'");
    }

    @Override
    public void unbind(T target) {
        target.avatar = null;
        target.displayName = null;
        target.username = null;
        target.youFollow = null;
        target.bio = null;
    }
}
