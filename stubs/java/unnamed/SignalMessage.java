// Ad SDK stand-in: signal proto message.
package unnamed;

public class SignalMessage extends ProtoMessage {
    public int presenceBits;
    public long signalValue;

    public static class Builder extends ProtoMessage.Builder {
        public Builder() {
            message = new SignalMessage();
        }
    }
}
