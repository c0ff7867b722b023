// Stand-in for the library's default component factory.
package unnamed;

public class jd2 implements ComponentFactory2 {
}
