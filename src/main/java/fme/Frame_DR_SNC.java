/*
 * Builds a fixed-layout page for the results statement: a title bar with a logo, and one bordered
 * panel that holds two tables side by side in separate scroll panes. The two panes share the fixed
 * pane's vertical scrollbar model, so a row on the left stays level with its row on the right.
 * Getters create components lazily, and each table getter reads its pane's width, so the pane must
 * exist and have bounds first. The Pagina_Base methods print the panel through a CHPrint handler,
 * clear CBData.DR_SNC, and build a validation group named by the caption looked up from tag.
 */
package fme;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

public class Frame_DR_SNC extends JInternalFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;
	CHPrint print_handler;

	private JPanel jContentPane = null;
	private JLabel jLabel_P01 = null;
	private JLabel jLabel_QREN = null;

	private JPanel jPanel_DR_SNC = null;
	private JScrollPane jScrollPane_DR_SNC_Fixed = null;
	private JTable_Tip jTable_DR_SNC_Fixed = null;
	private JScrollPane jScrollPane_DR_SNC = null;
	private JTable_Tip jTable_DR_SNC = null;

	String tag = "";

	public Frame_DR_SNC()
	{
		super();
		initialize();
	}

	@Override
	public Dimension getSize()
	{
		// Always reports this size, whatever initialize set. 680 is the panel's bottom edge (50 +
		// 620) plus a 10-pixel margin.
		return new Dimension(660, 680);
	}

	/**
	 * Shifts c up by n pixels and keeps its x, width and height. A negative n moves it down.
	 */
	void up_component(Component c, int n)
	{
		Rectangle r = c.getBounds();
		r.y -= n;
		c.setBounds(r);
	}

	/**
	 * Hides the title and logo and lifts the panel by their 40-pixel band, so its top moves from
	 * y=50 to y=10, where the title started.
	 */
	public void tirar_titulo()
	{
		jLabel_P01.setVisible(false);
		jLabel_QREN.setVisible(false);
		up_component(jPanel_DR_SNC, 40);
	}

	/**
	 * Keeps only the tag, which print_page and validar_pg pass to fmeFrame.Paginas.getCaption. The
	 * params map is not read.
	 */
	public void set_params(String _tag, HashMap params)
	{
		tag = _tag;
	}

	private void initialize()
	{
		this.setSize(670, 1000);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
	}

	private JPanel getJContentPane()
	{
		if (jContentPane == null)
		{
			jLabel_QREN = new JLabel();
			jLabel_QREN.setIcon(fmeFrame.logoPagina);
			jLabel_QREN.setBounds(new Rectangle(578, 5, 76, 35));
			jLabel_P01 = new JLabel();
			jLabel_P01.setBounds(new Rectangle(15, 10, 555, 30));
			jLabel_P01.setText("   DEMONSTRAÇÃO DE RESULTADOS");
			jLabel_P01.setFont(fmeFrame.letra_titulo);
			jLabel_P01.setBorder(BorderFactory.createEtchedBorder());
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.add(jLabel_P01, null);
			jContentPane.add(jLabel_QREN, null);
			jContentPane.add(getJPanel_DR_SNC(), null);
		}
		return jContentPane;
	}

	private JPanel getJPanel_DR_SNC()
	{
		if (jPanel_DR_SNC == null)
		{
			JLabel l = new JLabel("Demonstração de Resultados (SNC)");
			l.setBounds(new Rectangle(12, 10, 400, 18));
			l.setFont(fmeFrame.letra_bold);
			jPanel_DR_SNC = new JPanel();
			jPanel_DR_SNC.setLayout(null);
			jPanel_DR_SNC.setBounds(new Rectangle(15, 50, 640, 620));
			jPanel_DR_SNC.setBorder(BorderFactory.createEtchedBorder());
			jPanel_DR_SNC.add(l, null);
			jPanel_DR_SNC.add(getJScrollPane_DR_SNC_Fixed(), null);
			jPanel_DR_SNC.add(getJScrollPane_DR_SNC(), null);
			// as duas tabelas têm as mesmas linhas: deslocam-se juntas
			jScrollPane_DR_SNC.getVerticalScrollBar().setModel(jScrollPane_DR_SNC_Fixed.getVerticalScrollBar().getModel());
		}
		return jPanel_DR_SNC;
	}

	/**
	 * Every pane starts at y=36, just below the section label, and is 574 high, so it ends at 610
	 * inside the 620-high panel. Scrollbars are never shown, and vertical position comes from the
	 * shared model.
	 */
	private JScrollPane scroll(int x, int w)
	{
		JScrollPane s = new JScrollPane();
		s.setBounds(new Rectangle(x, 36, w, 574));
		s.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
		s.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		s.setBorder(BorderFactory.createEtchedBorder());
		return s;
	}

	private JTable_Tip table(int w)
	{
		JTable_Tip t = new JTable_Tip(30, w);
		t.setFont(fmeFrame.letra);
		t.setRowHeight(18);
		t.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		t.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		return t;
	}

	public JScrollPane getJScrollPane_DR_SNC_Fixed()
	{
		if (jScrollPane_DR_SNC_Fixed == null)
		{
			// The fixed pane runs from x=16 to 394, and the other pane starts at 394 with width
			// 230, ending at 624. The field is assigned before setViewportView so that
			// getJTable_DR_SNC_Fixed can read its width.
			jScrollPane_DR_SNC_Fixed = scroll(16, 378);
			jScrollPane_DR_SNC_Fixed.setViewportView(getJTable_DR_SNC_Fixed());
		}
		return jScrollPane_DR_SNC_Fixed;
	}

	public JTable getJTable_DR_SNC_Fixed()
	{
		// Reads the scroll pane's width, so the pane must be created first; otherwise this throws
		// NullPointerException.
		if (jTable_DR_SNC_Fixed == null)
			jTable_DR_SNC_Fixed = table(jScrollPane_DR_SNC_Fixed.getWidth());
		return jTable_DR_SNC_Fixed;
	}

	public JScrollPane getJScrollPane_DR_SNC()
	{
		if (jScrollPane_DR_SNC == null)
		{
			jScrollPane_DR_SNC = scroll(394, 230);
			jScrollPane_DR_SNC.setViewportView(getJTable_DR_SNC());
		}
		return jScrollPane_DR_SNC;
	}

	public JTable getJTable_DR_SNC()
	{
		if (jTable_DR_SNC == null)
			jTable_DR_SNC = table(jScrollPane_DR_SNC.getWidth());
		return jTable_DR_SNC;
	}

	// Implementação de Pagina_Base

	public void print_page()
	{
		String caption = fmeFrame.Paginas.getCaption(tag);
		print_handler = new CHPrint(this);
		print_handler.start();
		// Scales to the 640-wide panel plus 5%: (int)(1.05 * 640) = 672.
		print_handler.scaleToWidth((int) (1.05 * jPanel_DR_SNC.getWidth()));
		print_handler.margem_x = 10;
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = fmeFrame.title;
		print_handler.footer_pag = _lib.get_pagina(caption);
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
	}

	/**
	 * Uses the handler from the latest print_page call, so print_page must run before this.
	 */
	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		return print_handler.print(g, pf, pageIndex);
	}

	public void clear_page()
	{
		CBData.DR_SNC.Clear();
	}

	public CHValid_Grp validar_pg()
	{
		// Only the caption is set here; no checks are added to the group for this page.
		return new CHValid_Grp(fmeFrame.Paginas.getCaption(tag));
	}
}
