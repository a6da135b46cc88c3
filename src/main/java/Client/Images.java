package Client;

import java.awt.Image;
import java.util.List;

import javax.swing.ImageIcon;

/**
 * Placeholder art: one blank 16x16 PNG serves the window icons and every tab icon but the Store
 * tab's.
 */
final class Images {
    static byte[] blankPng = new byte[]{
        -119, 80, 78, 71, 13, 10, 26, 10, 0, 0, 0, 13, 73, 72, 68, 82,
        0, 0, 0, 16, 0, 0, 0, 16, 8, 6, 0, 0, 0, 31, -13, -1,
        97, 0, 0, 0, 18, 73, 68, 65, 84, 120, -38, 99, 96, 24, 5, -93,
        96, 20, -116, 2, 8, 0, 0, 4, 16, 0, 1, -81, 69, -120, 44, 0,
        0, 0, 0, 73, 69, 78, 68, -82, 66, 96, -126};
    /**
     * This list holds a single image, so setIconImages has only this one to scale for every icon
     * size.
     */
    static List<Image> images = List.of(new ImageIcon(blankPng).getImage());
}
