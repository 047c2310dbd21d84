package unnamed;

/**
 * What albums and photos share, so that grids and lists can hold either.
 */
public interface MediaItem {
}
