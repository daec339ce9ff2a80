/*
 * Binds CameraApi to the injected CameraFeature by returning it unchanged.
 */
package cool.peach.feat.camera;

public class CameraModule {

    CameraApi provideCamera(CameraFeature feature) {
        return feature;
    }

}
