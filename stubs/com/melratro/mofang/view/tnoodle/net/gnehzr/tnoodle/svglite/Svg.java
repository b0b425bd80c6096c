// Stands in for TNoodle's svglite Svg: wraps the image lib-scrambles draws.
package com.melratro.mofang.view.tnoodle.net.gnehzr.tnoodle.svglite;

import org.worldcubeassociation.tnoodle.svglite.Dimension;

public class Svg {
    private final org.worldcubeassociation.tnoodle.svglite.Svg svg;

    public Svg(org.worldcubeassociation.tnoodle.svglite.Svg svg) {
        this.svg = svg;
    }

    /** The image size. */
    public Dimension getSize() {
        return svg.getSize();
    }

    /** The SVG document text. */
    @Override
    public String toString() {
        return svg.toString();
    }
}
