/*
 * Holds the Post whose comments are shown and writes it to a Parcel, so the factory and its post
 * survive being passed between Android components. create asks the activity component for a
 * presenter provider and passes this factory along. Other classes then read it back through
 * getPost, self and createApi.
 */
package cool.peach.feat.comments;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import cool.peach.App;
import cool.peach.core.ComponentPresenterFactory;
import cool.peach.core.PresenterProvider;
import cool.peach.model.Post;

import retrofit2.Retrofit;

public class CommentsFactory extends ComponentPresenterFactory<CommentsPresenter> {

  public static final Parcelable.Creator<CommentsFactory> CREATOR =
      new Parcelable.Creator<CommentsFactory>() {
    @Override public CommentsFactory createFromParcel(Parcel source) {
      return new CommentsFactory(source);
    }

    @Override public CommentsFactory[] newArray(int size) {
      return new CommentsFactory[size];
    }
  };

  private final Post post;

  public CommentsFactory(Post post) {
    this.post = post;
  }

  public Post getPost() {
    return post;
  }

  CommentsApi createApi(Retrofit retrofit) {
    return retrofit.create(CommentsApi.class);
  }

  CommentsFactory self() {
    return this;
  }

  @Override
  public PresenterProvider<CommentsPresenter> create(Context context) {
    return App.getActivityComponent(context).createCommentsPresenter(this);
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int i) {
    dest.writeParcelable(this.post, 0);
  }

  protected CommentsFactory(Parcel in) {
    // Reads the post with Post's class loader, mirroring the single writeParcelable call in
    // writeToParcel; the two must stay in the same order.
    this.post = in.readParcelable(Post.class.getClassLoader());
  }
}
