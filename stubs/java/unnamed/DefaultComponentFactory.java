// Stand-in for the library's default component factory.
package unnamed;

public class DefaultComponentFactory implements ComponentFactory2 {
}
