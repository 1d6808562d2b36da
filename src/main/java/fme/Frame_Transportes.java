/*
 * Shows a single free-text page about the fleet and the transport actions, built lazily as content
 * pane, panel, scroll pane and word-wrapping text area. Clearing and validation act on
 * CBData.FrotaTxt, and printing scales the page to its panel width through a CHPrint handler. That
 * handler is created in print_page and used by print.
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

public class Frame_Transportes extends JInternalFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;
	/**
	 * Null until print_page runs; print relies on it being set.
	 */
	CHPrint print_handler;

	private JPanel jContentPane = null;
	private JLabel jLabel_P01 = null;
	private JLabel jLabel_QREN = null;

	private JPanel jPanel_Accoes = null;
	private JLabel jLabel_Accoes = null;
	private JScrollPane jScrollPane_Accoes = null;
	private JTextArea jTextArea_Accoes = null;

	/**
	 * Key from set_params, used to fetch the caption for validation and print headings.
	 */
	String tag = "";

	public Frame_Transportes()
	{
		super();
		initialize();
	}

	/**
	 * Fixed 660x360 size that fmeFrame.show_page uses for the desktop. It covers the panel, which
	 * ends at 50 + 300 = 350.
	 */
	@Override
	public Dimension getSize()
	{
		return new Dimension(660, 360);
	}

	/**
	 * The parameter map is ignored; only the tag is kept.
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
			jLabel_P01.setText("   TRANSPORTES");
			jLabel_P01.setFont(fmeFrame.letra_titulo);
			jLabel_P01.setBorder(BorderFactory.createEtchedBorder());
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.add(jLabel_P01, null);
			jContentPane.add(jLabel_QREN, null);
			jContentPane.add(getJPanel_Accoes(), null);
		}
		return jContentPane;
	}

	private JPanel getJPanel_Accoes()
	{
		if (jPanel_Accoes == null)
		{
			jLabel_Accoes = new JLabel();
			// The label is 36 high so that its two HTML lines fit, which is why the scroll pane
			// starts lower, at y=52.
			jLabel_Accoes.setBounds(new Rectangle(12, 10, 616, 36));
			jLabel_Accoes.setText("<html><b>Ações a Implementar</b><br>- Caracterização da frota e das ações a implementar no domínio dos transportes</html>");
			jLabel_Accoes.setFont(fmeFrame.letra);
			jPanel_Accoes = new JPanel();
			jPanel_Accoes.setLayout(null);
			jPanel_Accoes.setBounds(new Rectangle(15, 50, 640, 300));
			jPanel_Accoes.setBorder(BorderFactory.createEtchedBorder());
			jPanel_Accoes.add(jLabel_Accoes, null);
			jPanel_Accoes.add(getJScrollPane_Accoes(), null);
		}
		return jPanel_Accoes;
	}

	public JScrollPane getJScrollPane_Accoes()
	{
		if (jScrollPane_Accoes == null)
		{
			jScrollPane_Accoes = new JScrollPane();
			// 52 + 236 = 288 leaves 12 pixels of the 300-high panel below the text.
			jScrollPane_Accoes.setBounds(new Rectangle(16, 52, 612, 236));
			jScrollPane_Accoes.setViewportView(getJTextArea_Accoes());
			jScrollPane_Accoes.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane_Accoes.setBorder(BorderFactory.createLineBorder(Color.black));
		}
		return jScrollPane_Accoes;
	}

	public JTextArea getJTextArea_Accoes()
	{
		if (jTextArea_Accoes == null)
		{
			jTextArea_Accoes = new JTextArea();
			jTextArea_Accoes.setFont(fmeFrame.letra);
			// Wrapping at word boundaries keeps text within the 612 width, so only a vertical
			// scroll bar is forced.
			jTextArea_Accoes.setLineWrap(true);
			jTextArea_Accoes.setWrapStyleWord(true);
			jTextArea_Accoes.setMargin(new Insets(5, 5, 5, 5));
		}
		return jTextArea_Accoes;
	}

	// Implementação de Pagina_Base

	public void print_page()
	{
		String caption = fmeFrame.Paginas.getCaption(tag);
		print_handler = new CHPrint(this);
		print_handler.start();
		// There is no table here, so no widening is added: the target width is (int)(1.05 * 640) =
		// 672. Unlike the table pages, margem_x is not set.
		print_handler.scaleToWidth((int)(1.05 * jPanel_Accoes.getWidth()));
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
		// Clears the stored text data.
		CBData.FrotaTxt.Clear();
	}

	public CHValid_Grp validar_pg()
	{
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(tag));
		// Groups the text data's validation messages under this page's caption.
		grp.add_grp(CBData.FrotaTxt.validar(null));
		return grp;
	}
}
