/*
 * Registration step for choosing a personal or public account. After inflation it binds its views
 * and fills both radio labels from HTML string resources. Each submit click emits a PublicStatus
 * built from the public button's checked state, and setSubmittable turns all three controls on or
 * off together.
 */
package cool.peach.feat.register;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import cool.peach.R;
import cool.peach.model.PublicStatus;
import com.jakewharton.rxbinding.view.RxView;
import rx.Observable;

public class PublicPrivateView extends CoordinatorLayout {

    @Bind(R.id.submit) View submit;

    @Bind(R.id.type_personal) RadioButton typePersonal;
    @Bind(R.id.type_public) RadioButton typePublic;

    public PublicPrivateView(Context context) {
        super(context);
    }

    public PublicPrivateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PublicPrivateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding must come before the label setup below, which uses the bound buttons.
        ButterKnife.bind(this);

        // Html.fromHtml turns the markup in the string resources into styled text for the labels.
        typePersonal.setText(Html.fromHtml(getContext().getString(R.string.onboard_register_personal_desc)));
        typePublic.setText(Html.fromHtml(getContext().getString(R.string.onboard_register_public_desc)));
    }

    public Observable<PublicStatus> submitStatus() {
        // Emits one status for each click, read from the buttons at that moment.
        return RxView.clicks(submit).map(this::getPublicStatus);
    }

    private PublicStatus getPublicStatus(Void event) {
        // True only when the public button is checked; a personal choice or no choice gives false.
        return new PublicStatus(typePublic.isChecked());
    }

    public void setSubmittable(boolean submittable) {
        // Locks both choices together with the submit button, so the selection cannot change while
        // submit is disabled.
        typePersonal.setEnabled(submittable);
        typePublic.setEnabled(submittable);
        submit.setEnabled(submittable);
    }

}
