/*
 * First fluent step of an upload: choose the bucket.
 */
package aws.s3.upload;

public interface UploadFactory {

  UploadTarget withBucket(String bucket);

}
