package model;

/**
 * A circle (centre x, y and radius), used as the bounds of a sprite. The three corners x1..y3 hold
 * the triangle of a hint arrow.
 */
public class Circle {
    public float x;
    public float y;
    public float radius;

    public float x1;
    public float y1;
    public float x2;
    public float y2;
    public float x3;
    public float y3;
}
