/*
 * Builds the page that frames the application under the call notice. A top panel holds the
 * application year, yes and no check boxes for collective efficiency strategies, a strategy combo
 * box and a hidden note. A lower panel holds a free-text justification area with word wrap.
 * Components sit at absolute bounds and are created once by their getters during construction.
 * Typing in the year field sets CBRegisto_Params.mostra; clearing empties CBData.Params, and
 * validation merges the results of CBData.Params.validar_1 and validar_2.
 */
package fme;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class Frame_Params extends JInternalFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;
	CHPrint print_handler;

	private JPanel jContentPane = null;
	private JLabel jLabel_P01 = null;
	private JLabel jLabel_QREN = null;

	private JPanel jPanel_Enquadramento = null;
	private JLabel jLabel_Enquadramento = null;
	private JLabel jLabel_EEC = null;
	private JLabel jLabel_Estrategia = null;
	/**
	 * Public, like jLabel_notaEEC and jCheckBox_EnqEstrategias_Clear, so these fields can be
	 * reached from outside this frame.
	 */
	public JLabel jLabel_AnoCand = null;
	private JTextField jTextField_AnoCand = null;
	private JCheckBox jCheckBox_EnqEstrategias_Sim = null;
	private JCheckBox jCheckBox_EnqEstrategias_Nao = null;
	/**
	 * Created with the frame rather than by a getter, and not placed on any panel in this class.
	 */
	public JCheckBox jCheckBox_EnqEstrategias_Clear = new JCheckBox();
	private JComboBox jComboBox_Estrategia = null;
	public JLabel jLabel_notaEEC = null;

	private JPanel jPanel_Fundam = null;
	private JLabel jLabel_Fundam = null;
	private JScrollPane jScrollPane_Fundam = null;
	private JTextArea jTextArea_Fundam = null;

	String tag = "";

	public Frame_Params()
	{
		super();
		initialize();
	}

	/**
	 * The fixed height 514 is the bottom of the justification panel (204 + 300 = 504) plus 10
	 * pixels.
	 */
	@Override
	public Dimension getSize()
	{
		return new Dimension(660, 514);
	}

	/**
	 * Keeps only the tag, which print_page and validar_pg use to look up the caption; params is
	 * not read.
	 */
	public void set_params(String _tag, HashMap params)
	{
		tag = _tag;
	}

	private void initialize()
	{
		// setSize gives bounds of 670 by 1000, but getSize reports the smaller fixed size. The
		// content pane keeps a null layout, so every child relies on the bounds it was given.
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
			jLabel_P01.setText("   ENQUADRAMENTO DA CANDIDATURA");
			jLabel_P01.setFont(fmeFrame.letra_titulo);
			jLabel_P01.setBorder(BorderFactory.createEtchedBorder());
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.add(jLabel_P01, null);
			jContentPane.add(jLabel_QREN, null);
			jContentPane.add(getJPanel_Enquadramento(), null);
			jContentPane.add(getJPanel_Fundam(), null);
		}
		return jContentPane;
	}

	private JPanel getJPanel_Enquadramento()
	{
		if (jPanel_Enquadramento == null)
		{
			jLabel_Enquadramento = new JLabel();
			jLabel_Enquadramento.setBounds(new Rectangle(12, 10, 600, 18));
			jLabel_Enquadramento.setText("Enquadramento no Aviso de Abertura");
			jLabel_Enquadramento.setFont(fmeFrame.letra_bold);
			jLabel_AnoCand = new JLabel();
			jLabel_AnoCand.setBounds(new Rectangle(12, 36, 200, 18));
			jLabel_AnoCand.setText("Ano de Candidatura");
			jLabel_AnoCand.setFont(fmeFrame.letra);
			jLabel_EEC = new JLabel();
			jLabel_EEC.setBounds(new Rectangle(12, 62, 420, 18));
			jLabel_EEC.setText("Enquadramento em Estratégias de Eficiência Coletiva");
			jLabel_EEC.setFont(fmeFrame.letra);
			jLabel_Estrategia = new JLabel();
			jLabel_Estrategia.setBounds(new Rectangle(12, 88, 60, 18));
			jLabel_Estrategia.setText("Qual?");
			jLabel_Estrategia.setFont(fmeFrame.letra);
			jLabel_notaEEC = new JLabel();
			jLabel_notaEEC.setBounds(new Rectangle(12, 114, 616, 18));
			jLabel_notaEEC.setText("Nota: indique a Estratégia de Eficiência Coletiva em que o projeto se enquadra");
			jLabel_notaEEC.setFont(fmeFrame.letra_italico);
			// Starts hidden, and nothing in this class shows it.
			jLabel_notaEEC.setVisible(false);
			jPanel_Enquadramento = new JPanel();
			jPanel_Enquadramento.setLayout(null);
			// The panel is 144 high, so the note row at y 114, 18 pixels high, ends at 132 and
			// still fits inside the border.
			jPanel_Enquadramento.setBounds(new Rectangle(15, 50, 640, 144));
			jPanel_Enquadramento.setBorder(BorderFactory.createEtchedBorder());
			jPanel_Enquadramento.add(jLabel_Enquadramento, null);
			jPanel_Enquadramento.add(jLabel_AnoCand, null);
			jPanel_Enquadramento.add(getJTextField_AnoCand(), null);
			jPanel_Enquadramento.add(jLabel_EEC, null);
			jPanel_Enquadramento.add(getJCheckBox_EnqEstrategias_Sim(), null);
			jPanel_Enquadramento.add(getJCheckBox_EnqEstrategias_Nao(), null);
			jPanel_Enquadramento.add(jLabel_Estrategia, null);
			jPanel_Enquadramento.add(getJComboBox_Estrategia(), null);
			jPanel_Enquadramento.add(jLabel_notaEEC, null);
		}
		return jPanel_Enquadramento;
	}

	public JTextField getJTextField_AnoCand()
	{
		if (jTextField_AnoCand == null)
		{
			jTextField_AnoCand = new JTextField();
			jTextField_AnoCand.setBounds(new Rectangle(220, 36, 60, 18));
			jTextField_AnoCand.setFont(fmeFrame.letra);
			jTextField_AnoCand.setBorder(BorderFactory.createLineBorder(Color.black));
			jTextField_AnoCand.setHorizontalAlignment(SwingConstants.CENTER);
			// Any key that produces a character sets CBRegisto_Params.mostra to 1. Keys such as
			// the arrows fire no keyTyped event, and text changed without typing leaves the flag
			// as it is.
			jTextField_AnoCand.addKeyListener(new KeyAdapter() {
				public void keyTyped(KeyEvent e) {
					CBRegisto_Params.mostra = 1;
				}
			});
		}
		return jTextField_AnoCand;
	}

	public JCheckBox getJCheckBox_EnqEstrategias_Sim()
	{
		if (jCheckBox_EnqEstrategias_Sim == null)
		{
			// Sim and Não are two independent check boxes; this class puts them in no ButtonGroup.
			jCheckBox_EnqEstrategias_Sim = new JCheckBox();
			jCheckBox_EnqEstrategias_Sim.setBounds(new Rectangle(440, 62, 60, 18));
			jCheckBox_EnqEstrategias_Sim.setText("Sim");
			jCheckBox_EnqEstrategias_Sim.setFont(fmeFrame.letra);
		}
		return jCheckBox_EnqEstrategias_Sim;
	}

	public JCheckBox getJCheckBox_EnqEstrategias_Nao()
	{
		if (jCheckBox_EnqEstrategias_Nao == null)
		{
			jCheckBox_EnqEstrategias_Nao = new JCheckBox();
			jCheckBox_EnqEstrategias_Nao.setBounds(new Rectangle(510, 62, 60, 18));
			jCheckBox_EnqEstrategias_Nao.setText("Não");
			jCheckBox_EnqEstrategias_Nao.setFont(fmeFrame.letra);
		}
		return jCheckBox_EnqEstrategias_Nao;
	}

	public JComboBox getJComboBox_Estrategia()
	{
		if (jComboBox_Estrategia == null)
		{
			// Created empty; this class adds no items to it.
			jComboBox_Estrategia = new JComboBox();
			jComboBox_Estrategia.setBounds(new Rectangle(80, 87, 548, 20));
			jComboBox_Estrategia.setFont(fmeFrame.letra);
		}
		return jComboBox_Estrategia;
	}

	private JPanel getJPanel_Fundam()
	{
		if (jPanel_Fundam == null)
		{
			jLabel_Fundam = new JLabel();
			jLabel_Fundam.setBounds(new Rectangle(12, 10, 616, 18));
			jLabel_Fundam.setText("Fundamentação do enquadramento no Aviso de Abertura");
			jLabel_Fundam.setFont(fmeFrame.letra_bold);
			jPanel_Fundam = new JPanel();
			jPanel_Fundam.setLayout(null);
			jPanel_Fundam.setBounds(new Rectangle(15, 204, 640, 300));
			jPanel_Fundam.setBorder(BorderFactory.createEtchedBorder());
			jPanel_Fundam.add(jLabel_Fundam, null);
			jPanel_Fundam.add(getJScrollPane_Fundam(), null);
		}
		return jPanel_Fundam;
	}

	public JScrollPane getJScrollPane_Fundam()
	{
		if (jScrollPane_Fundam == null)
		{
			jScrollPane_Fundam = new JScrollPane();
			jScrollPane_Fundam.setBounds(new Rectangle(16, 34, 612, 254));
			jScrollPane_Fundam.setViewportView(getJTextArea_Fundam());
			// Only the vertical bar is forced on. With line wrap and word wrap set on the text
			// area, long lines break at word boundaries instead of needing a horizontal bar.
			jScrollPane_Fundam.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane_Fundam.setBorder(BorderFactory.createLineBorder(Color.black));
		}
		return jScrollPane_Fundam;
	}

	public JTextArea getJTextArea_Fundam()
	{
		if (jTextArea_Fundam == null)
		{
			jTextArea_Fundam = new JTextArea();
			jTextArea_Fundam.setFont(fmeFrame.letra);
			jTextArea_Fundam.setLineWrap(true);
			jTextArea_Fundam.setWrapStyleWord(true);
			// Leaves 5 pixels of space between the text and the black border on every side.
			jTextArea_Fundam.setMargin(new Insets(5, 5, 5, 5));
		}
		return jTextArea_Fundam;
	}

	// Implementação de Pagina_Base

	public void print_page()
	{
		String caption = fmeFrame.Paginas.getCaption(tag);
		print_handler = new CHPrint(this);
		print_handler.start();
		// Scales to 1.05 times the 640 pixel framing panel, which is 672; unlike the other pages,
		// margem_x is not set here.
		print_handler.scaleToWidth((int)(1.05 * jPanel_Enquadramento.getWidth()));
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = fmeFrame.title;
		print_handler.footer_pag = _lib.get_pagina(caption);
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
	}
	/**
	 * Uses the handler built by the latest print_page call.
	 */
	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		return print_handler.print(g, pf, pageIndex);
	}

	public void clear_page()
	{
		CBData.Params.Clear();
	}

	public CHValid_Grp validar_pg()
	{
		// Results are added in order, validar_1 before validar_2, and each is called with a null
		// argument.
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(tag));
		grp.add_grp(CBData.Params.validar_1(null));
		grp.add_grp(CBData.Params.validar_2(null));
		return grp;
	}
}
