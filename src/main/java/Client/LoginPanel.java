package Client;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Holds the icon shown beside the solver's iteration count: a blank placeholder.
 */
public final class LoginPanel {
    /**
     * Decoded from the same bytes as the window icons, so it shows the same blank art.
     */
    public static Icon successIcon = new ImageIcon(Images.blankPng);
}
