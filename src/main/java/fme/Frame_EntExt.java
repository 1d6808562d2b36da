/*
 * Builds a one-section page with a free-text area for the team's experience on similar projects.
 * It has the usual title and logo bar and one bordered panel that holds a scrolling, word-wrapping
 * text area. Components are made lazily in getter order: content pane, then panel, then scroll
 * pane, then text area. Printing goes through a CHPrint handler sized to the panel. Clearing and
 * validation act on CBData.EquipaCoordTxt.
 */
package fme;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class Frame_EntExt extends JInternalFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;
	CHPrint print_handler;

	private JPanel jContentPane = null;
	private JLabel jLabel_P01 = null;
	private JLabel jLabel_QREN = null;

	private JPanel jPanel_Fundam2 = null;
	private JLabel jLabel_Fundam2 = null;
	private JScrollPane jScrollPane_Fundam2 = null;
	private JTextArea jTextArea_Fundam2 = null;

	String tag = "";

	public Frame_EntExt()
	{
		super();
		initialize();
	}

	@Override
	public Dimension getSize()
	{
		// Fixed height of 360, which is the panel's bottom edge (50 + 300) plus 10.
		return new Dimension(660, 360);
	}

	public void set_params(String _tag, HashMap params)
	{
		// Only the tag is stored; it is the lookup key for the caption used in print and
		// validation.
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
			jLabel_P01.setText("   EQUIPA DO PROJETO");
			jLabel_P01.setFont(fmeFrame.letra_titulo);
			jLabel_P01.setBorder(BorderFactory.createEtchedBorder());
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.add(jLabel_P01, null);
			jContentPane.add(jLabel_QREN, null);
			jContentPane.add(getJPanel_Fundam2(), null);
		}
		return jContentPane;
	}

	private JPanel getJPanel_Fundam2()
	{
		if (jPanel_Fundam2 == null)
		{
			jLabel_Fundam2 = new JLabel();
			jLabel_Fundam2.setBounds(new Rectangle(12, 10, 616, 18));
			jLabel_Fundam2.setText("Experiência da equipa em projetos de natureza semelhante");
			jLabel_Fundam2.setFont(fmeFrame.letra_bold);
			jPanel_Fundam2 = new JPanel();
			jPanel_Fundam2.setLayout(null);
			// Placed directly below the 40-pixel title band (title at y=10, height 30). The
			// section label takes the first 28 pixels inside.
			jPanel_Fundam2.setBounds(new Rectangle(15, 50, 640, 300));
			jPanel_Fundam2.setBorder(BorderFactory.createEtchedBorder());
			jPanel_Fundam2.add(jLabel_Fundam2, null);
			jPanel_Fundam2.add(getJScrollPane_Fundam2(), null);
		}
		return jPanel_Fundam2;
	}

	public JScrollPane getJScrollPane_Fundam2()
	{
		if (jScrollPane_Fundam2 == null)
		{
			jScrollPane_Fundam2 = new JScrollPane();
			// 34 + 254 = 288, which leaves a 12-pixel bottom margin inside the 300-high panel.
			// Width 612 at x=16 ends at 628.
			jScrollPane_Fundam2.setBounds(new Rectangle(16, 34, 612, 254));
			jScrollPane_Fundam2.setViewportView(getJTextArea_Fundam2());
			jScrollPane_Fundam2.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane_Fundam2.setBorder(BorderFactory.createLineBorder(Color.black));
		}
		return jScrollPane_Fundam2;
	}

	public JTextArea getJTextArea_Fundam2()
	{
		if (jTextArea_Fundam2 == null)
		{
			jTextArea_Fundam2 = new JTextArea();
			jTextArea_Fundam2.setFont(fmeFrame.letra);
			// Word wrapping keeps the text inside the 612-pixel viewport, so only the
			// always-visible vertical bar is needed.
			jTextArea_Fundam2.setLineWrap(true);
			jTextArea_Fundam2.setWrapStyleWord(true);
			jTextArea_Fundam2.setMargin(new Insets(5, 5, 5, 5));
		}
		return jTextArea_Fundam2;
	}

	// Implementação de Pagina_Base

	public void print_page()
	{
		String caption = fmeFrame.Paginas.getCaption(tag);
		print_handler = new CHPrint(this);
		print_handler.start();
		// Scales to (int)(1.05 * 640) = 672 and sets only the vertical margin, leaving margem_x at
		// the handler's default.
		print_handler.scaleToWidth((int)(1.05 * jPanel_Fundam2.getWidth()));
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = fmeFrame.title;
		print_handler.footer_pag = _lib.get_pagina(caption);
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
	}
	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		// print_page must have run first, because that is where print_handler is assigned.
		return print_handler.print(g, pf, pageIndex);
	}

	public void clear_page()
	{
		CBData.EquipaCoordTxt.Clear();
	}

	public CHValid_Grp validar_pg()
	{
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(tag));
		// The null argument goes to CBData.EquipaCoordTxt.validar, and its result is added under
		// this page's caption.
		grp.add_grp(CBData.EquipaCoordTxt.validar(null));
		return grp;
	}
}
