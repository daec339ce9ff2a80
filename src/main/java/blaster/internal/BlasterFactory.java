package blaster.internal;

import blaster.Blaster;
import blaster.JsonTokener;
import blaster.JsonWriter;

import java.io.IOException;

/**
 * A type factory that is attached to a class. Implementing this interface
 * will let Blaster use your class as a factory for the parameterized type it
 * is for.
 *
 * @param <T> the parameterized type
 */
public interface BlasterFactory<T> {

  /**
   * read takes one value from the tokener and toJson writes one. The two should mirror each other
   * so a value round-trips.
   */
  T read(final Blaster blaster, final JsonTokener table);
  void toJson(final Blaster blaster, final T object, final JsonWriter table) throws IOException;

}
