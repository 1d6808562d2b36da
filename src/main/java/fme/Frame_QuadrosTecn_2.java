/*
 * Shows the table page for hiring technical staff as a fixed-layout internal frame. Its buttons
 * add, insert and delete rows in the shared CBData.QuadrosTecn data. As in the other table pages,
 * the lazy getters chain content pane, panel, scroll pane and table, in an order the table's
 * construction relies on. Through Pagina_Base the page can be configured, printed, cleared and
 * validated. print_page prepares a CHPrint handler, and print then renders pages through it.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

public class Frame_QuadrosTecn_2 extends JInternalFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;
	/**
	 * Set only by print_page; print dereferences it, so print_page must run first.
	 */
	CHPrint print_handler;

	private JPanel jContentPane = null;

	private JLabel jLabel_P01 = null;
	private JLabel jLabel_QREN = null;

	private JPanel jPanel_QuadrosTecn_1 = null;
	private JLabel jLabel_QuadrosTecn_1 = null;
	private JScrollPane jScrollPane_QuadrosTecn_1 = null;
	private JTable_Tip jTable_QuadrosTecn_1 = null;
	private JButton jButton_QuadrosTecnAdd = null;
	private JButton jButton_QuadrosTecnIns = null;
	private JButton jButton_QuadrosTecnDel = null;

	/**
	 * Page key from set_params, used for the caption in validation and printing.
	 */
	String tag = "";
	// coluna da empresa (projetos de cooperação): "S"/"N"
	public String coluna_coop = "N";

	public Frame_QuadrosTecn_2()
	{
		super();
		initialize();
	}

	/**
	 * Fixed 660x290 report of the page size, which fmeFrame.show_page uses as the desktop's
	 * preferred size. It covers the panel, which ends at 50 + 228 = 278.
	 */
	@Override
	public Dimension getSize()
	{
		return new Dimension(660, 290);
	}

	/**
	 * Only "coluna_coop" is read from the map; any other keys are ignored. The map must not be
	 * null.
	 */
	public void set_params(String _tag, HashMap params)
	{
		tag = _tag;
		if (params.get("coluna_coop") != null)
			coluna_coop = (String)params.get("coluna_coop");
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
			jLabel_P01.setText("   CONTRATAÇÃO DE QUADROS TÉCNICOS");
			jLabel_P01.setFont(fmeFrame.letra_titulo);
			jLabel_P01.setBorder(BorderFactory.createEtchedBorder());
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.add(jLabel_P01, null);
			jContentPane.add(jLabel_QREN, null);
			jContentPane.add(getJPanel_QuadrosTecn_1(), null);
		}
		return jContentPane;
	}

	private JPanel getJPanel_QuadrosTecn_1()
	{
		if (jPanel_QuadrosTecn_1 == null)
		{
			jButton_QuadrosTecnAdd = new JButton(fmeFrame.novaLinha);
			jButton_QuadrosTecnAdd.setBorder(BorderFactory.createEtchedBorder());
			jButton_QuadrosTecnAdd.addMouseListener(new java.awt.event.MouseAdapter() {
				public void mouseClicked(java.awt.event.MouseEvent e) { CBData.QuadrosTecn.on_add_row(); }
			});
			jButton_QuadrosTecnAdd.setToolTipText("Nova Linha");
			jButton_QuadrosTecnAdd.setBounds(new Rectangle(524, 11, 30, 22));
			jButton_QuadrosTecnIns = new JButton(fmeFrame.inserirLinha);
			jButton_QuadrosTecnIns.setBorder(BorderFactory.createEtchedBorder());
			jButton_QuadrosTecnIns.addMouseListener(new java.awt.event.MouseAdapter() {
				public void mouseClicked(java.awt.event.MouseEvent e) { CBData.QuadrosTecn.on_ins_row(); }
			});
			jButton_QuadrosTecnIns.setToolTipText("Inserir Linha");
			jButton_QuadrosTecnIns.setBounds(new Rectangle(559, 11, 30, 22));
			jButton_QuadrosTecnDel = new JButton(fmeFrame.apagarLinha);
			jButton_QuadrosTecnDel.setBorder(BorderFactory.createEtchedBorder());
			jButton_QuadrosTecnDel.addMouseListener(new java.awt.event.MouseAdapter() {
				// The deletion result is not checked here and no other table is refreshed
				// afterwards, so the delete touches CBData.QuadrosTecn alone.
				public void mouseClicked(java.awt.event.MouseEvent e) { CBData.QuadrosTecn.on_del_row(); }
			});
			jButton_QuadrosTecnDel.setToolTipText("Apagar Linha");
			jButton_QuadrosTecnDel.setBounds(new Rectangle(594, 11, 30, 22));

			jLabel_QuadrosTecn_1 = new JLabel();
			jLabel_QuadrosTecn_1.setBounds(new Rectangle(12, 10, 450, 18));
			jLabel_QuadrosTecn_1.setText("<html>Contratação de quadros técnicos</html>");
			jLabel_QuadrosTecn_1.setFont(fmeFrame.letra_bold);
			jPanel_QuadrosTecn_1 = new JPanel();
			jPanel_QuadrosTecn_1.setName("QuadrosTecn_Quadro");
			jPanel_QuadrosTecn_1.setLayout(null);
			jPanel_QuadrosTecn_1.setBounds(new Rectangle(15, 50, 640, 228));
			jPanel_QuadrosTecn_1.setBorder(BorderFactory.createEtchedBorder());
			jPanel_QuadrosTecn_1.add(jLabel_QuadrosTecn_1, null);
			jPanel_QuadrosTecn_1.add(jButton_QuadrosTecnAdd, null);
			jPanel_QuadrosTecn_1.add(jButton_QuadrosTecnIns, null);
			jPanel_QuadrosTecn_1.add(jButton_QuadrosTecnDel, null);
			// Needs jPanel_QuadrosTecn_1 assigned just above. Building the scroll pane creates the
			// table, which attaches its Excel button to this panel at x=494.
			jPanel_QuadrosTecn_1.add(getJScrollPane_QuadrosTecn_1(), null);
		}
		return jPanel_QuadrosTecn_1;
	}

	public JScrollPane getJScrollPane_QuadrosTecn_1()
	{
		if (jScrollPane_QuadrosTecn_1 == null)
		{
			jScrollPane_QuadrosTecn_1 = new JScrollPane();
			jScrollPane_QuadrosTecn_1.setName("QuadrosTecn_ScrollPane");
			// These bounds must be in place before the view is created: the table constructor
			// receives this pane's width, 608. The 180 height leaves 12 pixels of the 228 panel
			// below the pane.
			jScrollPane_QuadrosTecn_1.setBounds(new Rectangle(16, 36, 608, 180));
			jScrollPane_QuadrosTecn_1.setViewportView(getJTable_QuadrosTecn_1());
			jScrollPane_QuadrosTecn_1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
			jScrollPane_QuadrosTecn_1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane_QuadrosTecn_1.setBorder(BorderFactory.createEtchedBorder());
		}
		return jScrollPane_QuadrosTecn_1;
	}

	public JTable getJTable_QuadrosTecn_1()
	{
		if (jTable_QuadrosTecn_1 == null)
		{
			// The first argument here is 50, where the investment table passes 40. The second is
			// the scroll pane width, which is only available because getJScrollPane_QuadrosTecn_1
			// set its bounds before calling this.
			jTable_QuadrosTecn_1 = new JTable_Tip(50, jScrollPane_QuadrosTecn_1.getWidth());
			jTable_QuadrosTecn_1.addExcelButton(jPanel_QuadrosTecn_1, 494, 11, 14);
			jTable_QuadrosTecn_1.setFont(fmeFrame.letra);
			jTable_QuadrosTecn_1.setName("QuadrosTecn_Tabela");
			jTable_QuadrosTecn_1.setRowHeight(18);
			jTable_QuadrosTecn_1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			jTable_QuadrosTecn_1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}
		return jTable_QuadrosTecn_1;
	}

	// Implementação de Pagina_Base

	public void print_page()
	{
		String caption = fmeFrame.Paginas.getCaption(tag);
		print_handler = new CHPrint(this);
		print_handler.start();
		// Widens the print area by the table's overflow past its viewport. For example, a table
		// 700 wide gives 700 - 608 = 92, w = 640 + 92 = 732, and a scale target of (int)(1.05 *
		// 732) = 768.
		print_handler.dx_expand = jTable_QuadrosTecn_1.getWidth() - jScrollPane_QuadrosTecn_1.getWidth();
		int w = jPanel_QuadrosTecn_1.getWidth() + print_handler.dx_expand;
		print_handler.scaleToWidth((int)(1.05*w));
		print_handler.margem_x = 10;
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = fmeFrame.title;
		print_handler.footer_pag = _lib.get_pagina(caption);
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
	}
	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		return print_handler.print(g, pf, pageIndex);
	}

	public void clear_page()
	{
		// Only the table data is cleared; no dependent value is recomputed afterwards.
		CBData.QuadrosTecn.Clear();
	}

	public CHValid_Grp validar_pg()
	{
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(tag));
		// Wraps the table's validation result in a group named by this page's caption.
		grp.add_grp(CBData.QuadrosTecn.validar(null));
		return grp;
	}
}
