// Ad SDK stand-in: load request.
package unnamed;

public record LoadRequest(AdRequestContext adRequest, AdConfiguration configuration, Object adapterInfo) {
}
