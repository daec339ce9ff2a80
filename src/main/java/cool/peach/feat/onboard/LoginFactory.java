/*
 * A parcelable factory that builds the login presenter from the activity component reached through
 * a Context. It holds no state, so the parcel constructor reads nothing, writeToParcel writes
 * nothing and describeContents reports no special contents.
 */
package cool.peach.feat.onboard;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import cool.peach.App;
import cool.peach.core.Presenter;
import cool.peach.core.PresenterFactory;

public class LoginFactory implements PresenterFactory {
  public static final Parcelable.Creator<LoginFactory> CREATOR = new Parcelable.Creator<LoginFactory>() {
    @Override public LoginFactory createFromParcel(Parcel in) {
      return new LoginFactory(in);
    }

    @Override public LoginFactory[] newArray(int size) {
      return new LoginFactory[size];
    }
  };

  @Override public Presenter createPresenter(Context context) {
    return createLoginPresenter(context);
  }

  public LoginPresenter createLoginPresenter(Context context) {
    // createPresenter delegates here, so both methods return the same presenter, and this one
    // keeps the narrower LoginPresenter type.
    return App.getActivityComponent(context).onboardComponent().loginPresenter();
  }

  public LoginFactory() {
  }

  protected LoginFactory(Parcel in) {
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
  }
}
