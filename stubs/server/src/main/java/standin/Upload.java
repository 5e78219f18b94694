// Plain stand-in server: one uploaded multipart file part.
package standin;

public final class Upload {
    public final String fileName;
    public final byte[] bytes;

    public Upload(String fileName, byte[] bytes) {
        this.fileName = fileName;
        this.bytes = bytes;
    }
}
