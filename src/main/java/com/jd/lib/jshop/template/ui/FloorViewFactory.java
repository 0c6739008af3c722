package com.jd.lib.jshop.template.ui;

/**
 * How a page lays out its floors: the template floors' size (width, height in pixels, and the
 * screen density they were measured at), and the margins a template floor keeps around itself
 * (margin, when positive, for all four sides; else each side's own).
 */
public final class FloorViewFactory {
    public int width;
    public int height;
    public float density;
    public int margin;
    public int leftMargin;
    public int topMargin;
    public int rightMargin;
    public int bottomMargin;
}
