/*
 * Supplies the ShareData stored on a StreamFactory. It is null unless the ShareData constructor or
 * an unparcelled factory provided one.
 */
package cool.peach.feat.stream;

import cool.peach.util.ShareData;
import dagger.internal.Factory;

public final class StreamShareDataFactory implements Factory<ShareData> {
  private final StreamFactory factory;

  public StreamShareDataFactory(StreamFactory factory) {  
    assert factory != null;
    this.factory = factory;
  }

  @Override 
  public ShareData get() {
    // Unlike the sibling factories, this passes null through without a check, which matches
    // factories that carry no ShareData.
    return factory.getShareData();
  }

  public static Factory<ShareData> create(StreamFactory factory) {  
      return new StreamShareDataFactory(factory);
  }
}
