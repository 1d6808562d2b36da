/*
 * Builds a fixed-layout page with two bordered table panels, one for sales per market and one for
 * indirect export sales, each with its own new, insert and delete row buttons. Every component
 * sits at absolute pixel bounds on a null layout. The getters create each piece once, on first
 * call, and the content pane is built during construction. The row buttons act on CBData.Mercados
 * or CBData.VendasExt through tabela, chosen by the panel's ext flag. The Pagina_Base methods
 * print, clear and validate the page using the tag stored by set_params.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

public class Frame_Mercados extends JInternalFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;
	CHPrint print_handler;

	private JPanel jContentPane = null;
	private JLabel jLabel_P01 = null;
	private JLabel jLabel_QREN = null;

	private JPanel jPanel_Mercados = null;
	private JScrollPane jScrollPane_Mercados = null;
	private JTable_Tip jTable_Mercados = null;

	private JPanel jPanel_VendasExt = null;
	private JScrollPane jScrollPane_VendasExt = null;
	private JTable_Tip jTable_VendasExt = null;

	String tag = "";

	public Frame_Mercados()
	{
		super();
		initialize();
	}

	/**
	 * Reports a fixed page size rather than the 670 by 1000 bounds set in initialize; the height
	 * 490 is the bottom of the export panel (260 + 220 = 480) plus a 10 pixel margin.
	 */
	@Override
	public Dimension getSize()
	{
		return new Dimension(660, 490);
	}

	/**
	 * Keeps only the tag and does not read params; print_page and validar_pg use the tag to look
	 * up the page caption.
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
			jLabel_P01.setText("   MERCADOS");
			jLabel_P01.setFont(fmeFrame.letra_titulo);
			jLabel_P01.setBorder(BorderFactory.createEtchedBorder());
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.add(jLabel_P01, null);
			jContentPane.add(jLabel_QREN, null);
			jContentPane.add(getJPanel_Mercados(), null);
			jContentPane.add(getJPanel_VendasExt(), null);
		}
		return jContentPane;
	}

	/**
	 * The data block is resolved at click time, not when the panel is built, so the buttons act on
	 * whatever CBData.Mercados or CBData.VendasExt hold at the moment of the click.
	 */
	private CBTabela tabela(boolean ext)
	{
		return ext ? CBData.VendasExt : CBData.Mercados;
	}

	/* painel com título e botões Nova/Inserir/Apagar (ext: tabela das vendas ao exterior) */
	private JPanel panel(String titulo, int y, int h, final boolean ext)
	{
		JPanel p = new JPanel();
		p.setLayout(null);
		p.setBounds(new Rectangle(15, y, 640, h));
		p.setBorder(BorderFactory.createEtchedBorder());
		JLabel l = new JLabel(titulo);
		l.setBounds(new Rectangle(12, 10, 370, 18));
		l.setFont(fmeFrame.letra_bold);
		p.add(l, null);
		// The three buttons sit 35 pixels apart (30 wide plus a 5 pixel gap), so the last one ends
		// at 624, the same right edge as the scroll pane built by scroll (16 + 608).
		p.add(button(fmeFrame.novaLinha, "Nova Linha", 524, new MouseAdapter() {
			public void mouseClicked(MouseEvent e) { tabela(ext).on_add_row(); }
		}), null);
		p.add(button(fmeFrame.inserirLinha, "Inserir Linha", 559, new MouseAdapter() {
			public void mouseClicked(MouseEvent e) { tabela(ext).on_ins_row(); }
		}), null);
		p.add(button(fmeFrame.apagarLinha, "Apagar Linha", 594, new MouseAdapter() {
			public void mouseClicked(MouseEvent e) { tabela(ext).on_del_row(); }
		}), null);
		return p;
	}

	private JButton button(Icon icon, String tip, int x, MouseAdapter a)
	{
		JButton b = new JButton(icon);
		b.setBorder(BorderFactory.createEtchedBorder());
		b.setToolTipText(tip);
		b.addMouseListener(a);
		b.setBounds(new Rectangle(x, 9, 30, 22));
		return b;
	}

	private JScrollPane scroll(int h, JTable t)
	{
		JScrollPane s = new JScrollPane();
		// The pane starts 36 pixels down, under the title and button row; heights 150 and 170
		// inside panels of 200 and 220 leave a 14 pixel bottom margin (36 + 150 = 186 of 200).
		s.setBounds(new Rectangle(16, 36, 608, h));
		s.setViewportView(t);
		s.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		s.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		s.setBorder(BorderFactory.createEtchedBorder());
		return s;
	}

	/**
	 * The width 608 matches the scroll pane width in scroll; column auto-resize is off and only
	 * one row can be selected at a time.
	 */
	private JTable_Tip table(int header)
	{
		JTable_Tip t = new JTable_Tip(header, 608);
		t.setFont(fmeFrame.letra);
		t.setRowHeight(18);
		t.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		t.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		return t;
	}

	private JPanel getJPanel_Mercados()
	{
		if (jPanel_Mercados == null)
		{
			jPanel_Mercados = panel("Vendas por mercado", 50, 200, false);
			jPanel_Mercados.add(getJScrollPane_Mercados(), null);
		}
		return jPanel_Mercados;
	}

	public JScrollPane getJScrollPane_Mercados()
	{
		if (jScrollPane_Mercados == null)
			jScrollPane_Mercados = scroll(150, getJTable_Mercados());
		return jScrollPane_Mercados;
	}

	public JTable getJTable_Mercados()
	{
		if (jTable_Mercados == null)
			jTable_Mercados = table(32);
		return jTable_Mercados;
	}

	private JPanel getJPanel_VendasExt()
	{
		if (jPanel_VendasExt == null)
		{
			jPanel_VendasExt = panel("Vendas ao exterior indiretas", 260, 220, true);
			jPanel_VendasExt.add(getJScrollPane_VendasExt(), null);
		}
		return jPanel_VendasExt;
	}

	public JScrollPane getJScrollPane_VendasExt()
	{
		if (jScrollPane_VendasExt == null)
			jScrollPane_VendasExt = scroll(170, getJTable_VendasExt());
		return jScrollPane_VendasExt;
	}

	public JTable getJTable_VendasExt()
	{
		if (jTable_VendasExt == null)
			jTable_VendasExt = table(45);
		return jTable_VendasExt;
	}

	// Implementação de Pagina_Base

	public void print_page()
	{
		// Each call makes a new CHPrint and keeps it in print_handler, so print below uses the
		// handler from the latest print_page; the page is scaled to 1.05 times the 640 pixel
		// market panel, which is 672.
		String caption = fmeFrame.Paginas.getCaption(tag);
		print_handler = new CHPrint(this);
		print_handler.start();
		print_handler.scaleToWidth((int) (1.05 * jPanel_Mercados.getWidth()));
		print_handler.margem_x = 10;
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = fmeFrame.title;
		print_handler.footer_pag = _lib.get_pagina(caption);
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
	}

	/**
	 * Delegates to the stored handler, so print_page must have run first, since that is where
	 * print_handler is assigned.
	 */
	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		return print_handler.print(g, pf, pageIndex);
	}

	public void clear_page()
	{
		CBData.Mercados.Clear();
		CBData.VendasExt.Clear();
	}

	/**
	 * Returns a group that carries only the page caption; no table check is added to it here.
	 */
	public CHValid_Grp validar_pg()
	{
		return new CHValid_Grp(fmeFrame.Paginas.getCaption(tag));
	}
}
