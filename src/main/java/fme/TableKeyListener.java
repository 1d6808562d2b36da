/*
 * Keyboard shortcuts for a CBTabela's JTable: Delete empties the selected editable cell when no
 * editor is open, and Insert asks the table to add a row.
 */
package fme;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTable;

class TableKeyListener extends KeyAdapter
{
	CBTabela t;

	TableKeyListener(CBTabela t) { this.t = t; }

	public void keyPressed(KeyEvent e)
	{
		JTable j = t.handler.j;
		if (e.getKeyCode() == KeyEvent.VK_DELETE && !j.isEditing())
		{
			int r = j.getSelectedRow(), c = j.getSelectedColumn();
			if (r >= 0 && c >= 0 && j.isCellEditable(r, c)) j.setValueAt("", r, c);
			e.consume();
		}
		if (e.getKeyCode() == KeyEvent.VK_INSERT)
		{
			t.on_ins_row();
			e.consume();
		}
	}
}
