/*
 * Registration step view for choosing an avatar and entering a display name. Once inflated, it
 * binds its children and exposes user actions as Rx streams: display-name edits, skip clicks,
 * avatar clicks, and submits that carry the trimmed name. Camera results come back through
 * avatarSelections, which hides the prompt and loads the image into the avatar view on the main
 * thread.
 */
package cool.peach.feat.register;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cool.peach.R;
import cool.peach.feat.camera.CameraResult;
import cool.peach.util.RxUtils;
import cool.peach.util.image.ImageLoader;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import rx.Observable;
import rx.Observer;

public class AvatarAndDisplayNameStepView extends CoordinatorLayout {

    /**
     * Not bound and not assigned in this class; it must be set before an avatar selection arrives,
     * or showAvatar throws NullPointerException.
     */
    ImageLoader imageLoader;

    @Bind(R.id.avatar_container) View avatarContainer;
    @Bind(R.id.avatar_prompt) View avatarPrompt;
    @Bind(R.id.avatar) ImageView avatarView;
    @Bind(R.id.display_name) EditText displayName;

    @Bind(R.id.submit) View submit;
    @Bind(R.id.skip) View skip;

    public AvatarAndDisplayNameStepView(Context context) {
        super(context);
    }

    public AvatarAndDisplayNameStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AvatarAndDisplayNameStepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding has to happen after inflation, because the child views do not exist before this
        // point.
        ButterKnife.bind(this);

        // Makes the EditText save and restore its text with the instance state.
        displayName.setFreezesText(true);
    }

    public Observable<CharSequence> displayNameChanges() {
        return RxTextView.textChanges(displayName);
    }

    public void setSubmittable(boolean submittable) {
        submit.setEnabled(submittable);
    }

    public Observable<Void> skipClicks() {
        return RxView.clicks(skip);
    }

    public Observable<CharSequence> submitClicks() {
        // A button click or the keyboard's done action both count as a submit. Each one is mapped
        // to the current trimmed name, so "  Ann " is emitted as "Ann", and blank input becomes an
        // empty string.
        return Observable.merge(
                RxView.clicks(submit),
                RxUtils.editorDoneEvents(displayName))
                .map(this::getDisplayName);
    }

    private CharSequence getDisplayName(Void event) {
        return displayName.getText().toString().trim();
    }

    public Observable<Void> avatarClicks() {
        return RxView.clicks(avatarContainer);
    }

    public Observer<CameraResult> avatarSelections() {
        // Results are delivered on the main thread because showAvatar touches views.
        return RxUtils.observeOnMain(this::showAvatar);
    }

    private void showAvatar(CameraResult cameraResult) {
        // The prompt is hidden before loading so it does not sit over the chosen image.
        avatarPrompt.setVisibility(GONE);
        imageLoader.load(cameraResult.uri.getPath())
                .into(avatarView);
    }

}
