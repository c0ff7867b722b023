// Ad SDK stand-in: render config container.
package unnamed;

public interface RenderConfigContainer {
}
