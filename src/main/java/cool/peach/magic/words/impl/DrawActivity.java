/*
 * Full-screen activity that hosts a DrawView and returns the drawing as a PNG file. On save it has
 * the view crop the drawn area, writes that crop to the cache directory on an IO thread, and back
 * on the main thread sets an OK result carrying the file URI before finishing. A failed write
 * finishes without setting a result. Cancel finishes without saving, and both paths recycle the
 * view's bitmaps first. Back closes an open color panel before leaving.
 */
package cool.peach.magic.words.impl;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cool.peach.R;
import cool.peach.core.CoreActivity;
import cool.peach.util.ViewUtils;

import rx.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.subscriptions.CompositeSubscription;

/**
 * Basic drawing activity.
 */
public class DrawActivity extends CoreActivity {

    /**
     * Bound by the generated binder to R.id.main; every tool button forwards to this view.
     */
    @Bind(R.id.main) DrawView view;

    CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draw);
        ButterKnife.bind(this);

        ViewUtils.hideSystemUi(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing unsubscribes a save still in flight, so onSaveFinished is not called after the
        // activity is destroyed.
        subscriptions.clear();
    }

    @OnClick(R.id.save)
    void save() {
        // captureCrop must run first, because encodeToFile compresses view.cropBitmap, which only
        // captureCrop sets.
        view.captureCrop();
        final File outputDir = getBaseContext().getCacheDir();
        // The millisecond timestamp gives each save its own name in the cache directory.
        final String filename = "draw- " + System.currentTimeMillis() + ".png";
        final File outputFile = new File(outputDir, filename);

        // defer postpones the write until subscription so it runs on the IO scheduler, not the
        // click thread; both the success and error paths end in onSaveFinished, so the activity
        // finishes either way.
        subscriptions.add(Observable.defer((Func0<Observable<Boolean>>) () -> encodeToFile(outputFile))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((success) -> onSaveFinished(outputFile, success),
                        (error) -> onSaveFinished(outputFile, false)));
    }

    private Observable<Boolean> encodeToFile(File outputFile) {
        try {
            FileOutputStream out = new FileOutputStream(outputFile);
            try {
                // compress returning false is emitted as a false value, while an IOException from
                // opening, flushing or closing becomes an error emission; finally closes the
                // stream even when compress or flush throws.
                boolean result = view.cropBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                return Observable.just(result);
            } finally {
                out.close();
            }
        } catch (IOException error) {
            return Observable.error(error);
        }
    }

    private void onSaveFinished(File outputFile, Boolean success) {
        // On false no result is set, so the caller receives the activity's default result with no
        // data.
        if (success) {
            Intent data = new Intent();
            data.setDataAndType(Uri.fromFile(outputFile), "image/*");
            setResult(RESULT_OK, data);
        }
        // Recycling happens only here, after the background write has finished reading cropBitmap.
        view.recycleBitmaps();
        finish();
    }

    @OnClick(R.id.color_picker)
    void onClickColorPicker() {
        view.showColorPicker();
    }

    @OnClick(R.id.undo)
    void undo() {
        view.undoStroke();
    }

    @OnClick(R.id.cancel)
    void cancel() {
        view.recycleBitmaps();
        finish();
    }

    @Override
    public void onBackPressed() {
        // While the color panel is open, back only slides it away and the activity stays.
        if (view.colorPanelOpen) {
            view.hideColorPicker();
        } else {
            super.onBackPressed();
        }
    }
}
