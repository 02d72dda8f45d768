package no.selvito.mapper;

/**
 * Reports a failed read or write, with the underlying failure as its cause.
 */
public class MapperException extends Exception {
  public MapperException(String message, Throwable cause) {
    super(message, cause);
  }
}
