// Ad SDK stand-in: adapter load callback.
package unnamed;

public record AdapterLoadCallback(MediationAdapterLoader loader, AdapterWrapper wrapper) {
}
