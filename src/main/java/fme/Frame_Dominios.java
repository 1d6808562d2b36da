/*
 * Builds the investment-domains page: a title bar, a panel of six checkboxes in two levels, and a
 * panel below it with a word-wrapping text area where the choice is justified. All components are
 * placed at absolute pixel positions by lazy getters that create each one on first call. The
 * checkbox and text-area getters are public. print_page prepares a CHPrint handler scaled to the
 * domains panel and starts printing, and print then delegates page rendering to that handler.
 * clear_page and validar_pg work on CBData.Dominios, and the validation group is named by the
 * caption found from tag.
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
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class Frame_Dominios extends JInternalFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;
	CHPrint print_handler;

	private JPanel jContentPane = null;
	private JLabel jLabel_P01 = null;
	private JLabel jLabel_QREN = null;

	private JPanel jPanel_Dominios = null;
	private JLabel jLabel_Dominios = null;
	private JCheckBox jCheckBox_Dom_1Sim = null;
	public JCheckBox jCheckBox_Dom_1Clear = new JCheckBox();
	private JCheckBox jCheckBox_Dom_1_1Sim = null;
	public JCheckBox jCheckBox_Dom_1_1Clear = new JCheckBox();
	private JCheckBox jCheckBox_Dom_1_2Sim = null;
	public JCheckBox jCheckBox_Dom_1_2Clear = new JCheckBox();
	private JCheckBox jCheckBox_Dom_1_3Sim = null;
	public JCheckBox jCheckBox_Dom_1_3Clear = new JCheckBox();
	private JCheckBox jCheckBox_Dom_1_4Sim = null;
	public JCheckBox jCheckBox_Dom_1_4Clear = new JCheckBox();
	private JCheckBox jCheckBox_Dom_2Sim = null;
	public JCheckBox jCheckBox_Dom_2Clear = new JCheckBox();

	private JPanel jPanel_Fundamenta = null;
	private JLabel jLabel_Fundamenta = null;
	private JScrollPane jScrollPane_Fundamenta = null;
	private JTextArea jTextArea_Fundamenta = null;

	String tag = "";

	public Frame_Dominios()
	{
		super();
		initialize();
	}

	@Override
	public Dimension getSize()
	{
		// Always reports this page height rather than the 1000 set in initialize: 546 is the
		// bottom of the text panel (236 + 300) plus 10.
		return new Dimension(660, 546);
	}

	public void set_params(String _tag, HashMap params)
	{
		// Keeps only the tag, which later selects the caption for the printed header, footer and
		// validation group. The params map is ignored.
		tag = _tag;
	}

	private void initialize()
	{
		// The 1000-pixel height leaves room for every panel. setResizable(false) and a null border
		// keep the absolute coordinates below valid.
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
			jLabel_P01.setText("   DOMÍNIOS DE INVESTIMENTO");
			jLabel_P01.setFont(fmeFrame.letra_titulo);
			jLabel_P01.setBorder(BorderFactory.createEtchedBorder());
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.add(jLabel_P01, null);
			jContentPane.add(jLabel_QREN, null);
			jContentPane.add(getJPanel_Dominios(), null);
			jContentPane.add(getJPanel_Fundamenta(), null);
		}
		return jContentPane;
	}

	/**
	 * The panel spans y=50 to 226. Checkboxes step down 22 pixels (34, 56, 78, 100, 122), and the
	 * last one sits at 146, so with a height of 20 it ends at 166 inside the 176-high panel.
	 */
	private JPanel getJPanel_Dominios()
	{
		if (jPanel_Dominios == null)
		{
			jLabel_Dominios = new JLabel();
			jLabel_Dominios.setBounds(new Rectangle(12, 10, 616, 18));
			jLabel_Dominios.setText("Domínios de Investimento");
			jLabel_Dominios.setFont(fmeFrame.letra_bold);
			jPanel_Dominios = new JPanel();
			jPanel_Dominios.setLayout(null);
			jPanel_Dominios.setBounds(new Rectangle(15, 50, 640, 176));
			jPanel_Dominios.setBorder(BorderFactory.createEtchedBorder());
			jPanel_Dominios.add(jLabel_Dominios, null);
			jPanel_Dominios.add(getJCheckBox_Dom_1Sim(), null);
			jPanel_Dominios.add(getJCheckBox_Dom_1_1Sim(), null);
			jPanel_Dominios.add(getJCheckBox_Dom_1_2Sim(), null);
			jPanel_Dominios.add(getJCheckBox_Dom_1_3Sim(), null);
			jPanel_Dominios.add(getJCheckBox_Dom_1_4Sim(), null);
			jPanel_Dominios.add(getJCheckBox_Dom_2Sim(), null);
		}
		return jPanel_Dominios;
	}

	public JCheckBox getJCheckBox_Dom_1Sim()
	{
		if (jCheckBox_Dom_1Sim == null)
		{
			jCheckBox_Dom_1Sim = new JCheckBox();
			// Top-level items sit at x=12. The sub-items 1.1 to 1.4 are indented to x=36 so they
			// read as children of item 1.
			jCheckBox_Dom_1Sim.setBounds(new Rectangle(12, 34, 590, 20));
			jCheckBox_Dom_1Sim.setText("1 - Novos Produtos ou Processos");
			jCheckBox_Dom_1Sim.setFont(fmeFrame.letra);
		}
		return jCheckBox_Dom_1Sim;
	}

	public JCheckBox getJCheckBox_Dom_1_1Sim()
	{
		if (jCheckBox_Dom_1_1Sim == null)
		{
			jCheckBox_Dom_1_1Sim = new JCheckBox();
			// This is the first indented item, 22 pixels below its parent. The other sub-items
			// follow at the same step.
			jCheckBox_Dom_1_1Sim.setBounds(new Rectangle(36, 56, 590, 20));
			jCheckBox_Dom_1_1Sim.setText("1.1 - Produção de novos bens e serviços");
			jCheckBox_Dom_1_1Sim.setFont(fmeFrame.letra);
		}
		return jCheckBox_Dom_1_1Sim;
	}

	public JCheckBox getJCheckBox_Dom_1_2Sim()
	{
		if (jCheckBox_Dom_1_2Sim == null)
		{
			jCheckBox_Dom_1_2Sim = new JCheckBox();
			jCheckBox_Dom_1_2Sim.setBounds(new Rectangle(36, 78, 590, 20));
			jCheckBox_Dom_1_2Sim.setText("1.2 - Melhorias significativas da produção atual");
			jCheckBox_Dom_1_2Sim.setFont(fmeFrame.letra);
		}
		return jCheckBox_Dom_1_2Sim;
	}

	public JCheckBox getJCheckBox_Dom_1_3Sim()
	{
		if (jCheckBox_Dom_1_3Sim == null)
		{
			jCheckBox_Dom_1_3Sim = new JCheckBox();
			jCheckBox_Dom_1_3Sim.setBounds(new Rectangle(36, 100, 590, 20));
			jCheckBox_Dom_1_3Sim.setText("1.3 - Novos processos ou métodos de fabrico, de logística e distribuição");
			jCheckBox_Dom_1_3Sim.setFont(fmeFrame.letra);
		}
		return jCheckBox_Dom_1_3Sim;
	}

	public JCheckBox getJCheckBox_Dom_1_4Sim()
	{
		if (jCheckBox_Dom_1_4Sim == null)
		{
			jCheckBox_Dom_1_4Sim = new JCheckBox();
			jCheckBox_Dom_1_4Sim.setBounds(new Rectangle(36, 122, 590, 20));
			jCheckBox_Dom_1_4Sim.setText("1.4 - Novos métodos organizacionais ou de marketing");
			jCheckBox_Dom_1_4Sim.setFont(fmeFrame.letra);
		}
		return jCheckBox_Dom_1_4Sim;
	}

	public JCheckBox getJCheckBox_Dom_2Sim()
	{
		if (jCheckBox_Dom_2Sim == null)
		{
			jCheckBox_Dom_2Sim = new JCheckBox();
			// Item 2 returns to x=12 and is placed 24 pixels below 1.4 (122 to 146), not 22, which
			// sets it slightly apart from the sub-items.
			jCheckBox_Dom_2Sim.setBounds(new Rectangle(12, 146, 590, 20));
			jCheckBox_Dom_2Sim.setText("2 - Outros domínios de investimento");
			jCheckBox_Dom_2Sim.setFont(fmeFrame.letra);
		}
		return jCheckBox_Dom_2Sim;
	}

	private JPanel getJPanel_Fundamenta()
	{
		if (jPanel_Fundamenta == null)
		{
			jLabel_Fundamenta = new JLabel();
			jLabel_Fundamenta.setBounds(new Rectangle(12, 10, 616, 18));
			jLabel_Fundamenta.setText("Demonstrar a inserção no(s) domínio(s) selecionado(s)");
			jLabel_Fundamenta.setFont(fmeFrame.letra_bold);
			jPanel_Fundamenta = new JPanel();
			jPanel_Fundamenta.setLayout(null);
			// Starts at y=236, 10 pixels below the domains panel's bottom edge (50 + 176 = 226).
			jPanel_Fundamenta.setBounds(new Rectangle(15, 236, 640, 300));
			jPanel_Fundamenta.setBorder(BorderFactory.createEtchedBorder());
			jPanel_Fundamenta.add(jLabel_Fundamenta, null);
			jPanel_Fundamenta.add(getJScrollPane_Fundamenta(), null);
		}
		return jPanel_Fundamenta;
	}

	public JScrollPane getJScrollPane_Fundamenta()
	{
		if (jScrollPane_Fundamenta == null)
		{
			jScrollPane_Fundamenta = new JScrollPane();
			// The scroll pane spans y=34 to 288 inside the 300-high panel, leaving the top strip
			// for the label. The vertical bar is always shown so the text width does not shift
			// when the text grows.
			jScrollPane_Fundamenta.setBounds(new Rectangle(16, 34, 612, 254));
			jScrollPane_Fundamenta.setViewportView(getJTextArea_Fundamenta());
			jScrollPane_Fundamenta.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane_Fundamenta.setBorder(BorderFactory.createLineBorder(Color.black));
		}
		return jScrollPane_Fundamenta;
	}

	public JTextArea getJTextArea_Fundamenta()
	{
		if (jTextArea_Fundamenta == null)
		{
			jTextArea_Fundamenta = new JTextArea();
			jTextArea_Fundamenta.setFont(fmeFrame.letra);
			// With line wrap on, JTextArea tracks the viewport width, so long text wraps at word
			// boundaries instead of scrolling sideways.
			jTextArea_Fundamenta.setLineWrap(true);
			jTextArea_Fundamenta.setWrapStyleWord(true);
			jTextArea_Fundamenta.setMargin(new Insets(5, 5, 5, 5));
		}
		return jTextArea_Fundamenta;
	}

	// Implementação de Pagina_Base

	public void print_page()
	{
		String caption = fmeFrame.Paginas.getCaption(tag);
		print_handler = new CHPrint(this);
		print_handler.start();
		// Both panels are 640 wide, so the scale width is (int)(1.05 * 640) = 672. Unlike the
		// other pages, margem_x is left at the handler's default.
		print_handler.scaleToWidth((int)(1.05 * jPanel_Dominios.getWidth()));
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = fmeFrame.title;
		print_handler.footer_pag = _lib.get_pagina(caption);
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
	}
	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		// Depends on print_handler having been created by print_page.
		return print_handler.print(g, pf, pageIndex);
	}

	public void clear_page()
	{
		// Clears the domain data in CBData.Dominios. No widget in this class is reset by this
		// method.
		CBData.Dominios.Clear();
	}

	public CHValid_Grp validar_pg()
	{
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(tag));
		// The null argument is passed on to CBData.Dominios.validar, and whatever group that
		// returns is nested under this page's caption.
		grp.add_grp(CBData.Dominios.validar(null));
		return grp;
	}
}
