/*
 * Supplies an array of ContentRenderer items.
 */
package unnamed;

public interface RendererProvider {
  ContentRenderer[] getItems();
}
