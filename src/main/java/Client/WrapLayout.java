package Client;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * Modified FlowLayout that allows containers using this Layout to behave in a
 * reasonable manner when placed inside a JScrollPane.
 */
public final class WrapLayout extends FlowLayout {
	/*
	 * Constructs a new <code>WrapLayout</code> with the default FlowLayout
	 * alignment and gaps.
	 */
	public WrapLayout() {

	}

	/*
	 * Constructs a new <code>WrapLayout</code> with left alignment and no
	 * gaps; the arguments are ignored.
	 * 
	 * @param align the alignment value
	 */
	public WrapLayout(int align, int hgap, int vgap) {
		// Alignment and gaps are fixed at left and zero whatever the arguments are.
		super(FlowLayout.LEFT, 0, 0);
	}

	/*
	 * Returns the preferred dimensions for this layout given the <i>visible</i>
	 * components in the specified target container.
	 * 
	 * @param target the component which needs to be laid out
	 * 
	 * @return the preferred dimensions to lay out the subcomponents of the
	 * specified container
	 */
	@Override
	public final Dimension preferredLayoutSize(Container target) {
		return layoutSize(target, true);
	}

	/*
	 * Returns the minimum dimensions needed to layout the <i>visible</i>
	 * components contained in the specified target container.
	 * 
	 * @param target the component which needs to be laid out
	 * 
	 * @return the minimum dimensions to lay out the subcomponents of the
	 * specified container
	 */
	@Override
	public final Dimension minimumLayoutSize(Container target) {
		Dimension m = layoutSize(target, false);
		// One pixel under the gap-reduced width so the container can shrink without a horizontal
		// scrollbar.
		m.width -= (getHgap() + 1); // Small prevents the horizontal scrollbar from showing
		return m;
	}

	private Dimension layoutSize(Container target, boolean preferred) {
		synchronized (target.getTreeLock()) { // Obtain the current width of the
			// container and it's insets
			int targetWidth = target.getSize().width;

			// Work out the width of the container if its not been resized yet
			// find youngest container with non-0 width
			Container youngestNonNil = target;
			// Before the first layout the target has zero width, so the nearest sized ancestor's
			// width is used instead.
			while (youngestNonNil.getSize().width == 0
					&& youngestNonNil.getParent() != null) {
				youngestNonNil = youngestNonNil.getParent();
			}
			targetWidth = youngestNonNil.getSize().width;

			// With no sized ancestor at all, everything fits one row.
			if (targetWidth == 0)
				targetWidth = Integer.MAX_VALUE;

			int hgap = getHgap();
			int vgap = getVgap();
			Insets insets = target.getInsets();
			int horizontalInsetsAndGap = insets.left + insets.right
					+ hgap * 2;
			int maxWidth = targetWidth - horizontalInsetsAndGap;

			// Fit components into the allowed width

			Dimension dim = new Dimension(0, 0);
			int rowWidth = 0;
			int rowHeight = 0;

			int nmembers = target.getComponentCount();

			for (int i = 0; i < nmembers; i++) {
				Component m = target.getComponent(i);

				if (m.isVisible()) {
					Dimension d = preferred ? m.getPreferredSize()
							: m.getMinimumSize();

					// Can't add the component to current row. Start a new row.

					if (rowWidth + d.width > maxWidth) {
						addRow(dim, rowWidth, rowHeight);
						rowWidth = 0;
						rowHeight = 0;
					}

					// Add a horizontal gap for all components after the first

					if (rowWidth != 0) {
						rowWidth += hgap;
					}

					rowWidth += d.width;
					rowHeight = Math.max(rowHeight, d.height);
				}
			}

			// The last row is never closed inside the loop, so it is added here.
			addRow(dim, rowWidth, rowHeight);

			dim.width += horizontalInsetsAndGap;
			dim.height += insets.top + insets.bottom + vgap * 2;

			// Inside a scroll pane the preferred size is made smaller than
			// the target container so shrinking the container works.
			// Removing the horizontal gap is an easy way to do this.

			Container scrollPane = SwingUtilities.getAncestorOfClass(
					JScrollPane.class, target);

			// Inside a scroll pane the reported width is kept below the viewport so the container
			// can narrow again when it shrinks.
			if (scrollPane != null && target.isValid()) {
				dim.width -= (hgap + 1);
			}

			return dim;
		}
	}

	/*
	 * A new row has been completed. Use the dimensions of this row to update
	 * the preferred size for the container.
	 * 
	 * @param dim update the width and height when appropriate
	 * 
	 * @param rowWidth the width of the row to add
	 * 
	 * @param rowHeight the height of the row to add
	 */
	private void addRow(Dimension dim, int rowWidth, int rowHeight) {
		dim.width = Math.max(dim.width, rowWidth);

		// Vertical gap only between rows, never above the first.
		if (dim.height > 0) {
			dim.height += getVgap();
		}

		dim.height += rowHeight;
	}
}
