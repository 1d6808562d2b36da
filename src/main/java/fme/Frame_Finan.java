/*
 * Shows the financing plan as one table with an Excel button, inside a bordered panel below the
 * title bar. The scroll pane hides both scrollbars, and the table may be wider than the pane.
 * print_page measures that extra width as dx_expand and widens the print scale to match. Clearing
 * empties CBData.Finan and, if the investment data has been started, has it recompute project
 * data. Validation adds no checks of its own.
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

public class Frame_Finan extends JInternalFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;
	CHPrint print_handler;

	private JPanel jContentPane = null;

	private JLabel jLabel_P01 = null;
	private JLabel jLabel_QREN = null;

	private JPanel jPanel_Finan = null;
	private JLabel jLabel_Finan = null;
	private JScrollPane jScrollPane_Finan = null;
	private JTable_Tip jTable_Finan = null;

	String tag = "";

	public Frame_Finan()
	{
		super();
		initialize();
	}

	@Override
	public Dimension getSize()
	{
		// Fixed height of 240: the panel ends at 50 + 180 = 230, plus a 10-pixel margin.
		return new Dimension(660, 240);
	}

	public void set_params(String _tag, HashMap params)
	{
		// Stores the tag for caption lookup; the params map is unused.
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
			jLabel_P01.setText("   PLANO DE FINANCIAMENTO");
			jLabel_P01.setFont(fmeFrame.letra_titulo);
			jLabel_P01.setBorder(BorderFactory.createEtchedBorder());
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.add(jLabel_P01, null);
			jContentPane.add(jLabel_QREN, null);
			jContentPane.add(getJPanel_Finan(), null);
		}
		return jContentPane;
	}

	private JPanel getJPanel_Finan()
	{
		if (jPanel_Finan == null)
		{
			jLabel_Finan = new JLabel();
			jLabel_Finan.setBounds(new Rectangle(12, 10, 450, 18));
			// The HTML wrapper makes the label render its text as HTML, not as plain text.
			jLabel_Finan.setText("<html>Plano de Financiamento (euros)</html>");
			jLabel_Finan.setFont(fmeFrame.letra_bold);
			jPanel_Finan = new JPanel();
			jPanel_Finan.setName("Finan_Quadro");
			jPanel_Finan.setLayout(null);
			jPanel_Finan.setBounds(new Rectangle(15, 50, 640, 180));
			jPanel_Finan.setBorder(BorderFactory.createEtchedBorder());
			jPanel_Finan.add(jLabel_Finan, null);
			jPanel_Finan.add(getJScrollPane_Finan(), null);
		}
		return jPanel_Finan;
	}

	public JScrollPane getJScrollPane_Finan()
	{
		if (jScrollPane_Finan == null)
		{
			jScrollPane_Finan = new JScrollPane();
			jScrollPane_Finan.setName("Finan_ScrollPane");
			// Bounds are set before setViewportView, because getJTable_Finan reads this pane's
			// width (608) when it creates the table. In the other order the table would get width
			// 0.
			jScrollPane_Finan.setBounds(new Rectangle(16, 36, 608, 132));
			jScrollPane_Finan.setViewportView(getJTable_Finan());
			jScrollPane_Finan.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			jScrollPane_Finan.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
			jScrollPane_Finan.setBorder(BorderFactory.createEtchedBorder());
		}
		return jScrollPane_Finan;
	}

	public JTable getJTable_Finan()
	{
		if (jTable_Finan == null)
		{
			// Reached from getJScrollPane_Finan after both jScrollPane_Finan and jPanel_Finan
			// exist. The width read here and the panel passed to addExcelButton both depend on
			// that order.
			jTable_Finan = new JTable_Tip(20, jScrollPane_Finan.getWidth());
			jTable_Finan.addExcelButton(jPanel_Finan, 610, 11, 14);
			jTable_Finan.setFont(fmeFrame.letra);
			jTable_Finan.setName("Finan_Tabela");
			jTable_Finan.setRowHeight(18);
			jTable_Finan.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			jTable_Finan.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}
		return jTable_Finan;
	}

	// Implementação de Pagina_Base

	public void print_page()
	{
		String caption = fmeFrame.Paginas.getCaption(tag);
		print_handler = new CHPrint(this);
		print_handler.start();
		// This is the amount by which the table is wider than its 608-pixel pane. For example, a
		// 700-wide table gives dx_expand 92, w = 640 + 92 = 732, and a scale width of (int)(1.05 *
		// 732) = 768.
		print_handler.dx_expand = jTable_Finan.getWidth() - jScrollPane_Finan.getWidth();
		int w = jPanel_Finan.getWidth() + print_handler.dx_expand;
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
		// Delegates to the handler built in the most recent print_page call.
		return print_handler.print(g, pf, pageIndex);
	}

	public void clear_page()
	{
		// After the clear, the investment lines are rebuilt only when CBData.QInv.started is true.
		// Otherwise only the clear runs.
		CBData.Finan.Clear();
		// as linhas do investimento vêm do Quadro de Investimentos
		if (CBData.QInv.started) CBData.QInv.calc_dados_projecto();
	}

	public CHValid_Grp validar_pg()
	{
		// The group carries only the caption; this page contributes no checks.
		return new CHValid_Grp(fmeFrame.Paginas.getCaption(tag));
	}
}
