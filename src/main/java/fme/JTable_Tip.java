/*
 * JTable with a fixed-height header showing column titles as tooltips, cells showing their
 * rendered text as tooltips, and a copy of the visible content to the clipboard as tab-separated
 * text. texto reuses the cell renderer, so tooltips and the copy match the screen's formatting.
 * titulo strips HTML from header values so multi-line titles become plain text.
 */
package fme;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;

class JTable_Tip extends JTable
{
	private static final long serialVersionUID = 1L;

	JTable_Tip(int headerHeight, int width)
	{
		// The width given here is only a minimum: the header reports at least the total column
		// width.
		getTableHeader().setPreferredSize(new Dimension(width, headerHeight));
	}

	// cabeçalho com a altura pedida, tão largo como as colunas, e tooltips com o título
	protected JTableHeader createDefaultTableHeader()
	{
		return new JTableHeader(columnModel) {
			private static final long serialVersionUID = 1L;
			public Dimension getPreferredSize()
			{
				Dimension d = super.getPreferredSize();
				return new Dimension(Math.max(d.width, getColumnModel().getTotalColumnWidth()), d.height);
			}
			public String getToolTipText(MouseEvent e)
			{
				int c = columnAtPoint(e.getPoint());
				return c < 0 ? null : titulo(c);
			}
		};
	}

	public String getToolTipText(MouseEvent e)
	{
		int r = rowAtPoint(e.getPoint()), c = columnAtPoint(e.getPoint());
		if (r < 0 || c < 0) return null;
		String s = texto(r, c);
		return s.length() == 0 ? null : s;
	}

	String titulo(int c)
	{
		// "<br>" becomes a space before the other tags are removed, so "Valor<br>total" reads
		// "Valor total".
		return String.valueOf(getColumnModel().getColumn(c).getHeaderValue()).replaceAll("<br>", " ").replaceAll("<[^>]*>", "").trim();
	}

	// texto mostrado na célula (já formatado)
	String texto(int r, int c)
	{
		Component x = prepareRenderer(getCellRenderer(r, c), r, c);
		if (x instanceof JLabel) return ((JLabel) x).getText();
		// Renderers that are not labels (check boxes, for instance) give "X" when the value is
		// Boolean true, otherwise "".
		return Boolean.TRUE.equals(getValueAt(r, c)) ? "X" : "";
	}

	void addExcelButton(JPanel panel, int x, int y, int size)
	{
		JButton b = new JButton("XLS");
		b.setMargin(new Insets(0, 0, 0, 0));
		b.setFont(b.getFont().deriveFont(6f));
		b.setToolTipText("Copiar para Excel");
		b.setBounds(new Rectangle(x, y, size, size));
		b.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) { copiar(); }
		});
		panel.add(b, null);
	}

	// colunas visíveis, separadas por TAB, uma linha por linha da tabela
	void copiar()
	{
		StringBuffer s = new StringBuffer();
		// The first line holds the titles; columns follow the view's order, so the copy matches
		// what is shown.
		for (int c = 0; c < getColumnCount(); c++)
			s.append(c > 0 ? "\t" : "").append(titulo(c));
		s.append("\n");
		for (int r = 0; r < getRowCount(); r++)
		{
			for (int c = 0; c < getColumnCount(); c++)
				s.append(c > 0 ? "\t" : "").append(texto(r, c));
			s.append("\n");
		}
		StringSelection sel = new StringSelection(s.toString());
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(sel, sel);
	}
}
