/*
 * Presenter for the phone-number screen. On attach it prefills the number from the device when
 * READ_PHONE_STATE is granted, then turns each submit click into a confirmation prompt followed by
 * a requestCode call. Its collaborators are set by field injection in
 * PhoneVerifyFragment_MembersInjector, so injection must run before onAttachView or they are null.
 * A successful response navigates to the code-entry step; a failed one publishes the server
 * message on numberSubject and lets the user submit again.
 */
package cool.peach.feat.phoneverify;

import android.Manifest;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cool.peach.R;
import cool.peach.core.Presenter;
import cool.peach.core.contract.Restorable;
import cool.peach.core.contract.Scoped;
import cool.peach.core.contract.TitleProvider;
import cool.peach.model.BaseResponse;
import cool.peach.model.FlaggedText;
import cool.peach.model.phoneverify.PhoneVerifyRequest;
import cool.peach.model.phoneverify.PhoneVerifyResponse;
import cool.peach.permission.PermissionRequester;
import cool.peach.ui.dialog.PromptFactory;
import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

public class PhoneVerifyFragment extends Presenter<PhoneVerifyView>
        implements Scoped, Restorable, TitleProvider {

    PromptFactory dialogHelper;
    PermissionRequester sessionStore;
    PublishSubject<CharSequence> numberSubject;
    Scheduler submitTransformer;
    PhoneVerifyService service;

    /**
     * Package-private so PhoneVerifyFragment_Factory can construct the fragment before injecting
     * its fields.
     */
    PhoneVerifyFragment() {
    }

    @Override
    public CharSequence getTitle() {
        return getString(R.string.verify_title);
    }

    @Override
    protected void onDetachView(PhoneVerifyView view) {
        super.onDetachView(view);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.feat_phoneverify;
    }
    
    @Override
    protected void onAttachView(final PhoneVerifyView view) {

        addSubscription(sessionStore.requestPermission(
                Manifest.permission.READ_PHONE_STATE,
                R.string.error_permission_phone_state)
                .flatMap(retVal -> {
                    // A denied permission emits null rather than an error. TextUtils.isEmpty below
                    // treats null the same as an empty getLine1Number result, so in both cases the
                    // field stays untouched.
                    if (!retVal.getGranted()) {
                        return Observable.just((String) null);
                    }

                    // 获得权限后读取本机号码用于预填
                    String phoneNumber = ((TelephonyManager)getContext()
                            .getSystemService(Context.TELEPHONY_SERVICE))
                            .getLine1Number();
                    return Observable.just(phoneNumber);
                })
                .subscribe(number -> {
                    if (!TextUtils.isEmpty(number)) view.setNumber(number);
                }));

        // The inner flatMap re-enables the button and swallows errors with onErrorResumeNext. A
        // failed request therefore ends only that inner stream, and this subscription keeps
        // handling later clicks.
        addSubscription(view.submitClicks()
                .<String>flatMap(number -> dialogHelper.createTitledPrompt(
                        number,
                        number,
                        getString(R.string.verify_confirm),
                        R.string.ok)
                )
                .doOnNext(text -> {
                    // 请求进行中禁止再次提交
                    view.setSubmittable(false);
                })
                .observeOn(submitTransformer)
                .map(text -> new FlaggedText(text))
                .flatMap(flaggedText -> {
                    // Zipping with just(flaggedText) pairs the entered text with the first
                    // emission of the service call for PhoneVerifyResponse.from. The network call
                    // itself is subscribed on submitTransformer.
                    return Observable.zip(
                            Observable.just(flaggedText),
                            service.requestCode(PhoneVerifyRequest
                                    .withPhone(flaggedText.text))
                                    .subscribeOn(submitTransformer),
                            PhoneVerifyResponse::from)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnError(error -> view.setSubmittable(true))
                            .onErrorResumeNext(Observable.empty());
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        navigateInto(new CodeSubmitFactory(response.data));
                    } else {
                        // The response is cast to BaseResponse for getResponseMessage. Re-enabling
                        // afterwards lets the user correct the number and submit again.
                        numberSubject.onNext(getResponseMessage((BaseResponse) response));
                        view.setSubmittable(true);
                    }
                }));
    }

}
