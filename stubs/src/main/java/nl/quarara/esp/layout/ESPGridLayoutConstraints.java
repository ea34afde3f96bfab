// Stand-in for the maker's nl.quarara.esp.layout.ESPGridLayoutConstraints (ESP UI framework): anchors of a grid
// cell.
package nl.quarara.esp.layout;

public class ESPGridLayoutConstraints
{
	public static final int GRID_ANCHOR_CENTER = 0;
}
