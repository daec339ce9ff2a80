package cool.peach.media;

import cool.peach.model.Syncable;

/**
 * Resizes source within the bounds, scale type and compression given in params.
 */
public interface ImageResizer {
    e.a_2<Syncable> resize(Syncable source, UploadParams params);
}
