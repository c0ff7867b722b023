// Ad SDK stand-in: proto message.
package unnamed;

public class ProtoMessage {
    public static class Builder {
        public ProtoMessage message;

        // Copy on write; no message is ever shared here, so there is nothing to copy.
        public void prepareWrite() {
        }
    }
}
