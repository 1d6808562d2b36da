/*
 * Builds a read-only page of access conditions inside an internal frame. It stacks up to five
 * absolutely positioned panels: pre-project export intensity, post-project export intensity,
 * investment impact, an editable internationalisation text, and national offer valorisation. The
 * constructor lays out every panel. set_params then reads a parameter map, hides each panel whose
 * key is absent and slides the panels below it upward, shrinking both the reported height and the
 * frame bounds. For keys that are present it stores the threshold and writes it into that panel's
 * note. validar_pg reads the same map to choose which validations run, and print_page creates the
 * print handler that print later delegates to, so set_params must run first and print_page before
 * print.
 */
package fme;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class Frame_CondAcesso extends JInternalFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;

/**
 * Created anew by each print_page call and used by print; it stays null until print_page has run.
 */
CHPrint print_handler;

	private JPanel jContentPane = null;
	private JLabel jLabel_P07 = null;
	private JLabel jLabel_QREN = null;
	private JPanel jPanel_IntensExportPre = null;
	private JLabel jLabel_IntensExportPre = null;
	private JLabel jLabel_VolNegIntPre = null;
	private JLabel jLabel_VolNegIntPre_ = null;
	private JFormattedTextField jTextField_VolNegIntPre = null;
	private JLabel jLabel_VolNegTotPre = null;
	private JLabel jLabel_VolNegTotPre_ = null;
	private JFormattedTextField jTextField_VolNegTotPre = null;
	private JLabel jLabel_PercPre = null;
	private JLabel jLabel_PercPre_ = null;
	private JFormattedTextField jTextField_PercPre = null;
	private JLabel jLabel_NotaPre = null;
	private JPanel jPanel_IntensExportPos = null;
	private JLabel jLabel_IntensExportPos = null;
	private JLabel jLabel_VolNegIntPos = null;
	private JLabel jLabel_VolNegIntPos_ = null;
	private JFormattedTextField jTextField_VolNegIntPos = null;
	private JLabel jLabel_VolNegTotPos = null;
	private JLabel jLabel_VolNegTotPos_ = null;
	private JFormattedTextField jTextField_VolNegTotPos = null;
	private JLabel jLabel_PercPos = null;
	private JLabel jLabel_PercPos_ = null;
	private JFormattedTextField jTextField_PercPos = null;
	private JLabel jLabel_NotaPos = null;
	private JPanel jPanel_ImpInvest = null;
	private JLabel jLabel_ImpInvest = null;
	private JLabel jLabel_Eleg = null;
	private JLabel jLabel_Eleg_ = null;
	private JFormattedTextField jTextField_Eleg = null;
	private JLabel jLabel_ActFixoTang = null;
	private JLabel jLabel_ActFixoTang_ = null;
	private JFormattedTextField jTextField_ActFixoTang = null;
	private JLabel jLabel_ActIntang = null;
	private JLabel jLabel_ActIntang_ = null;
	private JFormattedTextField jTextField_ActIntang = null;
	private JLabel jLabel_PercImpInvest = null;
	private JLabel jLabel_PercImpInvest_ = null;
	private JFormattedTextField jTextField_PercImpInvest = null;
	private JLabel jLabel_NotaImpInvest = null;
	private JPanel jPanel_FundamInternac = null;
	private JLabel jLabel_FundamInternac = null;
	private JScrollPane jScrollPane_FundamInternac = null;
	private JTextArea jTextArea_FundamInternac = null;
	private JPanel jPanel_ValorOfertaNac = null;
	private JLabel jLabel_ValorOfertaNac = null;
	private JLabel jLabel_CaeProj = null;
	private JTextField jTextField_CaeProj = null;
	/**
	 * Public, unlike most components here, so it can be reached from outside this class.
	 */
	public JLabel jLabel_NotaCaeProj = null;
	private JLabel jLabel_VolEmprego = null;
	/**
	 * These three labels are public and receive no text in this class, only bounds, font and right
	 * alignment.
	 */
	public JLabel jLabel_PTrab_1 = null;
	private JFormattedTextField jTextField_PTrab_1 = null;
	public JLabel jLabel_PTrab_2 = null;
	private JFormattedTextField jTextField_PTrab_2 = null;
	public JLabel jLabel_PTrab_3 = null;
	private JFormattedTextField jTextField_PTrab_3 = null;
	public JLabel jLabel_CriacaoPTrab = null;
	private JFormattedTextField jTextField_CriacaoPTrab = null;
	private JLabel jLabel_NotaValorOfertaNac = null;
	
/**
 * Page key received by set_params; print_page and validar_pg use it to look up the page caption in
 * fmeFrame.Paginas.
 */
String tag = "";
/**
 * Parameter map stored by set_params and read again by validar_pg, which therefore needs
 * set_params to have run first or hs is still null.
 */
HashMap hs;
/**
 * Height reported by getSize. 1050 is the bottom of the last panel (780 + 260 = 1040) plus a 10
 * pixel gap, and set_params subtracts height + 10 for each panel it hides.
 */
public int h = 1050;

/**
 * Thresholds parsed from the parameter map by set_params; each stays 0 when its key is absent.
 */
double perc_pre = 0, perc_pos = 0, perc_imp = 0;
double perc_pos_internac = 0;

/**
 * Set to true by set_params only when the matching parameter equals the String "1".
 */
boolean fundam_internac = false;
boolean valor_oferta_nac = false;

	/**
	 * Builds every panel at once, so all panels and fields exist before set_params hides or moves
	 * any of them.
	 */
	public Frame_CondAcesso(){	initialize(); }

	/**
	 * Reports a fixed width of 660 and the current h, not the frame's real bounds. initialize sets
	 * 690 x 1950, and set_params shrinks h separately to match hidden panels.
	 */
	public Dimension getSize(){ return new Dimension(660,h); }

	/**
	 * Must be called once per frame, after construction. Keys are checked in top-to-bottom panel
	 * order, and each hidden panel moves every panel below it up by its height plus the 10 pixel
	 * gap, so shifts add up. For example, with ExportPre and ExportPos both absent,
	 * jPanel_ImpInvest moves from y 380 to 380 - 165 - 165 = 50, where the first panel was. A
	 * second call would shift panels again and find no ##PERC## token left to replace.
	 */
	public void set_params(String _tag, HashMap params)
	{
		tag = _tag;	hs = params;
		
		// With no ExportPre entry the first panel is hidden and all four panels below it move up
		// 155 + 10 = 165, so jPanel_IntensExportPos lands at 215 - 165 = 50.
		if(params.get("ExportPre")==null){
			jPanel_IntensExportPre.setVisible(false);
			up_component(jPanel_IntensExportPos, jPanel_IntensExportPre.getHeight()+10);
			up_component(jPanel_ImpInvest, jPanel_IntensExportPre.getHeight()+10);
			up_component(jPanel_FundamInternac, jPanel_IntensExportPre.getHeight()+10);
			up_component(jPanel_ValorOfertaNac, jPanel_IntensExportPre.getHeight()+10);
			// h drops from 1050 to 885 here, keeping getSize in step with the visible content.
			h = h - jPanel_IntensExportPre.getHeight()-10;
			// The frame's own bounds shrink by the same amount, separately from h, because getSize
			// does not read the bounds.
			Rectangle r = getBounds();
			r.height = r.height - jPanel_IntensExportPre.getHeight()-10;
			setBounds(r);
			repaint();
		}
		else {
			// The value is turned into a String by concatenation before parsing, so the map may
			// hold any object whose text is a number.
			perc_pre = _lib.to_double(""+params.get("ExportPre"));
			String nota = jLabel_NotaPre.getText();
			// Replaces the ##PERC## token written into the note by getJPanel_IntensExportPre with
			// the formatted threshold. Once replaced, the token no longer exists in the label
			// text.
			nota = nota.replaceAll("##PERC##", _lib.to_format(perc_pre));
			jLabel_NotaPre.setText(nota);
		}
		if(params.get("ExportPos")==null){
			jPanel_IntensExportPos.setVisible(false);
			up_component(jPanel_ImpInvest, jPanel_IntensExportPos.getHeight()+10);
			up_component(jPanel_FundamInternac, jPanel_IntensExportPos.getHeight()+10);
			up_component(jPanel_ValorOfertaNac, jPanel_IntensExportPos.getHeight()+10);
			h = h - jPanel_IntensExportPos.getHeight()-10;
			Rectangle r = getBounds();
			r.height = r.height - jPanel_IntensExportPos.getHeight()-10;
			setBounds(r);
		}
		else {
			perc_pos = _lib.to_double(""+params.get("ExportPos"));
			String nota = jLabel_NotaPos.getText();
			nota = nota.replaceAll("##PERC##", _lib.to_format(perc_pos));
			// The extra sentence is appended after the token has been replaced, so its percentage
			// is formatted directly rather than through the placeholder.
			if(params.get("ExportPosInternac")!=null)
			{
				perc_pos_internac = _lib.to_double(""+params.get("ExportPosInternac"));
				nota = nota+" Para os projetos de 'Internacionalização' este indicador deverá ser igual ou superior a "+_lib.to_format(perc_pos_internac)+"%.";
			}
			jLabel_NotaPos.setText(nota);
		}
		if(params.get("ImpInvest")==null){
			jPanel_ImpInvest.setVisible(false);
			up_component(jPanel_FundamInternac, jPanel_ImpInvest.getHeight()+10);
			up_component(jPanel_ValorOfertaNac, jPanel_ImpInvest.getHeight()+10);
			h = h - jPanel_ImpInvest.getHeight()-10;
			Rectangle r = getBounds();
			r.height = r.height - jPanel_ImpInvest.getHeight()-10;
			setBounds(r);
		}
		else {
			perc_imp = _lib.to_double(""+params.get("ImpInvest"));
			String nota = jLabel_NotaImpInvest.getText();
			nota = nota.replaceAll("##PERC##", _lib.to_format(perc_imp));
			jLabel_NotaImpInvest.setText(nota);
		}
		// Hiding this panel moves only jPanel_ValorOfertaNac, the one panel below it, up by 200 +
		// 10.
		if(params.get("FundamInternac")==null){
			jPanel_FundamInternac.setVisible(false);
			up_component(jPanel_ValorOfertaNac, jPanel_FundamInternac.getHeight()+10);
			h = h - jPanel_FundamInternac.getHeight()-10;
			Rectangle r = getBounds();
			r.height = r.height - jPanel_FundamInternac.getHeight()-10;
			setBounds(r);
		}
		else if(params.get("FundamInternac").equals("1")){ fundam_internac = true; }
		// The last panel has nothing below it, so hiding it only shrinks h and the frame bounds.
		if(params.get("ValorOfertaNac")==null){
			jPanel_ValorOfertaNac.setVisible(false);
			h = h - jPanel_ValorOfertaNac.getHeight()-10;
			Rectangle r = getBounds();
			r.height = r.height - jPanel_ValorOfertaNac.getHeight()-10;
			setBounds(r);
		}
		else if(params.get("ValorOfertaNac").equals("1")){ valor_oferta_nac = true; }
	}	
	
	/**
	 * Moves a component up by n pixels while keeping its x, width and height. This only works
	 * because every container on the page uses a null layout, so setBounds is final.
	 */
	void up_component(Component c, int n){
		Rectangle r = c.getBounds(); r.y-=n; c.setBounds(r);
	}


	/**
	 * Switches off resizing and uses a null layout, so the fixed coordinates set by the panel
	 * builders are used exactly as given.
	 */
	private void initialize()
	{
		this.setSize(690, 1950);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		this.getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
	}


	/**
	 * Built lazily on first call. Below the title and logo it adds the five panels at y 50, 215,
	 * 380, 570 and 780. Each starts 10 pixels below the bottom of the one before: 50 + 155 + 10 =
	 * 215, 215 + 155 + 10 = 380, 380 + 180 + 10 = 570, 570 + 200 + 10 = 780. set_params relies on
	 * that 10 pixel gap when it closes up hidden panels.
	 */
	private JPanel getJContentPane()
	{
		if (jContentPane == null)
		{
			jLabel_QREN = new JLabel();
			jLabel_QREN.setIcon(fmeFrame.logoPagina);
			jLabel_QREN.setBounds(new Rectangle(578, 5, 76, 35));
			jLabel_P07 = new JLabel();
			jLabel_P07.setBounds(new Rectangle(15, 10, 555, 30));
			jLabel_P07.setText("   CONDIÇÕES DE ACESSO");
			jLabel_P07.setFont(fmeFrame.letra_titulo);
			jLabel_P07.setBorder(BorderFactory.createEtchedBorder());

			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

			jContentPane.add(jLabel_P07, null);
			jContentPane.add(jLabel_QREN, null);

			jContentPane.add(getJPanel_IntensExportPre(), null);
			jContentPane.add(getJPanel_IntensExportPos(), null);
			jContentPane.add(getJPanel_ImpInvest(), null);
			jContentPane.add(getJPanel_FundamInternac(), null);
			jContentPane.add(getJPanel_ValorOfertaNac(), null);
		}
		return jContentPane;
	}

	
  /**
   * Built lazily. Rows sit at y 37, 64 and 91, 27 pixels apart. Right-aligned captions end at x
   * 279, the value fields start at 287, and the unit labels sit at 404, or 387 for the narrower
   * percent field. The panel is 155 high so the two-line note at y 120 fits.
   */
  public JPanel getJPanel_IntensExportPre()
  {
    if (jPanel_IntensExportPre == null)
    {
        jLabel_VolNegIntPre = new JLabel();
        jLabel_VolNegIntPre.setBounds(new Rectangle(48, 37, 231, 18));
        jLabel_VolNegIntPre.setText("(1) Volume de Negócios Internacional");
        jLabel_VolNegIntPre.setFont(fmeFrame.letra);
        jLabel_VolNegIntPre.setHorizontalAlignment(SwingConstants.RIGHT);

				jLabel_VolNegIntPre_ = new JLabel();
				jLabel_VolNegIntPre_.setBounds(new Rectangle(404, 37, 25, 18));
				jLabel_VolNegIntPre_.setText("€");
				jLabel_VolNegIntPre_.setFont(fmeFrame.letra);

        jLabel_VolNegTotPre = new JLabel();
        jLabel_VolNegTotPre.setBounds(new Rectangle(48, 64, 231, 18));
        jLabel_VolNegTotPre.setText("(2) Volume de Negócios Total");
        jLabel_VolNegTotPre.setFont(fmeFrame.letra);
        jLabel_VolNegTotPre.setHorizontalAlignment(SwingConstants.RIGHT);

				jLabel_VolNegTotPre_ = new JLabel();
				jLabel_VolNegTotPre_.setBounds(new Rectangle(404, 64, 25, 18));
				jLabel_VolNegTotPre_.setText("€");
				jLabel_VolNegTotPre_.setFont(fmeFrame.letra);


        jLabel_PercPre = new JLabel();
        jLabel_PercPre.setBounds(new Rectangle(48, 91, 231, 18));
        jLabel_PercPre.setText("(1) / (2)  Intensidade das Exportações");
        jLabel_PercPre.setFont(fmeFrame.letra_bold);
        jLabel_PercPre.setHorizontalAlignment(SwingConstants.RIGHT);

				jLabel_PercPre_ = new JLabel();
				jLabel_PercPre_.setBounds(new Rectangle(387, 91, 67, 18));
				jLabel_PercPre_.setText("%");
				jLabel_PercPre_.setFont(fmeFrame.letra);

        jLabel_IntensExportPre = new JLabel();
        jLabel_IntensExportPre.setText("Intensidade das exportações (pré-projeto)");
        jLabel_IntensExportPre.setBounds(new Rectangle(12, 10, 337, 18));
        jLabel_IntensExportPre.setFont(fmeFrame.letra_bold);
        
        jLabel_NotaPre = new JLabel();
        // set_params finds the ##PERC## token in this text and fills in the threshold. The text
        // must keep that exact token or no value appears.
        jLabel_NotaPre.setText("<html><u>Nota</u>: Nos termos do Aviso de Abertura, a Intensidade das exportações (pré-projeto) deverá ser igual ou superior a ##PERC##%.");
        jLabel_NotaPre.setBounds(new Rectangle(13, 120, 617, 29));
        jLabel_NotaPre.setFont(fmeFrame.letra);
        
      jPanel_IntensExportPre = new JPanel();

      jPanel_IntensExportPre.setLayout(null);
      jPanel_IntensExportPre.setBounds(new Rectangle(14, 50, 640, 155));
      jPanel_IntensExportPre.setBorder(BorderFactory.createEtchedBorder());

			jPanel_IntensExportPre.add(jLabel_IntensExportPre);

      jPanel_IntensExportPre.add(jLabel_VolNegIntPre);
			jPanel_IntensExportPre.add(jLabel_VolNegIntPre_);
      jPanel_IntensExportPre.add(getJTextField_VolNegIntPre());

      jPanel_IntensExportPre.add(jLabel_VolNegTotPre);
			jPanel_IntensExportPre.add(jLabel_VolNegTotPre_);
      jPanel_IntensExportPre.add(getJTextField_VolNegTotPre());

      jPanel_IntensExportPre.add(jLabel_PercPre);
			jPanel_IntensExportPre.add(jLabel_PercPre_);
      jPanel_IntensExportPre.add(getJTextField_PercPre());

      jPanel_IntensExportPre.add(jLabel_NotaPre);
    }
    return jPanel_IntensExportPre;
  }
	
	/**
	 * Like every value field on the page except the text area, it is created read-only and
	 * non-focusable, so it only displays values.
	 */
	public JFormattedTextField getJTextField_VolNegIntPre()
  {
  	if (jTextField_VolNegIntPre == null)
  	{
    	jTextField_VolNegIntPre = new JFormattedTextField();
    	jTextField_VolNegIntPre.setBounds(new Rectangle(287, 37, 113, 18));
    	jTextField_VolNegIntPre.setBorder(BorderFactory.createLineBorder(Color.black));
    	jTextField_VolNegIntPre.setFont(fmeFrame.letra);
    	jTextField_VolNegIntPre.setEditable(false);
    	jTextField_VolNegIntPre.setFocusable(false);
    	jTextField_VolNegIntPre.setHorizontalAlignment(SwingConstants.RIGHT);
		}
	  return jTextField_VolNegIntPre;
  }

  public JFormattedTextField getJTextField_VolNegTotPre()
  {
  	if (jTextField_VolNegTotPre == null)
  	{
    	jTextField_VolNegTotPre = new JFormattedTextField();
    	jTextField_VolNegTotPre.setBounds(new Rectangle(287, 64, 113, 18));
    	jTextField_VolNegTotPre.setBorder(BorderFactory.createLineBorder(Color.black));
			jTextField_VolNegTotPre.setEditable(false);
    	jTextField_VolNegTotPre.setFocusable(false);
    	jTextField_VolNegTotPre.setHorizontalAlignment(SwingConstants.RIGHT);
    	jTextField_VolNegTotPre.setFont(fmeFrame.letra);
		}
	  return jTextField_VolNegTotPre;
  }

  public JFormattedTextField getJTextField_PercPre()
  {
  	if (jTextField_PercPre == null)
  	{
    	jTextField_PercPre = new JFormattedTextField();
    	jTextField_PercPre.setBounds(new Rectangle(287, 91, 96, 18));
    	jTextField_PercPre.setBorder(BorderFactory.createLineBorder(Color.black));
			jTextField_PercPre.setEditable(false);
    	jTextField_PercPre.setFocusable(false);
    	jTextField_PercPre.setHorizontalAlignment(SwingConstants.RIGHT);
    	jTextField_PercPre.setFont(fmeFrame.letra);
    }
		return jTextField_PercPre;
  }

	
  /**
   * Same layout as the pre-project panel, placed at y 215. set_params fills its note and may
   * append a sentence for internationalisation projects.
   */
  public JPanel getJPanel_IntensExportPos()
  {
    if (jPanel_IntensExportPos == null)
    {
        jLabel_VolNegIntPos = new JLabel();
        jLabel_VolNegIntPos.setBounds(new Rectangle(48, 37, 231, 18));
        jLabel_VolNegIntPos.setText("(1) Volume de Negócios Internacional");
        jLabel_VolNegIntPos.setFont(fmeFrame.letra);
        jLabel_VolNegIntPos.setHorizontalAlignment(SwingConstants.RIGHT);

				jLabel_VolNegIntPos_ = new JLabel();
				jLabel_VolNegIntPos_.setBounds(new Rectangle(404, 37, 25, 18));
				jLabel_VolNegIntPos_.setText("€");
				jLabel_VolNegIntPos_.setFont(fmeFrame.letra);

        jLabel_VolNegTotPos = new JLabel();
        jLabel_VolNegTotPos.setBounds(new Rectangle(48, 64, 231, 18));
        jLabel_VolNegTotPos.setText("(2) Volume de Negócios Total");
        jLabel_VolNegTotPos.setFont(fmeFrame.letra);
        jLabel_VolNegTotPos.setHorizontalAlignment(SwingConstants.RIGHT);

				jLabel_VolNegTotPos_ = new JLabel();
				jLabel_VolNegTotPos_.setBounds(new Rectangle(404, 64, 25, 18));
				jLabel_VolNegTotPos_.setText("€");
				jLabel_VolNegTotPos_.setFont(fmeFrame.letra);


        jLabel_PercPos = new JLabel();
        jLabel_PercPos.setBounds(new Rectangle(48, 91, 231, 18));
        jLabel_PercPos.setText("(1) / (2)  Intensidade das Exportações");
        jLabel_PercPos.setFont(fmeFrame.letra_bold);
        jLabel_PercPos.setHorizontalAlignment(SwingConstants.RIGHT);

				jLabel_PercPos_ = new JLabel();
				jLabel_PercPos_.setBounds(new Rectangle(387, 91, 67, 18));
				jLabel_PercPos_.setText("%");
				jLabel_PercPos_.setFont(fmeFrame.letra);

        jLabel_IntensExportPos = new JLabel();
        jLabel_IntensExportPos.setText("Intensidade das exportações (pós-projeto)");
        jLabel_IntensExportPos.setBounds(new Rectangle(12, 10, 337, 18));
        jLabel_IntensExportPos.setFont(fmeFrame.letra_bold);
        
        jLabel_NotaPos = new JLabel();
        // Carries the same ##PERC## token that set_params replaces with the ExportPos threshold.
        jLabel_NotaPos.setText("<html><u>Nota</u>: Nos termos do Aviso de Abertura, a Intensidade das exportações (pós-projeto) deverá ser igual ou superior a ##PERC##%.");
        jLabel_NotaPos.setBounds(new Rectangle(13, 120, 617, 29));
        jLabel_NotaPos.setFont(fmeFrame.letra);
        
      jPanel_IntensExportPos = new JPanel();

      jPanel_IntensExportPos.setLayout(null);
      jPanel_IntensExportPos.setBounds(new Rectangle(14, 215, 640, 155));
      jPanel_IntensExportPos.setBorder(BorderFactory.createEtchedBorder());

			jPanel_IntensExportPos.add(jLabel_IntensExportPos);

      jPanel_IntensExportPos.add(jLabel_VolNegIntPos);
			jPanel_IntensExportPos.add(jLabel_VolNegIntPos_);
      jPanel_IntensExportPos.add(getJTextField_VolNegIntPos());

      jPanel_IntensExportPos.add(jLabel_VolNegTotPos);
			jPanel_IntensExportPos.add(jLabel_VolNegTotPos_);
      jPanel_IntensExportPos.add(getJTextField_VolNegTotPos());

      jPanel_IntensExportPos.add(jLabel_PercPos);
			jPanel_IntensExportPos.add(jLabel_PercPos_);
      jPanel_IntensExportPos.add(getJTextField_PercPos());

      jPanel_IntensExportPos.add(jLabel_NotaPos);
    }
    return jPanel_IntensExportPos;
  }
	
	public JFormattedTextField getJTextField_VolNegIntPos()
  {
  	if (jTextField_VolNegIntPos == null)
  	{
    	jTextField_VolNegIntPos = new JFormattedTextField();
    	jTextField_VolNegIntPos.setBounds(new Rectangle(287, 37, 113, 18));
    	jTextField_VolNegIntPos.setBorder(BorderFactory.createLineBorder(Color.black));
    	jTextField_VolNegIntPos.setFont(fmeFrame.letra);
    	jTextField_VolNegIntPos.setEditable(false);
    	jTextField_VolNegIntPos.setFocusable(false);
    	jTextField_VolNegIntPos.setHorizontalAlignment(SwingConstants.RIGHT);
		}
	  return jTextField_VolNegIntPos;
  }

  public JFormattedTextField getJTextField_VolNegTotPos()
  {
  	if (jTextField_VolNegTotPos == null)
  	{
    	jTextField_VolNegTotPos = new JFormattedTextField();
    	jTextField_VolNegTotPos.setBounds(new Rectangle(287, 64, 113, 18));
    	jTextField_VolNegTotPos.setBorder(BorderFactory.createLineBorder(Color.black));
			jTextField_VolNegTotPos.setEditable(false);
    	jTextField_VolNegTotPos.setFocusable(false);
    	jTextField_VolNegTotPos.setHorizontalAlignment(SwingConstants.RIGHT);
    	jTextField_VolNegTotPos.setFont(fmeFrame.letra);
		}
	  return jTextField_VolNegTotPos;
  }

  public JFormattedTextField getJTextField_PercPos()
  {
  	if (jTextField_PercPos == null)
  	{
    	jTextField_PercPos = new JFormattedTextField();
    	jTextField_PercPos.setBounds(new Rectangle(287, 91, 96, 18));
    	jTextField_PercPos.setBorder(BorderFactory.createLineBorder(Color.black));
			jTextField_PercPos.setEditable(false);
    	jTextField_PercPos.setFocusable(false);
    	jTextField_PercPos.setHorizontalAlignment(SwingConstants.RIGHT);
    	jTextField_PercPos.setFont(fmeFrame.letra);
    }
		return jTextField_PercPos;
  }

	
  /**
   * Has four rows instead of three, at y 37, 64, 90 and 116, so it is 180 high and its note moves
   * down to y 145. Fields start at x 385 because the captions are wider.
   */
  public JPanel getJPanel_ImpInvest()
  {
    if (jPanel_ImpInvest == null)
    {
        jLabel_Eleg = new JLabel();
        jLabel_Eleg.setBounds(new Rectangle(37, 37, 344, 18));
        jLabel_Eleg.setText("(1) Despesa Elegível (em Ativo Fixo Tangível e Ativo Intangível)");
        jLabel_Eleg.setFont(fmeFrame.letra);
        jLabel_Eleg.setHorizontalAlignment(SwingConstants.RIGHT);

				jLabel_Eleg_ = new JLabel();
				jLabel_Eleg_.setBounds(new Rectangle(502, 37, 25, 18));
				jLabel_Eleg_.setText("€");
				jLabel_Eleg_.setFont(fmeFrame.letra);

        jLabel_ActFixoTang = new JLabel();
        jLabel_ActFixoTang.setBounds(new Rectangle(37, 64, 344, 18));
        jLabel_ActFixoTang.setText("(2) Ativo Fixo Tangível");
        jLabel_ActFixoTang.setFont(fmeFrame.letra);
        jLabel_ActFixoTang.setHorizontalAlignment(SwingConstants.RIGHT);

				jLabel_ActFixoTang_ = new JLabel();
				jLabel_ActFixoTang_.setBounds(new Rectangle(502, 64, 25, 18));
				jLabel_ActFixoTang_.setText("€");
				jLabel_ActFixoTang_.setFont(fmeFrame.letra);


        jLabel_ActIntang = new JLabel();
        jLabel_ActIntang.setBounds(new Rectangle(37, 90, 344, 18));
        jLabel_ActIntang.setText("(3) Ativo Intangível");
        jLabel_ActIntang.setFont(fmeFrame.letra);
        jLabel_ActIntang.setHorizontalAlignment(SwingConstants.RIGHT);

				jLabel_ActIntang_ = new JLabel();
				jLabel_ActIntang_.setBounds(new Rectangle(502, 90, 25, 18));
				jLabel_ActIntang_.setText("€");
				jLabel_ActIntang_.setFont(fmeFrame.letra);

        jLabel_PercImpInvest = new JLabel();
        jLabel_PercImpInvest.setBounds(new Rectangle(37, 116, 344, 18));
        jLabel_PercImpInvest.setText("(1) / (2 + 3)  Impacto do investimento");
        jLabel_PercImpInvest.setFont(fmeFrame.letra_bold);
        jLabel_PercImpInvest.setHorizontalAlignment(SwingConstants.RIGHT);

				jLabel_PercImpInvest_ = new JLabel();
				jLabel_PercImpInvest_.setBounds(new Rectangle(485, 116, 67, 18));
				jLabel_PercImpInvest_.setText("%");
				jLabel_PercImpInvest_.setFont(fmeFrame.letra);

        jLabel_ImpInvest = new JLabel();
        jLabel_ImpInvest.setText("Impacto do investimento");
        jLabel_ImpInvest.setBounds(new Rectangle(12, 10, 337, 18));
        jLabel_ImpInvest.setFont(fmeFrame.letra_bold);
        
        jLabel_NotaImpInvest = new JLabel();
        // The ##PERC## token here is replaced with the ImpInvest threshold by set_params.
        jLabel_NotaImpInvest.setText("<html><u>Nota</u>: Nos termos do Aviso de Abertura, o Impacto do investimento deverá ser igual ou superior a ##PERC##%.");
        jLabel_NotaImpInvest.setBounds(new Rectangle(13, 145, 617, 29));
        jLabel_NotaImpInvest.setFont(fmeFrame.letra);
        
      jPanel_ImpInvest = new JPanel();

      jPanel_ImpInvest.setLayout(null);
      jPanel_ImpInvest.setBounds(new Rectangle(14, 380, 640, 180));
      jPanel_ImpInvest.setBorder(BorderFactory.createEtchedBorder());

			jPanel_ImpInvest.add(jLabel_ImpInvest);

      jPanel_ImpInvest.add(jLabel_Eleg);
			jPanel_ImpInvest.add(jLabel_Eleg_);
      jPanel_ImpInvest.add(getJTextField_Eleg());

      jPanel_ImpInvest.add(jLabel_ActFixoTang);
			jPanel_ImpInvest.add(jLabel_ActFixoTang_);
      jPanel_ImpInvest.add(getJTextField_ActFixoTang());

      jPanel_ImpInvest.add(jLabel_ActIntang);
			jPanel_ImpInvest.add(jLabel_ActIntang_);
      jPanel_ImpInvest.add(getJTextField_ActIntang());

      jPanel_ImpInvest.add(jLabel_PercImpInvest);
			jPanel_ImpInvest.add(jLabel_PercImpInvest_);
      jPanel_ImpInvest.add(getJTextField_PercImpInvest());

      jPanel_ImpInvest.add(jLabel_NotaImpInvest);
    }
    return jPanel_ImpInvest;
  }
	
	public JFormattedTextField getJTextField_Eleg()
  {
  	if (jTextField_Eleg == null)
  	{
    	jTextField_Eleg = new JFormattedTextField();
    	jTextField_Eleg.setBounds(new Rectangle(385, 37, 113, 18));
    	jTextField_Eleg.setBorder(BorderFactory.createLineBorder(Color.black));
    	jTextField_Eleg.setFont(fmeFrame.letra);
    	jTextField_Eleg.setEditable(false);
    	jTextField_Eleg.setFocusable(false);
    	jTextField_Eleg.setHorizontalAlignment(SwingConstants.RIGHT);
		}
	  return jTextField_Eleg;
  }

  public JFormattedTextField getJTextField_ActFixoTang()
  {
  	if (jTextField_ActFixoTang == null)
  	{
    	jTextField_ActFixoTang = new JFormattedTextField();
    	jTextField_ActFixoTang.setBounds(new Rectangle(385, 64, 113, 18));
    	jTextField_ActFixoTang.setBorder(BorderFactory.createLineBorder(Color.black));
    	jTextField_ActFixoTang.setEditable(false);
    	jTextField_ActFixoTang.setFocusable(false);
    	jTextField_ActFixoTang.setHorizontalAlignment(SwingConstants.RIGHT);
    	jTextField_ActFixoTang.setFont(fmeFrame.letra);
		}
	  return jTextField_ActFixoTang;
  }

  public JFormattedTextField getJTextField_ActIntang()
  {
  	if (jTextField_ActIntang == null)
  	{
    	jTextField_ActIntang = new JFormattedTextField();
    	jTextField_ActIntang.setBounds(new Rectangle(385, 90, 113, 18));
    	jTextField_ActIntang.setBorder(BorderFactory.createLineBorder(Color.black));
			jTextField_ActIntang.setEditable(false);
    	jTextField_ActIntang.setFocusable(false);
    	jTextField_ActIntang.setHorizontalAlignment(SwingConstants.RIGHT);
    	jTextField_ActIntang.setFont(fmeFrame.letra);
		}
	  return jTextField_ActIntang;
  }

  public JFormattedTextField getJTextField_PercImpInvest()
  {
  	if (jTextField_PercImpInvest == null)
  	{
    	jTextField_PercImpInvest = new JFormattedTextField();
    	jTextField_PercImpInvest.setBounds(new Rectangle(385, 116, 96, 18));
    	jTextField_PercImpInvest.setBorder(BorderFactory.createLineBorder(Color.black));
			jTextField_PercImpInvest.setEditable(false);
    	jTextField_PercImpInvest.setFocusable(false);
    	jTextField_PercImpInvest.setHorizontalAlignment(SwingConstants.RIGHT);
    	jTextField_PercImpInvest.setFont(fmeFrame.letra);
    }
		return jTextField_PercImpInvest;
  }

	
  /**
   * Holds only a caption and the scrolling text area, which make up the page's single input. The
   * panel is 200 high to fit the 150-pixel scroll pane at y 36.
   */
  public JPanel getJPanel_FundamInternac()
  {
    if (jPanel_FundamInternac == null)
    {
        jLabel_FundamInternac = new JLabel();
        jLabel_FundamInternac.setText("<html><strong>Relevância e fundamentação da estratégia de internacionalização</strong> (quando aplicável)</html>");
        jLabel_FundamInternac.setBounds(new Rectangle(12, 10, 562, 18));
        jLabel_FundamInternac.setFont(fmeFrame.letra);

      jPanel_FundamInternac = new JPanel();

      jPanel_FundamInternac.setLayout(null);
      jPanel_FundamInternac.setName("fundam_texto");
      jPanel_FundamInternac.setBounds(new Rectangle(14, 570, 640, 200));
      jPanel_FundamInternac.setBorder(BorderFactory.createEtchedBorder());
      jPanel_FundamInternac.add(jLabel_FundamInternac);
      jPanel_FundamInternac.add(getJScrollPane_FundamInternac(), null);
    }
    return jPanel_FundamInternac;
  }

  /**
   * Built lazily, with the text area as its view. The scroll bar appears only when the text is
   * longer than 150 pixels of height.
   */
  public JScrollPane getJScrollPane_FundamInternac()
  {
  	if (jScrollPane_FundamInternac == null)
  	{
			jScrollPane_FundamInternac = new JScrollPane();
    	jScrollPane_FundamInternac.setBounds(new Rectangle(15, 36, 606, 150));
			jScrollPane_FundamInternac.setPreferredSize(new Dimension(250, 250));
    	jScrollPane_FundamInternac.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
    	jScrollPane_FundamInternac.setBorder(BorderFactory.createLineBorder(Color.black));
    	jScrollPane_FundamInternac.setViewportView(getJTextArea_FundamInternac());
		}
		return jScrollPane_FundamInternac;
  }

  /**
   * The only component on the page left editable. Line wrapping by word makes it follow the
   * viewport width, so long lines wrap instead of needing horizontal scrolling.
   */
  public JTextArea getJTextArea_FundamInternac()
  {
  	if (jTextArea_FundamInternac == null)
  	{
    	jTextArea_FundamInternac = new JTextArea();
			jTextArea_FundamInternac.setFont(fmeFrame.letra);
			jTextArea_FundamInternac.setLineWrap(true);
			jTextArea_FundamInternac.setWrapStyleWord(true);
			jTextArea_FundamInternac.setMargin(new Insets(5, 5, 5, 5));
		}
		return jTextArea_FundamInternac;
  }

	
	/**
	 * Built lazily and placed last at y 780. It is 260 high so the 80-pixel, four-line note at y
	 * 175 fits below the job rows at y 64, 90, 116 and 142.
	 */
	public JPanel getJPanel_ValorOfertaNac()
  {
    if (jPanel_ValorOfertaNac == null)
    {
        jLabel_ValorOfertaNac = new JLabel();
        jLabel_ValorOfertaNac.setText("Valorização da Oferta Nacional");
        jLabel_ValorOfertaNac.setBounds(new Rectangle(12, 10, 562, 18));
        jLabel_ValorOfertaNac.setFont(fmeFrame.letra_bold);

        jLabel_CaeProj = new JLabel();
        jLabel_CaeProj.setBounds(new Rectangle(48, 37, 125, 18));
        jLabel_CaeProj.setText(". CAE do Projeto");
        jLabel_CaeProj.setFont(fmeFrame.letra_bold);
        
        jLabel_NotaCaeProj = new JLabel();
        jLabel_NotaCaeProj.setBounds(new Rectangle(218, 37, 159, 18));
        jLabel_NotaCaeProj.setText("jjj");
        jLabel_NotaCaeProj.setFont(fmeFrame.letra_italico);
        
        jLabel_VolEmprego = new JLabel();
        jLabel_VolEmprego.setBounds(new Rectangle(48, 64, 125, 18));
        jLabel_VolEmprego.setText(". Volume de Emprego ");
        jLabel_VolEmprego.setFont(fmeFrame.letra_bold);
        
        
        jLabel_CriacaoPTrab = new JLabel();
        jLabel_CriacaoPTrab.setBounds(new Rectangle(61, 142, 267, 18));
        jLabel_CriacaoPTrab.setText("(2 - 1) Criação Líquida de Postos de Trabalho");
        jLabel_CriacaoPTrab.setFont(fmeFrame.letra_bold);
        jLabel_CriacaoPTrab.setHorizontalAlignment(SwingConstants.RIGHT);

        jLabel_PTrab_1 = new JLabel();
        jLabel_PTrab_1.setBounds(new Rectangle(171, 64, 157, 18));
        jLabel_PTrab_1.setFont(fmeFrame.letra);
        jLabel_PTrab_1.setHorizontalAlignment(SwingConstants.RIGHT);

        jLabel_PTrab_2 = new JLabel();
        jLabel_PTrab_2.setBounds(new Rectangle(171, 90, 157, 18));
        jLabel_PTrab_2.setFont(fmeFrame.letra);
        jLabel_PTrab_2.setHorizontalAlignment(SwingConstants.RIGHT);

        jLabel_PTrab_3 = new JLabel();
        jLabel_PTrab_3.setBounds(new Rectangle(171, 116, 157, 18));
        jLabel_PTrab_3.setFont(fmeFrame.letra);
        jLabel_PTrab_3.setHorizontalAlignment(SwingConstants.RIGHT);
        
        jLabel_NotaValorOfertaNac = new JLabel();
        jLabel_NotaValorOfertaNac.setText("<html><u>Nota</u>: Nos termos do Aviso de Abertura, o cumprimento desta condição é verificado com a observação, cumulativa, dos seguintes critérios:<br>&nbsp;&nbsp;&nbsp;- inserir-se em sectores de atividade transacionáveis ou serviços internacionalizáveis;<br>&nbsp;&nbsp;&nbsp;- apresentar uma qualidade significativa, traduzida por uma pontuação de Mérito do Projeto superior ou igual a 4,00;<br>&nbsp;&nbsp;&nbsp;- haver criação líquida de postos de trabalho.");
        jLabel_NotaValorOfertaNac.setBounds(new Rectangle(13, 175, 617, 80));
        jLabel_NotaValorOfertaNac.setFont(fmeFrame.letra);
      jPanel_ValorOfertaNac = new JPanel();

      jPanel_ValorOfertaNac.setName("ValorOfertaNac_Painel");
      jPanel_ValorOfertaNac.setLayout(null);
      jPanel_ValorOfertaNac.setBounds(new Rectangle(14, 780, 640, 260));
      jPanel_ValorOfertaNac.setBorder(BorderFactory.createEtchedBorder());

			jPanel_ValorOfertaNac.add(jLabel_ValorOfertaNac);
	
      jPanel_ValorOfertaNac.add(jLabel_CaeProj);
      jPanel_ValorOfertaNac.add(getJTextField_CaeProj());
      jPanel_ValorOfertaNac.add(jLabel_NotaCaeProj);

      jPanel_ValorOfertaNac.add(jLabel_VolEmprego);
      
      jPanel_ValorOfertaNac.add(jLabel_PTrab_1);
      jPanel_ValorOfertaNac.add(getJTextField_PTrab_1());
      jPanel_ValorOfertaNac.add(jLabel_PTrab_2);
      jPanel_ValorOfertaNac.add(getJTextField_PTrab_2());
      jPanel_ValorOfertaNac.add(jLabel_PTrab_3);
      jPanel_ValorOfertaNac.add(getJTextField_PTrab_3());
      
      jPanel_ValorOfertaNac.add(jLabel_CriacaoPTrab);
      jPanel_ValorOfertaNac.add(getJTextField_CriacaoPTrab());

      jPanel_ValorOfertaNac.add(jLabel_NotaValorOfertaNac);
    }
    return jPanel_ValorOfertaNac;
  }
	
  /**
   * Returns a JTextField but builds a JFormattedTextField. Unlike the numeric fields, it centres
   * its text.
   */
  public JTextField getJTextField_CaeProj()
  {
   	if (jTextField_CaeProj == null)
			{
    	jTextField_CaeProj = new JFormattedTextField();
    	jTextField_CaeProj.setBounds(new Rectangle(158, 37, 52, 18));
    	jTextField_CaeProj.setBorder(BorderFactory.createLineBorder(Color.black));
    	jTextField_CaeProj.setFont(fmeFrame.letra);
    	jTextField_CaeProj.setEditable(false);
    	jTextField_CaeProj.setFocusable(false);
    	jTextField_CaeProj.setHorizontalAlignment(SwingConstants.CENTER);
		}
	 	return jTextField_CaeProj;
  }
	
  public JFormattedTextField getJTextField_PTrab_1()
  {
   	if (jTextField_PTrab_1 == null)
			{
    	jTextField_PTrab_1 = new JFormattedTextField();
    	jTextField_PTrab_1.setBounds(new Rectangle(332, 64, 58, 18));
    	jTextField_PTrab_1.setBorder(BorderFactory.createLineBorder(Color.black));
    	jTextField_PTrab_1.setFont(fmeFrame.letra);
    	jTextField_PTrab_1.setEditable(false);
    	jTextField_PTrab_1.setFocusable(false);
    	jTextField_PTrab_1.setHorizontalAlignment(SwingConstants.RIGHT);
		}
	 	return jTextField_PTrab_1;
  }

  public JFormattedTextField getJTextField_PTrab_2()
  {
   	if (jTextField_PTrab_2 == null)
			{
    	jTextField_PTrab_2 = new JFormattedTextField();
    	jTextField_PTrab_2.setBounds(new Rectangle(332, 90, 58, 18));
    	jTextField_PTrab_2.setBorder(BorderFactory.createLineBorder(Color.black));
    	jTextField_PTrab_2.setFont(fmeFrame.letra);
    	jTextField_PTrab_2.setEditable(false);
    	jTextField_PTrab_2.setFocusable(false);
    	jTextField_PTrab_2.setHorizontalAlignment(SwingConstants.RIGHT);
		}
	 	return jTextField_PTrab_2;
  }

  public JFormattedTextField getJTextField_PTrab_3()
  {
   	if (jTextField_PTrab_3 == null)
			{
    	jTextField_PTrab_3 = new JFormattedTextField();
    	jTextField_PTrab_3.setBounds(new Rectangle(332, 116, 58, 18));
    	jTextField_PTrab_3.setBorder(BorderFactory.createLineBorder(Color.black));
    	jTextField_PTrab_3.setFont(fmeFrame.letra);
    	jTextField_PTrab_3.setEditable(false);
    	jTextField_PTrab_3.setFocusable(false);
    	jTextField_PTrab_3.setHorizontalAlignment(SwingConstants.RIGHT);
		}
	 	return jTextField_PTrab_3;
  }

	/**
	 * Fourth row of the employment block at y 142, under the label for (2 - 1). It is read-only
	 * like the three rows above it.
	 */
	public JFormattedTextField getJTextField_CriacaoPTrab()
  {
  	if (jTextField_CriacaoPTrab == null)
		{
    	jTextField_CriacaoPTrab = new JFormattedTextField();
    	jTextField_CriacaoPTrab.setBounds(new Rectangle(332, 142, 58, 18));
    	jTextField_CriacaoPTrab.setBorder(BorderFactory.createLineBorder(Color.black));
    	jTextField_CriacaoPTrab.setFont(fmeFrame.letra);
    	jTextField_CriacaoPTrab.setEditable(false);
    	jTextField_CriacaoPTrab.setFocusable(false);
    	jTextField_CriacaoPTrab.setHorizontalAlignment(SwingConstants.RIGHT);
    }
    return jTextField_CriacaoPTrab;
	}
   



/**
 * Creates and starts a new CHPrint for this frame on every call, replacing any earlier handler.
 * The scale width is 1.05 times the first panel's width. Hidden panels keep their bounds, so this
 * is 1.05 x 640 = 672 even when that panel is not shown. Header, footers and the promoter name are
 * then set before the handler prints.
 */
public void print_page() 
{
String caption = fmeFrame.Paginas.getCaption(tag);

print_handler = new CHPrint(this);
print_handler.start();
print_handler.scaleToWidth((int)(1.05 * jPanel_IntensExportPre.getWidth()));
print_handler.margem_y = 50;
print_handler.header = _lib.get_titulo(caption);
print_handler.footer_medida = fmeFrame.title;
print_handler.footer_pag = _lib.get_pagina(caption);
print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
print_handler.print_page();
}
/**
 * Passes straight to the handler made by print_page, which must therefore have run first.
 */
public int print(Graphics g, PageFormat pf, int pageIndex)  { return print_handler.print(g, pf, pageIndex); }


	/**
	 * Resets the stored data in CBData.CondAcesso rather than any component on this page.
	 */
	public void clear_page() { CBData.CondAcesso.Clear();	}
	/**
	 * Collects validation results under the page caption. It runs only the checks for panels that
	 * set_params left visible, reading the same keys from hs. FundamInternac counts only when it
	 * equals "1", and no check is added for ValorOfertaNac.
	 */
	public CHValid_Grp validar_pg()
	{
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(tag));
		
		if(hs.get("ExportPre")!=null) grp.add_grp(CBData.CondAcesso.validar_1(null));
		if(hs.get("ExportPos")!=null) grp.add_grp(CBData.CondAcesso.validar_2(null));
		if(hs.get("ImpInvest")!=null) grp.add_grp(CBData.CondAcesso.validar_3(null));
		if(hs.get("FundamInternac")!=null && hs.get("FundamInternac").equals("1")) grp.add_grp(CBData.CondAcesso.validar_4(null));

		return grp;
	}

}
