/*
 * Add-friend input screen built on PromptView. After inflation it binds its two extra buttons,
 * focuses the inherited input and shows the keyboard, and it exposes the buttons' clicks as
 * observables. setUsername writes straight into the input.
 */
package cool.peach.feat.addfriend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import cool.peach.R;
import cool.peach.feat.register.PromptView;
import cool.peach.util.ViewUtils;
import com.jakewharton.rxbinding.view.RxView;
import rx.Observable;

public class AddFriendView extends PromptView {

    @Bind(R.id.recommended) View recommended;
    @Bind(R.id.invite) View invite;

    public AddFriendView(Context context) {
        super(context);
    }

    public AddFriendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AddFriendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding has to happen here, after the children are inflated; until then invite and
        // recommended are null, and the click observables have nothing to watch.
        ButterKnife.bind(this);
        ViewUtils.focusAndShowKeyboard(input);
    }

    public Observable<Void> inviteClicks() {
        return RxView.clicks(invite);
    }

    public Observable<Void> recommendedClicks() {
        return RxView.clicks(recommended);
    }

    public void setUsername(String username) {
        input.setText(username);
    }
}
