/*
 * Declares an interface whose only member is a shared DEFAULT instance of DefaultComponentFactory.
 */
package unnamed;

public interface ComponentFactory2 {
    ComponentFactory2 DEFAULT = new DefaultComponentFactory();
}
