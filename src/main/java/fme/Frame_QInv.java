/*
 * Shows the investment table page as a fixed-layout internal frame. The table sits in a scroll
 * pane, with buttons that add, insert and delete rows in the shared CBData.QInv data. The getters
 * build the widgets lazily in a chain: content pane, then panel, then scroll pane, then table.
 * That order matters because the table is sized from the scroll pane and puts its Excel button on
 * the panel. Through Pagina_Base the main window can configure, print, clear and validate the
 * page. Printing is split in two steps: print_page builds the CHPrint handler, and print draws
 * each page through it.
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

public class Frame_QInv extends JInternalFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;
	/**
	 * Created anew by each print_page call and used by print; it is null until the first
	 * print_page call, so print only works after it.
	 */
	CHPrint print_handler;

	private JPanel jContentPane = null;

	private JLabel jLabel_P01 = null;
	private JLabel jLabel_QREN = null;

	private JPanel jPanel_QInv = null;
	private JLabel jLabel_QInv = null;
	private JScrollPane jScrollPane_QInv = null;
	private JTable_Tip jTable_QInv = null;
	private JButton jButton_QInvAdd = null;
	private JButton jButton_QInvIns = null;
	private JButton jButton_QInvDel = null;

	/**
	 * Page key given by set_params; used to look up the caption for the validation group and the
	 * print header and footer.
	 */
	String tag = "";
	// colunas da empresa (projetos de cooperação) e da imputação de custos (projetos conjuntos): "S"/"N"
	public String coluna_coop = "N", coluna_conj = "N";

	public Frame_QInv()
	{
		super();
		initialize();
	}

	/**
	 * Returns a fixed 660x430 whatever setSize was given. fmeFrame.show_page sizes the page's
	 * desktop from this value, so it must reach the panel's bottom edge at 50 + 368 = 418.
	 */
	@Override
	public Dimension getSize()
	{
		return new Dimension(660, 430);
	}

	/**
	 * A key only replaces its default "N" when the map holds a value for it, so an empty map
	 * leaves both columns at "N". params itself must not be null.
	 */
	public void set_params(String _tag, HashMap params)
	{
		tag = _tag;
		if (params.get("coluna_coop") != null)
			coluna_coop = (String)params.get("coluna_coop");
		if (params.get("coluna_conj") != null)
			coluna_conj = (String)params.get("coluna_conj");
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
			jLabel_P01.setText("   QUADRO DE INVESTIMENTOS");
			jLabel_P01.setFont(fmeFrame.letra_titulo);
			jLabel_P01.setBorder(BorderFactory.createEtchedBorder());
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.add(jLabel_P01, null);
			jContentPane.add(jLabel_QREN, null);
			jContentPane.add(getJPanel_QInv(), null);
		}
		return jContentPane;
	}

	private JPanel getJPanel_QInv()
	{
		if (jPanel_QInv == null)
		{
			jButton_QInvAdd = new JButton(fmeFrame.novaLinha);
			jButton_QInvAdd.setBorder(BorderFactory.createEtchedBorder());
			jButton_QInvAdd.addMouseListener(new java.awt.event.MouseAdapter() {
				public void mouseClicked(java.awt.event.MouseEvent e) { CBData.QInv.on_add_row(); }
			});
			jButton_QInvAdd.setToolTipText("Nova Linha");
			jButton_QInvAdd.setBounds(new Rectangle(524, 11, 30, 22));
			jButton_QInvIns = new JButton(fmeFrame.inserirLinha);
			jButton_QInvIns.setBorder(BorderFactory.createEtchedBorder());
			jButton_QInvIns.addMouseListener(new java.awt.event.MouseAdapter() {
				public void mouseClicked(java.awt.event.MouseEvent e) { CBData.QInv.on_ins_row(); }
			});
			jButton_QInvIns.setToolTipText("Inserir Linha");
			jButton_QInvIns.setBounds(new Rectangle(559, 11, 30, 22));
			jButton_QInvDel = new JButton(fmeFrame.apagarLinha);
			jButton_QInvDel.setBorder(BorderFactory.createEtchedBorder());
			jButton_QInvDel.addMouseListener(new java.awt.event.MouseAdapter() {
				public void mouseClicked(java.awt.event.MouseEvent e)
				{
					// If on_del_row reports that nothing was deleted, nothing else runs. Otherwise
					// "elegivel" is recomputed and the project link of each PromLocal table is
					// refreshed: the main table with 0 and each Lista_PromLocal entry with its
					// position plus one, so two entries get 1 and 2.
					if (!CBData.QInv.on_del_row()) return;
					CBData.QInv.on_update("elegivel", 0, "");
					CBData.PromLocal.upd_interv_proj(0);
					for (int k = 0; k < CBData.ListaCoop.Lista_PromLocal.size(); k++)
						((CBTabela_PromLocal) CBData.ListaCoop.Lista_PromLocal.elementAt(k)).upd_interv_proj(k + 1);
				}
			});
			jButton_QInvDel.setToolTipText("Apagar Linha");
			jButton_QInvDel.setBounds(new Rectangle(594, 11, 30, 22));

			jLabel_QInv = new JLabel();
			jLabel_QInv.setBounds(new Rectangle(12, 10, 450, 18));
			jLabel_QInv.setText("<html>Quadro de Investimentos (euros)</html>");
			jLabel_QInv.setFont(fmeFrame.letra_bold);
			jPanel_QInv = new JPanel();
			jPanel_QInv.setName("QInv_Quadro");
			jPanel_QInv.setLayout(null);
			jPanel_QInv.setBounds(new Rectangle(15, 50, 640, 368));
			jPanel_QInv.setBorder(BorderFactory.createEtchedBorder());
			jPanel_QInv.add(jLabel_QInv, null);
			jPanel_QInv.add(jButton_QInvAdd, null);
			jPanel_QInv.add(jButton_QInvIns, null);
			jPanel_QInv.add(jButton_QInvDel, null);
			// Must come after jPanel_QInv is assigned above. This call ends up creating the table,
			// whose addExcelButton places a button on this panel at x=494, left of the row buttons
			// at 524, 559 and 594.
			jPanel_QInv.add(getJScrollPane_QInv(), null);
		}
		return jPanel_QInv;
	}

	public JScrollPane getJScrollPane_QInv()
	{
		if (jScrollPane_QInv == null)
		{
			jScrollPane_QInv = new JScrollPane();
			jScrollPane_QInv.setName("QInv_ScrollPane");
			jScrollPane_QInv.setBounds(new Rectangle(16, 36, 608, 320));
			// Bounds are set before the view is created because getJTable_QInv reads this scroll
			// pane's width (608). Calling getJTable_QInv before this getter would meet a null
			// scroll pane.
			jScrollPane_QInv.setViewportView(getJTable_QInv());
			jScrollPane_QInv.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
			jScrollPane_QInv.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane_QInv.setBorder(BorderFactory.createEtchedBorder());
		}
		return jScrollPane_QInv;
	}

	public JTable getJTable_QInv()
	{
		if (jTable_QInv == null)
		{
			jTable_QInv = new JTable_Tip(40, jScrollPane_QInv.getWidth());
			jTable_QInv.addExcelButton(jPanel_QInv, 494, 11, 14);
			jTable_QInv.setFont(fmeFrame.letra);
			jTable_QInv.setName("QInv_Tabela");
			jTable_QInv.setRowHeight(18);
			jTable_QInv.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			jTable_QInv.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}
		return jTable_QInv;
	}

	// Implementação de Pagina_Base

	public void print_page()
	{
		String caption = fmeFrame.Paginas.getCaption(tag);
		print_handler = new CHPrint(this);
		print_handler.start();
		// The print width grows by however much wider the table is than its viewport. For example,
		// a table 900 wide gives dx_expand = 900 - 608 = 292, w = 640 + 292 = 932, and a target
		// width of (int)(1.05 * 932) = 978.
		print_handler.dx_expand = jTable_QInv.getWidth() - jScrollPane_QInv.getWidth();
		int w = jPanel_QInv.getWidth() + print_handler.dx_expand;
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
		CBData.QInv.Clear();
		// Recomputes "elegivel" on the emptied data, the same step a successful row delete takes.
		CBData.QInv.on_update("elegivel", 0, "");
	}

	public CHValid_Grp validar_pg()
	{
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(tag));
		// Groups the table's own validation messages under this page's caption.
		grp.add_grp(CBData.QInv.validar(null));
		return grp;
	}
}
