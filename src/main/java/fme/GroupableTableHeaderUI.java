/*
 * Paints a table header as a grid of spanning cells instead of one label per column. add_col
 * records each cell's start column, row and spans. setH fixes the row count and takes the total
 * height from the header's preferred size, so it must run after the header is sized. paint draws
 * each recorded cell, then a full-height plain title for any column no cell covers.
 */
package fme;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.TableColumnModel;

// cabeçalho em grelha: células que ocupam várias colunas e/ou várias linhas
class GroupableTableHeaderUI extends BasicTableHeaderUI
{
	int rows = 1, altura = 0;
	Vector cells = new Vector();	// Object[] { int[] {col, row, ncols, nrows}, texto }

	void setH(int rows, JTable j)
	{
		this.rows = rows;
		altura = j.getTableHeader().getPreferredSize().height;
	}

	void add_col(int col, int row, int ncols, int nrows, String text)
	{
		cells.add(new Object[] { new int[] { col, row, ncols, nrows }, text });
	}

	public void paint(Graphics g, JComponent c)
	{
		TableColumnModel m = header.getColumnModel();
		int n = m.getColumnCount();
		boolean[] feita = new boolean[n];
		for (int i = 0; i < cells.size(); i++)
		{
			Object[] cell = (Object[]) cells.elementAt(i);
			int[] p = (int[]) cell[0];
			// Cells starting past the last column are skipped, and spans are cut at it.
			if (p[0] >= n) continue;
			int last = Math.min(p[0] + p[2], n);
			for (int k = p[0]; k < last; k++)
				feita[k] = true;
			// Header rows share the height equally: with altura 40 and rows 2, a cell at row 1
			// spanning 1 row gets y 20 and height 20.
			int y = p[1] * altura / rows;
			pintar(g, (String) cell[1], p[0], last, y, (p[1] + p[3]) * altura / rows - y);
		}
		for (int k = 0; k < n; k++)
			if (!feita[k]) pintar(g, String.valueOf(m.getColumn(k).getHeaderValue()), k, k + 1, 0, altura);
	}

	// texto centrado num rectângulo com bordo, das colunas c0 a c1-1
	void pintar(Graphics g, String text, int c0, int c1, int y, int h)
	{
		TableColumnModel m = header.getColumnModel();
		int x = 0, w = 0;
		for (int k = 0; k < c1; k++)
			if (k < c0) x += m.getColumn(k).getWidth(); else w += m.getColumn(k).getWidth();
		JLabel l = new JLabel(text, JLabel.CENTER);
		l.setFont(header.getFont());
		l.setForeground(header.getForeground());
		l.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 1, Color.gray));
		rendererPane.paintComponent(g, l, header, x, y, w, h, true);
	}
}
