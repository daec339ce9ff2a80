/*
 * Screen where the user composes a shout in a ShoutView, may attach a background image, and hands
 * the finished picture back to the caller as a file Uri. onCreate restores the saved size,
 * inflates and binds the layout, and injects imageAttacher and glideManager. It then subscribes to
 * editor-done, pick-image and image-result events, all held in one CompositeSubscription that
 * onDestroy clears. Encoding runs on an io thread and reports back on the main thread; the
 * activity finishes on success and on failure.
 */
package cool.peach.magic.words.impl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.RequestManager;

import cool.peach.App;
import cool.peach.R;
import cool.peach.core.CoreActivity;
import cool.peach.feat.camera.CameraApi;
import cool.peach.feat.camera.CameraResult;
import cool.peach.util.GifEncoder;
import cool.peach.util.RxUtils;

import rx.Subscriber;
import rx.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import com.jakewharton.rxbinding.view.RxView;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.subscriptions.CompositeSubscription;
import timber.log.Timber;

public class ShoutActivity extends CoreActivity {

  /**
   * PNG is lossless, so the quality argument passed to compress has no effect on this format.
   */
  private static final Bitmap.CompressFormat COMPRESS_FORMAT = Bitmap.CompressFormat.PNG;

  @Bind(R.id.main) ShoutView view;
  /**
   * Set by ShoutActivityInjector during onCreate; onCreate subscribes to it right after injection.
   */
  CameraApi imageAttacher;

  CompositeSubscription subscriptions = new CompositeSubscription();

  /**
   * View size captured when an image is picked and used to size the background once the result
   * arrives. It is saved and restored through the state saver, so a result delivered after
   * recreation still gets the size.
   */
  int width;
  int height;

  RequestManager glideManager;

  @Override public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // Restored before the layout is built, so width and height are back in place before any image
    // result can read them. On a first launch the Bundle is null and both stay 0.
    app.state.StateSaver.restoreInstanceState(this, bundle);
    setContentView(R.layout.feat_magic_shout);
    ButterKnife.bind(this);
    // Must come after ButterKnife.bind and before the next lines, which read view, glideManager
    // and imageAttacher.
    App.getActivityComponent(this).injectShoutActivity(this);

    view.requestManager = glideManager;

    // The cast picks the Action1<Void> form, so the method reference resolves to
    // createShout(Void).
    subscriptions.add(RxUtils.editorDoneEvents(view.input).subscribe((Action1<Void>) this::createShout));
    subscriptions.add(RxView.clicks(view.pickImage).subscribe(this::onPickImageClicked));
    // Observed on the main thread because onImageResult shows a Toast and updates the view. It
    // listens with the same 0 that onPickImageClicked passes as the second argument of
    // startChooser.
    subscriptions.add(imageAttacher.resultsFor(0).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onImageResult));
  }

  private void onPickImageClicked(Void aVoid) {
    // Size is taken at click time. If the view has not been laid out yet, both values are 0.
    width = view.getWidth();
    height = view.getHeight();
    imageAttacher.startChooser(12, 0, R.string.shout_attach_image);
  }

  private void onImageResult(CameraResult result) {
    // On error the message is shown and nothing is loaded, so the current background stays.
    if (result.error != null) {
      Timber.w(result.error, "Error getting image for shout");
      Toast.makeText(this, result.error.getMessage(), Toast.LENGTH_LONG).show();
      return;
    }
    // Uses the size recorded in onPickImageClicked, or the restored one if the activity was
    // recreated in between.
    view.loadBackground(width, height, result.uri.toString());
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Runs after super so the width and height entries go into the same outState the framework
    // saves.
    app.state.StateSaver.saveInstanceState(this, outState);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Unsubscribes the editor, click and image-result streams added in onCreate.
    subscriptions.clear();
  }

  /**
   * Each press calls popFrame on the view. The activity finishes, with no result set, only when
   * popFrame returns true.
   */
  @OnClick(R.id.submit) void submit() {
    if (view.popFrame()) {
      finish();
    }
  }

  void createShout(Void v) {
    // Shows progress and disables the view while encoding is under way.
    view.progressBar.setVisibility(View.VISIBLE);
    view.setEnabled(false);
    // defer postpones buildShoutIntent until subscription, so the file work runs on the io
    // scheduler instead of the calling main thread.
    Observable.defer((Func0) this::buildShoutIntent)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<Intent>() {
          // Any failure, including an IOException or a failed compress, shows a short error and
          // closes the screen without calling setResult.
          @Override public void onError(Throwable e) {
            Timber.w(e, "Error creating Shout");
            Toast.makeText(ShoutActivity.this, getString(R.string.shout_error), Toast.LENGTH_SHORT).show();
            finish();
          }
          @Override public void onNext(Intent intent) {
            // The Intent carries the file Uri and its MIME type back to the caller.
            setResult(RESULT_OK, intent);
            finish();
          }
          @Override public void onCompleted() {
          }
        });
  }

  /**
   * Writes the shout into a private app file and returns an Observable that emits an Intent
   * pointing at it, or an error Observable.
   */
  private Observable buildShoutIntent() {
    try {
      Intent shoutIntent = new Intent();
      // Millisecond timestamp keeps names distinct between calls. The name ends in .gif in both
      // branches; the MIME type on the intent tells PNG from GIF.
      String fileName = "shout-" + System.currentTimeMillis() + ".gif";
      // openFileOutput writes under getFilesDir(), which is why the Uri below is built from that
      // directory and the same name.
      OutputStream os = openFileOutput(fileName, Context.MODE_PRIVATE);

      // With no frames, the view is saved as one still PNG; otherwise its frames become an
      // animated GIF.
      if(view.hasNoFrames()) {
        Bitmap bitmap = view.encodeToPng();

        // If compress returns false, the bitmap is recycled and the stream closed before the error
        // is returned.
        if (!bitmap.compress(COMPRESS_FORMAT, 95, os)) {
          Timber.w("Failed to compress");
          bitmap.recycle();
          os.close();
          return Observable.error(new Exception());
        }

        os.close();
        bitmap.recycle();

        shoutIntent.setDataAndType(Uri.fromFile(new File(getFilesDir(), fileName)), "image/png");

      } else {
        // Order matters: start binds the encoder to os, delay and repeat are set before
        // encodeToGif adds frames, and finish runs before the stream is closed.
        GifEncoder gifEncoder = new GifEncoder();
        gifEncoder.start(os);
        gifEncoder.setDelay(800);
        gifEncoder.setRepeat(0);
        view.encodeToGif(gifEncoder);
        gifEncoder.finish();
        os.close();
        shoutIntent.setDataAndType(Uri.fromFile(new File(getFilesDir(), fileName)), "image/gif");
      }
      return Observable.just(shoutIntent);
    } catch (IOException ioe) {
      Timber.w(ioe, "Error creating shout");
      return Observable.error(ioe);
    }
  }

}
