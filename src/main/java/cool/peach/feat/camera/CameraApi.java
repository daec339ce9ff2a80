package cool.peach.feat.camera;

import rx.Observable;

/**
 * API for picking or capturing media
 *
 */
public interface CameraApi {

    /**
     * Stream of results for activities started with this requestCode.
     */
    Observable<CameraResult> resultsFor(int requestCode);

    /**
     * Start intent of choosing media type
     *
     * @param flags source bits (1 record video, 2 take photo, 4 pictures, 8 videos)
     * @param requestCode code for response
     * @param titleRes chooser title resource, or -1 for the default title
     */
    void startChooser(int flags, int requestCode, int titleRes);

}
