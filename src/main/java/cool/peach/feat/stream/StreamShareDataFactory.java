package cool.peach.feat.stream;

import cool.peach.util.ShareData;

/**
 * Unlike the other providers, this passes null through. shareData is null unless the ShareData
 * constructor or a parcel supplied one.
 */
public final class StreamShareDataFactory implements a.a.b_2<ShareData> {
  private final StreamFactory factory;

  public StreamShareDataFactory(StreamFactory factory) {  
    assert factory != null;
    this.factory = factory;
  }

  @Override 
  public ShareData b() {
    return factory.getShareData();
  }

  public static a.a.b_2<ShareData> create(StreamFactory factory) {  
      return new StreamShareDataFactory(factory);
  }
}
