// Ad SDK stand-in: load component factory.
package unnamed;

public interface LoaderFactory {
    AdLoaderComponent create(LoadRequest request, CallbackModule module);
}
