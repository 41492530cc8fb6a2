package drag;

/**
 * Marca los ViewHolder de filas que se pueden reordenar arrastrando.
 */
public interface Reorderable {
}
