/*
 * Page with a single panel holding the balance-sheet table. It uses absolute positions and
 * implements the Pagina_Base actions for printing, clearing and validation. The table is created
 * empty here, and CBData.Balanco_SNC attaches to it through the public getters. For printing,
 * getSize reports a fixed size that CHPrint.start takes as the page size. The print options crop
 * away the title and scale the panel to the sheet width.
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

public class Frame_Balanco_SNC extends JInternalFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;
	CHPrint print_handler;

	private JPanel jContentPane = null;
	private JLabel jLabel_P01 = null;
	private JLabel jLabel_QREN = null;

	private JPanel jPanel_Balanco_SNC = null;
	private JScrollPane jScrollPane_Balanco_SNC = null;
	private JTable_Tip jTable_Balanco_SNC = null;

	String tag = "";

	public Frame_Balanco_SNC()
	{
		super();
		initialize();
	}

	/**
	 * CHPrint.start reads this size. With margem_y 50, only 230 - 50 = 180 px of content height
	 * are split into sheets, whatever the frame's real bounds.
	 */
	@Override
	public Dimension getSize()
	{
		return new Dimension(660, 230);
	}

	public void set_params(String _tag, HashMap params)
	{
		// Only the tag is kept. It is later used to look up the caption for printing and
		// validation.
		tag = _tag;
	}

	private void initialize()
	{
		// Sets the real bounds, which differ from what getSize reports.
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
			jLabel_P01.setText("   BALANÇO");
			jLabel_P01.setFont(fmeFrame.letra_titulo);
			jLabel_P01.setBorder(BorderFactory.createEtchedBorder());
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.add(jLabel_P01, null);
			jContentPane.add(jLabel_QREN, null);
			jContentPane.add(getJPanel_Balanco_SNC(), null);
		}
		return jContentPane;
	}

	private JPanel getJPanel_Balanco_SNC()
	{
		if (jPanel_Balanco_SNC == null)
		{
			JLabel l = new JLabel("Balanço (SNC)");
			l.setBounds(new Rectangle(12, 10, 400, 18));
			l.setFont(fmeFrame.letra_bold);
			jPanel_Balanco_SNC = new JPanel();
			jPanel_Balanco_SNC.setLayout(null);
			jPanel_Balanco_SNC.setBounds(new Rectangle(15, 50, 640, 170));
			jPanel_Balanco_SNC.setBorder(BorderFactory.createEtchedBorder());
			jPanel_Balanco_SNC.add(l, null);
			jPanel_Balanco_SNC.add(getJScrollPane_Balanco_SNC(), null);
		}
		return jPanel_Balanco_SNC;
	}

	public JScrollPane getJScrollPane_Balanco_SNC()
	{
		if (jScrollPane_Balanco_SNC == null)
		{
			jScrollPane_Balanco_SNC = new JScrollPane();
			jScrollPane_Balanco_SNC.setBounds(new Rectangle(16, 36, 608, 119));
			// The bounds are set before the table is created, so getJTable_Balanco_SNC reads a
			// width of 608.
			jScrollPane_Balanco_SNC.setViewportView(getJTable_Balanco_SNC());
			jScrollPane_Balanco_SNC.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			jScrollPane_Balanco_SNC.setBorder(BorderFactory.createEtchedBorder());
		}
		return jScrollPane_Balanco_SNC;
	}

	public JTable getJTable_Balanco_SNC()
	{
		if (jTable_Balanco_SNC == null)
		{
			// Needs jScrollPane_Balanco_SNC to exist already. It does when the table is reached
			// through getJScrollPane_Balanco_SNC.
			jTable_Balanco_SNC = new JTable_Tip(25, jScrollPane_Balanco_SNC.getWidth());
			jTable_Balanco_SNC.setFont(fmeFrame.letra);
			jTable_Balanco_SNC.setRowHeight(18);
			// Auto-resize is off, so column widths come from the preferred widths that the data
			// table's handler sets.
			jTable_Balanco_SNC.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			jTable_Balanco_SNC.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}
		return jTable_Balanco_SNC;
	}

	// Implementação de Pagina_Base

	public void print_page()
	{
		String caption = fmeFrame.Paginas.getCaption(tag);
		print_handler = new CHPrint(this);
		print_handler.start();
		// 1.05 × 640 = 672 page px are mapped onto the printable width of the sheet.
		print_handler.scaleToWidth((int) (1.05 * jPanel_Balanco_SNC.getWidth()));
		print_handler.margem_x = 10;
		// Printing starts at y 50, the panel's top, so the title label is cropped and the sheet
		// header shows the caption instead.
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = fmeFrame.title;
		print_handler.footer_pag = _lib.get_pagina(caption);
		// The footer shows the current value of the promoter's nome field.
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
	}

	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		// print_handler exists only after print_page, which starts the job that calls this method.
		return print_handler.print(g, pf, pageIndex);
	}

	public void clear_page()
	{
		CBData.Balanco_SNC.Clear();
	}

	public CHValid_Grp validar_pg()
	{
		// The group holds only the caption. This page adds no checks of its own.
		return new CHValid_Grp(fmeFrame.Paginas.getCaption(tag));
	}
}
