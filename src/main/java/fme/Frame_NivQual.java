/*
 * Builds a fixed-layout page with one bordered panel that holds a two-line title and a single
 * table of job positions by qualification level, plus an export button that the table adds to that
 * panel. The getters create each component once, on null layouts. The table takes its width from
 * its scroll pane, so the pane must have its bounds before the table is made. Printing widens the
 * scale by however far the table extends past its pane, and clearing empties CBData.NivQual.
 */
package fme;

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

public class Frame_NivQual extends JInternalFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;
	CHPrint print_handler;

	private JPanel jContentPane = null;
	private JLabel jLabel_P01 = null;
	private JLabel jLabel_QREN = null;

	private JPanel jPanel_NivQual = null;
	private JLabel jLabel_NivQual = null;
	private JScrollPane jScrollPane_NivQual = null;
	private JTable_Tip jTable_NivQual = null;

	String tag = "";

	public Frame_NivQual()
	{
		super();
		initialize();
	}

	/**
	 * Fixed page size: the panel ends at 50 + 260 = 310, and a 10 pixel margin gives 320.
	 */
	@Override
	public Dimension getSize()
	{
		return new Dimension(660, 320);
	}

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
			jLabel_P01.setText("   NÍVEIS DE QUALIFICAÇÃO");
			jLabel_P01.setFont(fmeFrame.letra_titulo);
			jLabel_P01.setBorder(BorderFactory.createEtchedBorder());
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.add(jLabel_P01, null);
			jContentPane.add(jLabel_QREN, null);
			jContentPane.add(getJPanel_NivQual(), null);
		}
		return jContentPane;
	}

	private JPanel getJPanel_NivQual()
	{
		if (jPanel_NivQual == null)
		{
			jLabel_NivQual = new JLabel();
			jLabel_NivQual.setBounds(new Rectangle(12, 10, 580, 36));
			// HTML text lets the label break onto a second line inside its 36 pixel height.
			jLabel_NivQual.setText("<html>Distribuição dos Postos de Trabalho por Níveis de Qualificação<br>(Ano Pré-Projeto)</html>");
			jLabel_NivQual.setFont(fmeFrame.letra_bold);
			jPanel_NivQual = new JPanel();
			jPanel_NivQual.setLayout(null);
			jPanel_NivQual.setBounds(new Rectangle(15, 50, 640, 260));
			jPanel_NivQual.setBorder(BorderFactory.createEtchedBorder());
			jPanel_NivQual.add(jLabel_NivQual, null);
			jPanel_NivQual.add(getJScrollPane_NivQual(), null);
		}
		return jPanel_NivQual;
	}

	public JScrollPane getJScrollPane_NivQual()
	{
		if (jScrollPane_NivQual == null)
		{
			jScrollPane_NivQual = new JScrollPane();
			jScrollPane_NivQual.setBounds(new Rectangle(16, 52, 404, 196));
			// setBounds must come before this call, because getJTable_NivQual reads this pane's
			// width (404) to size the table.
			jScrollPane_NivQual.setViewportView(getJTable_NivQual());
			jScrollPane_NivQual.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			jScrollPane_NivQual.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane_NivQual.setBorder(BorderFactory.createEtchedBorder());
		}
		return jScrollPane_NivQual;
	}

	public JTable getJTable_NivQual()
	{
		if (jTable_NivQual == null)
		{
			// Relies on the scroll pane already having its bounds and on jPanel_NivQual already
			// existing; both hold when this is reached from getJScrollPane_NivQual during
			// construction.
			jTable_NivQual = new JTable_Tip(30, jScrollPane_NivQual.getWidth());
			jTable_NivQual.addExcelButton(jPanel_NivQual, 406, 32, 14);
			jTable_NivQual.setFont(fmeFrame.letra);
			jTable_NivQual.setRowHeight(18);
			jTable_NivQual.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			jTable_NivQual.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}
		return jTable_NivQual;
	}

	// Implementação de Pagina_Base

	public void print_page()
	{
		String caption = fmeFrame.Paginas.getCaption(tag);
		print_handler = new CHPrint(this);
		print_handler.start();
		// dx_expand is how far the table extends beyond its 404 pixel pane. For example, a 500
		// pixel table gives 96, so w is 640 + 96 = 736 and the scale width is (int)(1.05 * 736) =
		// 772.
		print_handler.dx_expand = jTable_NivQual.getWidth() - jScrollPane_NivQual.getWidth();
		int w = jPanel_NivQual.getWidth() + print_handler.dx_expand;
		print_handler.scaleToWidth((int)(1.05*w));
		print_handler.margem_x = 10;
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = fmeFrame.title;
		print_handler.footer_pag = _lib.get_pagina(caption);
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
	}
	/**
	 * Uses the handler created by the latest print_page call.
	 */
	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		return print_handler.print(g, pf, pageIndex);
	}

	public void clear_page()
	{
		CBData.NivQual.Clear();
	}

	/**
	 * Adds no checks of its own; the group holds only the page caption.
	 */
	public CHValid_Grp validar_pg()
	{
		return new CHValid_Grp(fmeFrame.Paginas.getCaption(tag));
	}
}
