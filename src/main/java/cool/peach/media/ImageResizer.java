/*
 * Turns a Syncable plus UploadParams into an Observable of the resized Syncable.
 */
package cool.peach.media;

import cool.peach.model.Syncable;
import rx.Observable;

public interface ImageResizer {
    Observable<Syncable> resize(Syncable source, UploadParams params);
}
