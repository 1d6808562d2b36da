/*
 * Builds a fixed-layout Swing page with a wrapped free-text area for the project's actions and a
 * table for industrial-property domains, with buttons to add, insert and delete table rows. Each
 * component is created once by its lazy getter; initialize reaches all of them through
 * getJContentPane, and every panel uses absolute bounds. Button clicks pass through the adapter
 * classes to handlers that call row operations on CBData.PropIndustrial. The Pagina_Base methods
 * print, clear and validate the page through CBData.PropIndustrialTxt and CBData.PropIndustrial.
 * print_page must run before print, because print delegates to the handler that print_page
 * creates.
 */
package fme;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;

public class Frame_PropIndustrial extends JInternalFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;
	/**
	 * Created anew by each print_page call and stays null until the first one.
	 */
	CHPrint print_handler;
	
	private JPanel jContentPane = null;

	private JLabel jLabel_P01 = null;
	private JLabel jLabel_QREN = null;

	private JPanel jPanel_Accoes = null;
	private JLabel jLabel_Accoes = null;
	private JScrollPane jScrollPane_Accoes = null;
	private JTextArea jTextArea_Accoes = null;

	private JPanel jPanel_PropIndustrial = null;
	private JLabel jLabel_PropIndustrial = null;
	private JScrollPane jScrollPane_PropIndustrial = null;
	private JTable_Tip jTable_PropIndustrial = null;
	private JButton jButton_PropIndustrialAdd = null;
	private JButton jButton_PropIndustrialIns = null;
	private JButton jButton_PropIndustrialDel = null;

	/**
	 * Default Constructor
	 */
	public Frame_PropIndustrial()
	{
		super();
		initialize();
	}
	
	@Override
	public Dimension getSize()
	{
		// Reports a fixed 660x600 size no matter what bounds the frame actually has, so it differs
		// from the 670x1000 set in initialize.
		return new Dimension(660, 600);
	}

	/**
	 * Moves the component up by n pixels and keeps x, width and height. This only holds because
	 * the parent uses a null layout, so no layout manager resets the bounds.
	 */
	void up_component(Component c, int n)
	{
		Rectangle r = c.getBounds();
		r.y -= n;
		c.setBounds(r);
	}
	
	/**
	 * The title row spans y 10 to 40, so shifting both panels up by 40 closes the gap. For
	 * example, the actions panel moves from y 50 to 10 and the property panel from 380 to 340.
	 * Each further call shifts them up another 40.
	 */
	public void tirar_titulo()
	{
		jLabel_P01.setVisible(false);
		jLabel_QREN.setVisible(false);
		up_component(jPanel_Accoes, 40);
		up_component(jPanel_PropIndustrial, 40);
	}
	
	/**
	 * Key used to look up the page caption for the print header and the validation group.
	 */
	String tag = "";
	int n_anos = 4;
	public void set_params(String _tag, HashMap params)
	{
		tag = _tag;
	}
	
	/**
	 * This method initializes this
	 * 
	 */
	private void initialize()
	{
		// Sets the frame's real bounds, which are taller than the size that getSize reports.
		this.setSize(670, 1000);
		this.setContentPane(getJContentPane());
		this.setResizable(false);		// bloquear o redimensionamento
		
		this.setBorder(null);
		getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane()
	{
		// Adding the panels triggers their lazy getters, so this one call builds the whole
		// component tree.
		if (jContentPane == null)
		{
			jLabel_QREN = new JLabel();
			// The logo sits at x 578, to the right of the 555-wide title label that starts at x
			// 15.
			jLabel_QREN.setIcon(fmeFrame.logoPagina);
			jLabel_QREN.setBounds(new Rectangle(578, 5, 76, 35));
			jLabel_P01 = new JLabel();
			jContentPane = new JPanel();
			
			
			jLabel_P01.setBounds(new Rectangle(15, 10, 555, 30));
			jLabel_P01.setText("   DADOS DO PROJETO");
			jLabel_P01.setFont(fmeFrame.letra_titulo);
			jLabel_P01.setBorder(BorderFactory.createEtchedBorder());
			
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

			
			jContentPane.add(jLabel_P01, null);
			jContentPane.add(jLabel_QREN, null);
			jContentPane.add(getJPanel_Accoes(), null);
			jContentPane.add(getJPanel_PropIndustrial(), null);
		}
		return jContentPane;
	}

	/**
	 * This method initializes jPanel_Accoes	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel_Accoes()
	{
		if (jPanel_Accoes == null)
		{
			jLabel_Accoes = new JLabel();
			jLabel_Accoes.setBounds(new Rectangle(12, 10, 616, 57));
			jLabel_Accoes.setText("<html><b>Ações a Implementar</b><br>- Descrição do projeto<br>- Ações a implementar<br>- Enquadramento do projeto na estratégia da empresa</html>");
			jLabel_Accoes.setFont(fmeFrame.letra);
			jPanel_Accoes = new JPanel();
			
			jPanel_Accoes.setName("Accoes_texto");
			jPanel_Accoes.setLayout(null);
			// Starts at y 50, just below the title row that ends at y 40. tirar_titulo moves it up
			// when the title is hidden.
			jPanel_Accoes.setBounds(new Rectangle(15, 50, 640, 320));
			jPanel_Accoes.setBorder(BorderFactory.createEtchedBorder());
			jPanel_Accoes.add(jLabel_Accoes, null);
			jPanel_Accoes.add(getJScrollPane_Accoes(), null);
		}
		return jPanel_Accoes;
	}
	/**
	 * This method initializes jScrollPane_Accoes	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	public JScrollPane getJScrollPane_Accoes()
	{
		if (jScrollPane_Accoes == null)
		{
			jScrollPane_Accoes = new JScrollPane();
			jScrollPane_Accoes.setName("Accoes_ScrollPane");
			jScrollPane_Accoes.setBounds(new Rectangle(16, 70, 612, 240));
			jScrollPane_Accoes.setViewportView(getJTextArea_Accoes());
			// The scroll bar always shows, so the viewport width stays the same whether or not the
			// text overflows.
			jScrollPane_Accoes.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane_Accoes.setBorder(BorderFactory.createLineBorder(Color.black));
		}
		return jScrollPane_Accoes;
	}
	/**
	 * This method initializes jTextArea_Accoes 
	 * 
	 * @return javax.swing.JTextArea	
	 */
	public JTextArea getJTextArea_Accoes()
	{
		if (jTextArea_Accoes == null)
		{
			jTextArea_Accoes = new JTextArea();
			jTextArea_Accoes.setFont(fmeFrame.letra);
			// Wrapping lines at word boundaries keeps the text inside the viewport's width.
			jTextArea_Accoes.setLineWrap(true);
			jTextArea_Accoes.setWrapStyleWord(true);
			jTextArea_Accoes.setMargin(new Insets(5, 5, 5, 5));
		}
		return jTextArea_Accoes;
	}
	
	
	/**
	 * This method initializes jPanel_PropIndustrial	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel_PropIndustrial()
	{
		if (jPanel_PropIndustrial == null)
		{
			// The three 30-wide buttons sit at x 390, 425 and 460 with 5-pixel gaps. The last one
			// ends at x 490, level with the scroll pane's right edge (16 + 474).
			jButton_PropIndustrialAdd = new JButton(fmeFrame.novaLinha);
			jButton_PropIndustrialAdd.setBorder(BorderFactory.createEtchedBorder());
			jButton_PropIndustrialAdd.addMouseListener(new Frame_PropIndustrial_jButton_PropIndustrialAdd_mouseAdapter(this));
			jButton_PropIndustrialAdd.setToolTipText("Nova Linha");
			jButton_PropIndustrialAdd.setBounds(new Rectangle(390, 9, 30, 22));
			jButton_PropIndustrialIns = new JButton(fmeFrame.inserirLinha);
			jButton_PropIndustrialIns.setBorder(BorderFactory.createEtchedBorder());
			jButton_PropIndustrialIns.addMouseListener(new Frame_PropIndustrial_jButton_PropIndustrialIns_mouseAdapter(this));
			jButton_PropIndustrialIns.setToolTipText("Inserir Linha");
			jButton_PropIndustrialIns.setBounds(new Rectangle(425, 9, 30, 22));
			jButton_PropIndustrialDel = new JButton(fmeFrame.apagarLinha);
			jButton_PropIndustrialDel.setBorder(BorderFactory.createEtchedBorder());
			jButton_PropIndustrialDel.addMouseListener(new Frame_PropIndustrial_jButton_PropIndustrialDel_mouseAdapter(this));
			jButton_PropIndustrialDel.setToolTipText("Apagar Linha");
			jButton_PropIndustrialDel.setBounds(new Rectangle(460, 9, 30, 22));
			
			jLabel_PropIndustrial = new JLabel();
			jLabel_PropIndustrial.setBounds(new Rectangle(12, 10, 372, 18));
			jLabel_PropIndustrial.setText("<html>Caracterização dos domínios de Propriedade Industrial</html>");
			jLabel_PropIndustrial.setFont(fmeFrame.letra_bold);
			jPanel_PropIndustrial = new JPanel();
			jPanel_PropIndustrial.setName("PropIndustrial_Quadro");
			jPanel_PropIndustrial.setLayout(null);
			// y 380 is the actions panel's bottom (50 + 320) plus a 10-pixel gap. The panel ends
			// at y 590, inside the 600 height that getSize reports.
			jPanel_PropIndustrial.setBounds(new Rectangle(15, 380, 640, 210));
			jPanel_PropIndustrial.setBorder(BorderFactory.createEtchedBorder());
			jPanel_PropIndustrial.add(jLabel_PropIndustrial, null);
			jPanel_PropIndustrial.add(jButton_PropIndustrialAdd, null);
			jPanel_PropIndustrial.add(jButton_PropIndustrialIns, null);
			jPanel_PropIndustrial.add(jButton_PropIndustrialDel, null);
			jPanel_PropIndustrial.add(getJScrollPane_PropIndustrial(), null);
		}
		return jPanel_PropIndustrial;
	}
	/**
	 * This method initializes jScrollPane_PropIndustrial	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	public JScrollPane getJScrollPane_PropIndustrial()
	{
		if (jScrollPane_PropIndustrial == null)
		{
			jScrollPane_PropIndustrial = new JScrollPane();
			jScrollPane_PropIndustrial.setName("PropIndustrial_ScrollPane");
			// The bounds must be set before the viewport view is created, because
			// getJTable_PropIndustrial reads this pane's width (474) when it builds the table.
			jScrollPane_PropIndustrial.setBounds(new Rectangle(16, 36, 474, 153));
			jScrollPane_PropIndustrial.setViewportView(getJTable_PropIndustrial());
			jScrollPane_PropIndustrial.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			jScrollPane_PropIndustrial.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane_PropIndustrial.setBorder(BorderFactory.createEtchedBorder());
		}
		return jScrollPane_PropIndustrial;
	}
	/**
	 * This method initializes jTable_PropIndustrial 
	 * 
	 * @return javax.swing.JTable	
	 */
	public JTable getJTable_PropIndustrial()
	{
		// Precondition: the jScrollPane_PropIndustrial field must already be assigned. It is when
		// this getter is first reached through getJScrollPane_PropIndustrial; a first call from
		// elsewhere would dereference null.
		if (jTable_PropIndustrial == null)
		{
			jTable_PropIndustrial = new JTable_Tip(40, jScrollPane_PropIndustrial.getWidth());
			jTable_PropIndustrial.setFont(fmeFrame.letra);
			jTable_PropIndustrial.setName("PropIndustrial_Tabela");
			jTable_PropIndustrial.setRowHeight(18);
			// With auto-resize off, columns keep their own widths and the table can be wider than
			// its viewport. print_page measures that excess as dx_expand.
			jTable_PropIndustrial.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			jTable_PropIndustrial.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}
		return jTable_PropIndustrial;
	}
	void jButton_PropIndustrialAdd_mouseClicked(MouseEvent e)
	{
		// The frame does not edit the table directly; row changes go through the shared
		// CBData.PropIndustrial object.
		CBData.PropIndustrial.on_add_row();
	}
	void jButton_PropIndustrialDel_mouseClicked(MouseEvent e)
	{
		CBData.PropIndustrial.on_del_row();
	}
	void jButton_PropIndustrialIns_mouseClicked(MouseEvent e)
	{
		CBData.PropIndustrial.on_ins_row();
	}


	// Implementação de Pagina_Base

	public void print_page()
	{
		String caption = fmeFrame.Paginas.getCaption(tag);
		print_handler = new CHPrint(this);
		print_handler.start();
		// This is the extra width the table needs beyond its viewport. For example, a 474-wide
		// table in the 474-wide pane gives 0, so w = 640 and the page is scaled to 1.05 * 640 =
		// 672.
		print_handler.dx_expand = jTable_PropIndustrial.getWidth() - jScrollPane_PropIndustrial.getWidth();
		int w = jPanel_PropIndustrial.getWidth() + print_handler.dx_expand;
		print_handler.scaleToWidth((int)(1.05*w));
		print_handler.margem_x = 10;
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = fmeFrame.title;
		print_handler.footer_pag = _lib.get_pagina(caption);
		// Puts the promoter's name from CBData into each page footer.
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
	}
	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		// print_handler is null until print_page has run at least once.
		return print_handler.print(g, pf, pageIndex);
	}
	
	public void clear_page()
	{
		// Clears both the free text and the table rows, the same two sources that validar_pg
		// checks.
		CBData.PropIndustrialTxt.Clear();
		CBData.PropIndustrial.Clear();
	}
	
	public CHValid_Grp validar_pg()
	{
		// Gathers both validation results under the page caption that is looked up by tag.
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(tag));
		grp.add_grp(CBData.PropIndustrialTxt.validar(null));
		grp.add_grp(CBData.PropIndustrial.validar(null));
		return grp;
	}
}
