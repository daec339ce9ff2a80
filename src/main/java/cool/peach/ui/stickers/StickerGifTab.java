/*
 * Popup controller that inflates the sticker layout and exposes its StickerPickerView's sticker
 * stream as GIF part selections.
 */
package cool.peach.ui.stickers;

import cool.peach.R;
import cool.peach.model.MessagePart;
import cool.peach.ui.popup.PopupController;
import rx.Observable;

public class StickerGifTab extends PopupController<StickerPickerView> {

    @Override protected int getLayoutId() {
        return R.layout.widget_stickers;
    }

    public Observable<MessagePart.Gif> gifSelections() {
        return content.stickersObservable();
    }
}
