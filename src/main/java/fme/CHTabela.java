/*
 * Links a CBTabela to a JTable. An AbstractTableModel reads the table's dados directly and formats
 * each value through its column type. Every user edit goes through set_valor, which parses the
 * value, stores it, calls the table's on_update and then after_update. The set_col methods size
 * columns as fractions of width, align them and fit text, check or combo editors. start must run
 * first, and width must be set before any set_col call. Hidden columns leave the view but stay in
 * the model, so view and model indices differ, and coluna maps between them.
 */
package fme;

import java.awt.Color;
import java.awt.Component;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

class CHTabela
{
	int width;
	JTable j;
	CBTabela tab;
	AbstractTableModel model;

	void start(CBTabela t, JTable jt)
	{
		tab = t;
		j = jt;
		model = new AbstractTableModel() {
			public int getRowCount() { return tab.dados.size(); }
			public int getColumnCount() { return tab.cols.length; }
			public String getColumnName(int c) { return html(tab.cols[c].col_name); }
			public Class getColumnClass(int c) { return tab.cols[c].is_check ? Boolean.class : String.class; }
			// Cells are editable only when the column is editable and the overridable row_ok
			// accepts the row.
			public boolean isCellEditable(int r, int c) { return tab.cols[c].editable && row_ok(r); }
			public Object getValueAt(int r, int c)
			{
				String v = ((String[]) tab.dados.elementAt(r))[c];
				// Check columns store "1" for checked. Any other value shows as unchecked.
				if (tab.cols[c].is_check) return Boolean.valueOf(v.equals("1"));
				// Only the display is formatted. dados keeps the plain value that parse produced.
				return tab.cols[c].type == null ? v : tab.cols[c].type.format(v);
			}
			public void setValueAt(Object o, int r, int c) { set_valor(o, r, c); }
		};
		j.setModel(model);
		for (int c = 0; c < tab.cols.length; c++)
			if (!tab.cols[c].visible) j.removeColumn(coluna(c));
		j.getTableHeader().setReorderingAllowed(false);
	}

	// alteração de uma célula pelo utilizador
	void set_valor(Object o, int r, int c)
	{
		CHTabColModel m = tab.cols[c];
		// A Boolean becomes "1" or "", so an unchecked box stores the same "" as an empty cell.
		String v = o instanceof Boolean ? (((Boolean) o).booleanValue() ? "1" : "") : o == null ? "" : o.toString();
		// A null from parse means input the column type rejects. The cell keeps its old value and
		// the user hears a beep.
		if (m.type != null && (v = m.type.parse(v)) == null)
		{
			Toolkit.getDefaultToolkit().beep();
			return;
		}
		String[] row = (String[]) tab.dados.elementAt(r);
		// An unchanged value fires no hooks and no repaint.
		if (v.equals(row[c])) return;
		row[c] = v;
		tab.on_update(m.col_tag, r, v);
		after_update();
		j.repaint();
	}

	void after_update() {}

	boolean row_ok(int r) { return true; }

	static String html(String s)
	{
		// Wraps only headers that contain <br> and are not HTML already, so "Data
		// de<br>Nascimento" shows centred on two lines.
		return s.startsWith("<html>") || s.indexOf("<br>") < 0 ? s : "<html><center>" + s + "</center></html>";
	}

	// coluna da vista com este índice do modelo
	TableColumn coluna(int col)
	{
		TableColumnModel m = j.getColumnModel();
		for (int i = 0; i < m.getColumnCount(); i++)
			if (m.getColumn(i).getModelIndex() == col) return m.getColumn(i);
		return null;
	}

	void set(int col, double w, String align, TableCellEditor ed)
	{
		TableColumn tc = coluna(col);
		// w is a fraction of width. With width 600, w 0.70 gives 420 px.
		tc.setPreferredWidth((int) (w * width));
		DefaultTableCellRenderer r = new DefaultTableCellRenderer();
		r.setHorizontalAlignment(alinhamento(align));
		tc.setCellRenderer(r);
		if (ed != null) tc.setCellEditor(ed);
	}

	static int alinhamento(String align)
	{
		return "R".equals(align) ? JLabel.RIGHT : "C".equals(align) ? JLabel.CENTER : JLabel.LEFT;
	}

	void set_col(int col, double w, String align) { set(col, w, align, null); }

	void set_col_text(int col, double w, String align)
	{
		JTextField t = new JTextField();
		t.setFont(j.getFont());
		t.setHorizontalAlignment(alinhamento(align));
		t.setBorder(BorderFactory.createLineBorder(Color.black));
		set(col, w, align, new DefaultCellEditor(t));
	}

	void set_col_check(int col, double w)
	{
		// Sets is_check on the column model so that getColumnClass returns Boolean and the JTable
		// uses a check box.
		tab.cols[col].is_check = true;
		coluna(col).setPreferredWidth((int) (w * width));
	}

	SteppedComboBox combo(int popupWidth)
	{
		SteppedComboBox c = new SteppedComboBox();
		c.setFont(j.getFont());
		c.setPopupWidth(popupWidth);
		return c;
	}

	// "" + coluna tcol de t, repovoada ao abrir; guarda o texto escolhido
	SteppedComboBox set_col_comboS(int col, double w, String align, final CTabela t, final int tcol, int popupWidth)
	{
		final SteppedComboBox c = combo(popupWidth);
		set(col, w, align, new DefaultCellEditor(c) {
			public Component getTableCellEditorComponent(JTable tb, Object v, boolean s, int r, int cc)
			{
				// Repopulates the list each time editing starts, so it follows changes in t.
				t._populateComboBox(c, tcol);
				return super.getTableCellEditorComponent(tb, v, s, r, cc);
			}
		});
		return c;
	}

	// lista "código - designação"; guarda a coluna tcol da linha escolhida
	SteppedComboBox set_col_comboD(int col, double w, String align, final CTabela t, final int tcol, int popupWidth)
	{
		final SteppedComboBox c = combo(popupWidth);
		set(col, w, align, new DefaultCellEditor(c) {
			public Component getTableCellEditorComponent(JTable tb, Object v, boolean s, int r, int cc)
			{
				// Item 0 is blank and item i+1 is row i. The selection is the first row whose tcol
				// equals the current cell value, or the blank item.
				java.util.Vector rows = t.rows();
				c.removeAllItems();
				c.addItem("");
				int sel = 0;
				for (int i = 0; i < rows.size(); i++)
				{
					String[] x = (String[]) rows.elementAt(i);
					c.addItem(x[t.cCol] + " - " + x[t.dCol]);
					if (sel == 0 && x[tcol].equals(v)) sel = i + 1;
				}
				c.setSelectedIndex(sel);
				return c;
			}
			// The selected index is turned back into that row's tcol value, not the shown text.
			public Object getCellEditorValue() { return t.getColFromIndex(c.getSelectedIndex(), tcol); }
		});
		return c;
	}

	// a tabela de dados povoa e selecciona (_filter_populate_estabs); guarda o texto escolhido
	SteppedComboBox set_col_comboFD(int col, double w, String align, CTabela t, int tcol, int popupWidth)
	{
		final SteppedComboBox c = combo(popupWidth);
		set(col, w, align, new DefaultCellEditor(c) {
			public Component getTableCellEditorComponent(JTable tb, Object v, boolean s, int r, int cc)
			{
				// The data table fills and selects the list for this row. The base hook leaves it
				// untouched.
				tab._filter_populate_estabs(c, r);
				return c;
			}
		});
		return c;
	}

	void repaint_col_names()
	{
		TableColumnModel m = j.getColumnModel();
		for (int i = 0; i < m.getColumnCount(); i++)
			m.getColumn(i).setHeaderValue(model.getColumnName(m.getColumn(i).getModelIndex()));
		j.getTableHeader().repaint();
	}

	void stop_editing()
	{
		// Commits a pending edit through setValueAt and so through set_valor.
		if (j.isEditing()) j.getCellEditor().stopCellEditing();
	}

	void refresh()
	{
		// Needed after dados changes outside the model, because the JTable otherwise keeps its old
		// row count.
		model.fireTableDataChanged();
		j.repaint();
	}
}
