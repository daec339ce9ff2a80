package blaster;

/**
 * The {@code Optional} lets you declare a tri-state variable, which is useful when reading due to nuances in JSON (null, not-present, or value).
 * Basically, it lets you differentiate between a field with a null value and one that is never set.
 */
public class Optional<T> {

  private final Object lock = new Object();

  private boolean isUndefined = true;

  private T instance;

  private Optional(final T instance) {
    this.instance = instance;
    // Passing null here leaves the holder undefined. Only an explicit set(null) produces the null
    // state, which nullValue relies on.
    isUndefined = (instance == null);
  }

  private Optional() {
    this(null);
  }

  public T get() {
    return get(null);
  }

  public T get(final T defaultValue) {
    T instance;
    synchronized (lock) {
      instance = this.instance;
    }

    // Null and undefined both return defaultValue. Use isNull or isUndefined to tell them apart.
    return instance == null ? defaultValue : instance;
  }

  public boolean isNull() {
    synchronized (lock) {
      // A null value counts only after set has cleared the undefined flag.
      return !isUndefined && instance == null;
    }
  }

  public boolean isUndefined() {
    synchronized (lock) {
      return isUndefined;
    }
  }

  public boolean isSet() {
    synchronized (lock) {
      return instance != null;
    }
  }

  public void set(final T instance) {
    synchronized (lock) {
      isUndefined = false;
      this.instance = instance;
    }
  }

  public void setUndefined() {
    synchronized (lock) {
      isUndefined = true;
      this.instance = null;
    }
  }

  public static <T> Optional<T> nullValue() {
    Optional<T> value = new Optional<>();
    // set(null) is what clears isUndefined. The null-argument constructor alone would give an
    // undefined holder.
    value.set(null);
    return value;
  }

  public static <T> Optional<T> of(T instance) {
    return instance == null ? nullValue() : new Optional<>(instance);
  }

  public static <T> Optional<T> undefined() {
    return new Optional<>();
  }

  /**
   * Reuses the passed holder when there is one, so callers must keep the returned reference.
   */
  public static <T> Optional<T> value(Optional<T> value, T newValue) {
    if (value == null) {
      value = of(newValue);
    } else {
      value.set(newValue);
    }
    return value;
  }

}
