/*
 * Second fluent step of an upload: choose the object key.
 */
package aws.s3.upload;

public interface UploadTarget {

  UploadRequest withKey(String key);

}
