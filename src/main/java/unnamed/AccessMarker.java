package unnamed;

/**
 * Marks the public RouteFetchTask constructor apart from its private one-argument constructor.
 * It carries nothing; callers pass null.
 */
public class AccessMarker {
}
