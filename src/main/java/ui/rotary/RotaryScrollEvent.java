/*
 * Immutable value holding one rotary scroll's vertical and horizontal pixel amounts and its uptime
 * in milliseconds, with equality, hash and text form over all three fields.
 */
package ui.rotary;

public final class RotaryScrollEvent {
    public final float verticalScrollPixels;
    public final float horizontalScrollPixels;
    public final long uptimeMillis;

    public RotaryScrollEvent(float verticalScrollPixels, float horizontalScrollPixels, long uptimeMillis) {
        this.verticalScrollPixels = verticalScrollPixels;
        this.horizontalScrollPixels = horizontalScrollPixels;
        this.uptimeMillis = uptimeMillis;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof RotaryScrollEvent))
            return false;

        RotaryScrollEvent other = (RotaryScrollEvent) obj;
        // Floats are compared with ==, so a NaN amount never equals itself, while 0.0 equals -0.0.
        if (other.verticalScrollPixels == verticalScrollPixels &&
                other.horizontalScrollPixels == horizontalScrollPixels &&
                other.uptimeMillis == uptimeMillis) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Combines the fields as 31 * (31 * bits(vertical) + bits(horizontal)) + hash(uptime), so
        // an event whose fields are all zero hashes to 0.
        int result = 31 * Float.floatToIntBits(verticalScrollPixels) + Float.floatToIntBits(horizontalScrollPixels);
        return 31 * result + Long.hashCode(uptimeMillis);
    }

    @Override
    public final String toString() {
        // An event of 1.5, 0.0 and 100 prints as
        // RotaryScrollEvent(verticalScrollPixels=1.5,horizontalScrollPixels=0.0,uptimeMillis=100).
        return "RotaryScrollEvent(verticalScrollPixels=" + verticalScrollPixels
                + ",horizontalScrollPixels=" + horizontalScrollPixels
                + ",uptimeMillis=" + uptimeMillis
                + ")";
    }
}
