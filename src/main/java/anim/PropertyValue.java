package anim;

/**
 * A named value an Animator moves from one number to another.
 */
public class PropertyValue {
    public final String name;
    public final float from;
    public final float to;
    public float value;

    public PropertyValue(String name, float from, float to) {
        this.name = name;
        this.from = from;
        this.to = to;
        this.value = from;
    }
}
