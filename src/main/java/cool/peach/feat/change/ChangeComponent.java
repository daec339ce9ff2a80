/*
 * Exposes each field-editing presenter so the parcelable factories can obtain them from a context.
 */
package cool.peach.feat.change;

public interface ChangeComponent {
    ChangeUsernamePresenter usernamePresenter();
    ChangeDisplayNamePresenter displayNamePresenter();
    ChangeEmailPresenter emailPresenter();
    ChangeBioPresenter bioPresenter();
}
