/*
 * Three tracker kinds, identified only by name; the enum has no fields or behaviour.
 */
package unnamed;

public enum TrackerType {
  APP_TRACKER, 
  GLOBAL_TRACKER,
  ECOMMERCE_TRACKER,
}
