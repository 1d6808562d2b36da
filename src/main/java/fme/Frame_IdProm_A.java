/*
 * Shows a fixed-layout page with one bordered panel for the IVA regime: four regime check boxes in
 * a two-by-two grid and a right-aligned text field for the pro rata rate. The constructor builds
 * every widget through lazy getters. Printing creates a fresh CHPrint on each call, and clearing
 * and validation work on the shared CBData.IVA record.
 */
package fme;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class Frame_IdProm_A extends JInternalFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;
	/**
	 * Set by print_page and used by print, so print needs an earlier print_page call.
	 */
	CHPrint print_handler;

	private JPanel jContentPane = null;
	private JLabel jLabel_P01 = null;
	private JLabel jLabel_QREN = null;

	private JPanel jPanel_IVA = null;
	private JLabel jLabel_IVA = null;
	private JCheckBox jCheckBox_IVAGeral = null;
	private JCheckBox jCheckBox_IVAReal = null;
	private JCheckBox jCheckBox_IVAPro = null;
	private JCheckBox jCheckBox_IVAIsento = null;
	public JCheckBox jCheckBox_IVAClear = new JCheckBox();
	private JLabel jLabel_TaxaPro = null;
	private JTextField jTextField_TaxaPro = null;

	/**
	 * Stays empty until set_params runs; it selects the caption used for printing and validation.
	 */
	String tag = "";

	public Frame_IdProm_A()
	{
		super();
		initialize();
	}

	/**
	 * The height 180 is the panel's bottom edge (50 + 120 = 170) plus 10; it ignores the 670 by
	 * 1000 frame size.
	 */
	@Override
	public Dimension getSize()
	{
		return new Dimension(660, 180);
	}

	public void set_params(String _tag, HashMap params)
	{
		tag = _tag;
	}

	/**
	 * The content pane gets a null layout, so every child depends on its own setBounds call.
	 */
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
			jLabel_P01.setText("   IDENTIFICAÇÃO DO PROMOTOR");
			jLabel_P01.setFont(fmeFrame.letra_titulo);
			jLabel_P01.setBorder(BorderFactory.createEtchedBorder());
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.add(jLabel_P01, null);
			jContentPane.add(jLabel_QREN, null);
			jContentPane.add(getJPanel_IVA(), null);
		}
		return jContentPane;
	}

	/**
	 * Rows go by y: the title at 10, the two check-box rows at 34 and 58 (columns at x 12 and
	 * 320), then the rate label and field at 88. No ButtonGroup links the four boxes, and nothing
	 * here ties the rate field to the pro rata box.
	 */
	private JPanel getJPanel_IVA()
	{
		if (jPanel_IVA == null)
		{
			jLabel_IVA = new JLabel();
			jLabel_IVA.setBounds(new Rectangle(12, 10, 616, 18));
			jLabel_IVA.setText("Regime de IVA");
			jLabel_IVA.setFont(fmeFrame.letra_bold);
			jLabel_TaxaPro = new JLabel();
			jLabel_TaxaPro.setBounds(new Rectangle(36, 88, 220, 18));
			jLabel_TaxaPro.setText("Taxa do regime \"pro rata\" (%)");
			jLabel_TaxaPro.setFont(fmeFrame.letra);
			jPanel_IVA = new JPanel();
			jPanel_IVA.setLayout(null);
			jPanel_IVA.setBounds(new Rectangle(15, 50, 640, 120));
			jPanel_IVA.setBorder(BorderFactory.createEtchedBorder());
			jPanel_IVA.add(jLabel_IVA, null);
			jPanel_IVA.add(getJCheckBox_IVAGeral(), null);
			jPanel_IVA.add(getJCheckBox_IVAReal(), null);
			jPanel_IVA.add(getJCheckBox_IVAPro(), null);
			jPanel_IVA.add(getJCheckBox_IVAIsento(), null);
			jPanel_IVA.add(jLabel_TaxaPro, null);
			jPanel_IVA.add(getJTextField_TaxaPro(), null);
		}
		return jPanel_IVA;
	}

	/**
	 * Public and lazy, so this panel and outside callers share the single instance.
	 */
	public JCheckBox getJCheckBox_IVAGeral()
	{
		if (jCheckBox_IVAGeral == null)
		{
			jCheckBox_IVAGeral = new JCheckBox();
			jCheckBox_IVAGeral.setBounds(new Rectangle(12, 34, 300, 20));
			jCheckBox_IVAGeral.setText("Regime Geral");
			jCheckBox_IVAGeral.setFont(fmeFrame.letra);
		}
		return jCheckBox_IVAGeral;
	}

	public JCheckBox getJCheckBox_IVAReal()
	{
		if (jCheckBox_IVAReal == null)
		{
			jCheckBox_IVAReal = new JCheckBox();
			jCheckBox_IVAReal.setBounds(new Rectangle(320, 34, 300, 20));
			jCheckBox_IVAReal.setText("Regime de Afetação Real");
			jCheckBox_IVAReal.setFont(fmeFrame.letra);
		}
		return jCheckBox_IVAReal;
	}

	public JCheckBox getJCheckBox_IVAPro()
	{
		if (jCheckBox_IVAPro == null)
		{
			jCheckBox_IVAPro = new JCheckBox();
			jCheckBox_IVAPro.setBounds(new Rectangle(12, 58, 300, 20));
			jCheckBox_IVAPro.setText("Regime \"Pro Rata\"");
			jCheckBox_IVAPro.setFont(fmeFrame.letra);
		}
		return jCheckBox_IVAPro;
	}

	public JCheckBox getJCheckBox_IVAIsento()
	{
		if (jCheckBox_IVAIsento == null)
		{
			jCheckBox_IVAIsento = new JCheckBox();
			jCheckBox_IVAIsento.setBounds(new Rectangle(320, 58, 300, 20));
			jCheckBox_IVAIsento.setText("Isento");
			jCheckBox_IVAIsento.setFont(fmeFrame.letra);
		}
		return jCheckBox_IVAIsento;
	}

	/**
	 * Right-aligned with a black line border. This class applies no format or range check to its
	 * text.
	 */
	public JTextField getJTextField_TaxaPro()
	{
		if (jTextField_TaxaPro == null)
		{
			jTextField_TaxaPro = new JTextField();
			jTextField_TaxaPro.setBounds(new Rectangle(260, 88, 60, 18));
			jTextField_TaxaPro.setFont(fmeFrame.letra);
			jTextField_TaxaPro.setBorder(BorderFactory.createLineBorder(Color.black));
			jTextField_TaxaPro.setHorizontalAlignment(SwingConstants.RIGHT);
		}
		return jTextField_TaxaPro;
	}

	// Implementação de Pagina_Base

	public void print_page()
	{
		// The header and footer are set the same way as on the other pages, and the scale is 1.05
		// times the 640 pixel panel (672). margem_x is not set here, while the other pages set it
		// to 10.
		String caption = fmeFrame.Paginas.getCaption(tag);
		print_handler = new CHPrint(this);
		print_handler.start();
		print_handler.scaleToWidth((int)(1.05 * jPanel_IVA.getWidth()));
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = fmeFrame.title;
		print_handler.footer_pag = _lib.get_pagina(caption);
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
	}
	/**
	 * Delegates to the handler created by print_page.
	 */
	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		return print_handler.print(g, pf, pageIndex);
	}

	/**
	 * Only CBData.IVA is cleared; the widgets are left as they are.
	 */
	public void clear_page()
	{
		CBData.IVA.Clear();
	}

	/**
	 * Runs a single validation of CBData.IVA, grouped under the page caption; this validar takes
	 * no suffix argument.
	 */
	public CHValid_Grp validar_pg()
	{
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(tag));
		grp.add_grp(CBData.IVA.validar(null));
		return grp;
	}
}
