// Stand-in for the ads SDK, which no registry here serves: called members only; loads answer "no fill".
package unnamed;

public class AdSize {
    public static final AdSize i = new AdSize(320, 50);
    public static final AdSize q = new AdSize(-3, -4);

    public final int width;
    public final int height;
    public boolean d;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
