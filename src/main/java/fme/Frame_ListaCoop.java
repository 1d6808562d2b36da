/*
 * Builds the cooperation page from three parts: a free-text panel for the reasons behind the
 * cooperation, a table of the other companies with add, insert and delete buttons, and a tabbed
 * pane below them. The buttons call row operations on CBData.ListaCoop directly. Clearing and
 * validation act on CBData.Coop and CBData.ListaCoop. Validation walks the company list row by row
 * and checks four per-company records, each reported with that company's name as a suffix.
 */
package fme;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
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
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;

public class Frame_ListaCoop extends JInternalFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;
	/**
	 * Created by print_page and read by print, so print must follow print_page.
	 */
	CHPrint print_handler;

	private JPanel jContentPane = null;
	private JLabel jLabel_P01 = null;
	private JLabel jLabel_QREN = null;

	private JPanel jPanel_Fundam = null;
	private JScrollPane jScrollPane_Fundam = null;
	private JTextArea jTextArea_Fundam = null;

	private JPanel jPanel_ListaCoop = null;
	private JScrollPane jScrollPane_ListaCoop = null;
	private JTable_Tip jTable_ListaCoop = null;

	// um separador por empresa, com as cópias das suas páginas
	private JTabbedPane jTabbedPane_Empresas = null;

	/**
	 * Set by set_params; it keys the caption lookup.
	 */
	String tag = "";

	public Frame_ListaCoop()
	{
		super();
		initialize();
	}

	/**
	 * The height 980 is the tabbed pane's bottom edge (410 + 560 = 970) plus 10.
	 */
	@Override
	public Dimension getSize()
	{
		return new Dimension(660, 980);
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
			jLabel_P01.setText("   PROJETO EM COOPERAÇÃO");
			jLabel_P01.setFont(fmeFrame.letra_titulo);
			jLabel_P01.setBorder(BorderFactory.createEtchedBorder());
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.add(jLabel_P01, null);
			jContentPane.add(jLabel_QREN, null);
			jContentPane.add(getJPanel_Fundam(), null);
			jContentPane.add(getJPanel_ListaCoop(), null);
			jContentPane.add(getJTabbedPane_Empresas(), null);
		}
		return jContentPane;
	}

	/**
	 * Every section panel is 640 by 170 at x 15, with its bold title at the top. Sections stack
	 * 180 apart, Fundam at y 50 and the list at 230, so the tabbed pane starts at 410.
	 */
	private JPanel panel(String titulo, int y)
	{
		JLabel l = new JLabel(titulo);
		l.setBounds(new Rectangle(12, 10, 616, 18));
		l.setFont(fmeFrame.letra_bold);
		JPanel p = new JPanel();
		p.setLayout(null);
		p.setBounds(new Rectangle(15, y, 640, 170));
		p.setBorder(BorderFactory.createEtchedBorder());
		p.add(l, null);
		return p;
	}

	private JPanel getJPanel_Fundam()
	{
		if (jPanel_Fundam == null)
		{
			jPanel_Fundam = panel("Fatores que induziram a opção pela modalidade de cooperação", 50);
			// The text area goes straight into the scroll pane's constructor, and the pane is then
			// sized to 608 by 120.
			jScrollPane_Fundam = new JScrollPane(getJTextArea_Fundam());
			jScrollPane_Fundam.setBounds(new Rectangle(16, 36, 608, 120));
			jScrollPane_Fundam.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane_Fundam.setBorder(BorderFactory.createLineBorder(Color.black));
			jPanel_Fundam.add(jScrollPane_Fundam, null);
		}
		return jPanel_Fundam;
	}

	public JTextArea getJTextArea_Fundam()
	{
		if (jTextArea_Fundam == null)
		{
			jTextArea_Fundam = new JTextArea();
			jTextArea_Fundam.setFont(fmeFrame.letra);
			jTextArea_Fundam.setLineWrap(true);
			jTextArea_Fundam.setWrapStyleWord(true);
			jTextArea_Fundam.setMargin(new Insets(5, 5, 5, 5));
		}
		return jTextArea_Fundam;
	}

	/**
	 * All row buttons share y 9 and a 30 by 22 size, and the caller places them 35 pixels apart.
	 * The listener reacts to mouse clicks.
	 */
	private JButton button(Icon icon, String tip, int x, MouseAdapter a)
	{
		JButton b = new JButton(icon);
		b.setBorder(BorderFactory.createEtchedBorder());
		b.setToolTipText(tip);
		b.addMouseListener(a);
		b.setBounds(new Rectangle(x, 9, 30, 22));
		return b;
	}

	private JPanel getJPanel_ListaCoop()
	{
		if (jPanel_ListaCoop == null)
		{
			jPanel_ListaCoop = panel("Empresas do projeto (para além do promotor)", 230);
			// Each click is passed straight to CBData.ListaCoop, which holds the rows.
			jPanel_ListaCoop.add(button(fmeFrame.novaLinha, "Nova Linha", 390, new MouseAdapter() {
				public void mouseClicked(MouseEvent e) { CBData.ListaCoop.on_add_row(); }
			}), null);
			jPanel_ListaCoop.add(button(fmeFrame.inserirLinha, "Inserir Linha", 425, new MouseAdapter() {
				public void mouseClicked(MouseEvent e) { CBData.ListaCoop.on_ins_row(); }
			}), null);
			jPanel_ListaCoop.add(button(fmeFrame.apagarLinha, "Apagar Linha", 460, new MouseAdapter() {
				public void mouseClicked(MouseEvent e) { CBData.ListaCoop.on_del_row(); }
			}), null);
			jPanel_ListaCoop.add(getJScrollPane_ListaCoop(), null);
		}
		return jPanel_ListaCoop;
	}

	/**
	 * Bounds are set before the table is requested, because getJTable_ListaCoop reads this pane's
	 * width (474) when it creates the table. No horizontal bar is ever shown.
	 */
	public JScrollPane getJScrollPane_ListaCoop()
	{
		if (jScrollPane_ListaCoop == null)
		{
			jScrollPane_ListaCoop = new JScrollPane();
			jScrollPane_ListaCoop.setBounds(new Rectangle(16, 36, 474, 120));
			jScrollPane_ListaCoop.setViewportView(getJTable_ListaCoop());
			jScrollPane_ListaCoop.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			jScrollPane_ListaCoop.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane_ListaCoop.setBorder(BorderFactory.createEtchedBorder());
		}
		return jScrollPane_ListaCoop;
	}

	/**
	 * Must first be reached through getJScrollPane_ListaCoop. It dereferences
	 * jScrollPane_ListaCoop, which stays null until that getter runs.
	 */
	public JTable getJTable_ListaCoop()
	{
		if (jTable_ListaCoop == null)
		{
			jTable_ListaCoop = new JTable_Tip(25, jScrollPane_ListaCoop.getWidth());
			jTable_ListaCoop.setFont(fmeFrame.letra);
			jTable_ListaCoop.setRowHeight(18);
			jTable_ListaCoop.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			jTable_ListaCoop.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}
		return jTable_ListaCoop;
	}

	/**
	 * Sits at x 5 and is 660 wide, so it reaches 10 pixels further left than the 640 pixel panels
	 * above it and ends 10 pixels further right.
	 */
	public JTabbedPane getJTabbedPane_Empresas()
	{
		if (jTabbedPane_Empresas == null)
		{
			jTabbedPane_Empresas = new JTabbedPane();
			jTabbedPane_Empresas.setBounds(new Rectangle(5, 410, 660, 560));
			jTabbedPane_Empresas.setFont(fmeFrame.letra);
		}
		return jTabbedPane_Empresas;
	}

	// Implementação de Pagina_Base

	public void print_page()
	{
		String caption = fmeFrame.Paginas.getCaption(tag);
		print_handler = new CHPrint(this);
		print_handler.start();
		// Scales to 1.05 times the 640 pixel list panel, which gives 672.
		print_handler.scaleToWidth((int) (1.05 * jPanel_ListaCoop.getWidth()));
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

	/**
	 * Clears both the cooperation record and the company list held in CBData.
	 */
	public void clear_page()
	{
		CBData.Coop.Clear();
		CBData.ListaCoop.Clear();
	}

	/* validações da cooperação e das empresas (cp = " - <empresa>") */
	public CHValid_Grp validar_pg()
	{
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(tag));
		grp.add_grp(CBData.Coop.validar(null));
		CBTabela_ListaCoop l = CBData.ListaCoop;
		// The loop count comes from Lista_Promotor, and the same index is used on Lista_Dimensao,
		// Lista_ParamProj, Lista_PromCae and Lista_PTrabalho. Those lists must hold at least as
		// many elements, each of the cast type, because elementAt throws past the end. When the
		// list is empty, only the Coop record is validated.
		for (int r = 0; r < l.Lista_Promotor.size(); r++)
		{
			// For row 2, the suffix is " - " followed by that row's nome column, which tells each
			// company's messages apart.
			String cp = " - " + l.getColValue("nome", r);
			grp.add_grp(((CBRegisto_Dimensao) l.Lista_Dimensao.elementAt(r)).validar(null, cp));
			grp.add_grp(((CBRegisto_ParamProj) l.Lista_ParamProj.elementAt(r)).validar(null, cp));
			grp.add_grp(((CBTabela_PromCae) l.Lista_PromCae.elementAt(r)).validar(null, cp));
			grp.add_grp(((CBTabela_PTrabalho) l.Lista_PTrabalho.elementAt(r)).validar(null, cp));
		}
		return grp;
	}
}
