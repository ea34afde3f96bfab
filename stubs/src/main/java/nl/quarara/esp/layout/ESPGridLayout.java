// Stand-in for the maker's nl.quarara.esp.layout.ESPGridLayout (ESP UI framework): places objects of a
// GridLayoutPanel in rows and columns.
package nl.quarara.esp.layout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import nl.quarara.esp.uiobjects.GridLayoutPanel;
import nl.quarara.esp.uiobjects.UIObject;

public class ESPGridLayout implements Serializable
{
	private static final long serialVersionUID = 1L;
	private final GridLayoutPanel panel;
	private final TreeMap<Integer, TreeMap<Integer, UIObject>> cells = new TreeMap<Integer, TreeMap<Integer, UIObject>>();

	public ESPGridLayout(GridLayoutPanel panel)
	{
		this.panel = panel;
	}

	public void add(UIObject object, int row, int column)
	{
		TreeMap<Integer, UIObject> r = cells.get(row);
		if (r == null)
		{	r = new TreeMap<Integer, UIObject>();
			cells.put(row, r);
		}
		r.put(column, object);
		panel.place(object);
	}

	public void add(UIObject object, int row, int column, int rowSpan, int columnSpan, int anchor)
	{
		add(object, row, column);
	}

	/** The placed objects, row by row in column order. */
	public List<List<UIObject>> getRows()
	{
		List<List<UIObject>> rows = new ArrayList<List<UIObject>>();
		for (TreeMap<Integer, UIObject> r : cells.values())
		{	rows.add(new ArrayList<UIObject>(r.values()));
		}
		return rows;
	}
}
