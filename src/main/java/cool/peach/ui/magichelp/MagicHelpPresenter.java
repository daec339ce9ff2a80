/*
 * Popup controller for the magic-word help view: it names the layout to inflate and passes on the
 * view's stream of tapped words.
 */
package cool.peach.ui.magichelp;

import cool.peach.R;
import cool.peach.magic.MagicWord;
import cool.peach.ui.popup.PopupController;
import rx.Observable;

public class MagicHelpPresenter extends PopupController<MagicHelpView> {

    public Observable<MagicWord> wordSelections() {
        return this.content.getWords();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.widget_magic_help;
    }
}
