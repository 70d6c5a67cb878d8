package unnamed;

public final class ImageSettings {
    public static int sampleSize = 1;
}
