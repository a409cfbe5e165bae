// Stand-in for a Play services internal: a holder of certificate bytes.
package bytes;

public abstract class ByteBlob {
    private final byte[] data;

    public ByteBlob(byte[] data) {
        this.data = data;
    }

    protected abstract byte[] getBytes();
}
