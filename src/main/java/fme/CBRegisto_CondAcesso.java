/*
 * Binds the fields of the access-conditions page to named fields, computes export-intensity and
 * investment-impact percentages, net job creation and an eligibility note for the project CAE, and
 * validates these values against thresholds read from the page. The constructor turns the page's
 * nonzero perc_* thresholds into flags. Those flags gate the recalculation methods.
 * calc_vol_neg_int, calc_vol_neg_tt, calc_desp_eleg and calc_activos pull totals from other CBData
 * tables, write them into fields and then call calc_perc. on_update reacts to edits of local
 * fields. on_external_update relabels the page when ano_cand, dt_fim or val_* notifications
 * arrive. Each validar method calls extract before reading values and returns a message group,
 * creating one when given null.
 */
package fme;

/** Registo do frame das Condicoes de Acesso
 */
//--------------------------------------------------------------------------------------------
class CBRegisto_CondAcesso extends CBRegisto
{
    @Override
    public String getPagina() { return "CondAcesso"; }
    
    /**
     * A nonzero threshold on the page turns on the matching pre, pos or investment-impact
     * recalculation. All flags stay false when the page is not found.
     */
    boolean pre=false, pos=false, pos_internac=false,imp_inv=false,valor_oferta_nac=false;
    boolean is_inov = CParseConfig.hconfig.get("extensao").equals("i20");  
    Frame_CondAcesso P07;
    
    CBRegisto_CondAcesso()
    {
        tag="CondAcesso";
        
        // If the page is not registered, the constructor stops here. started stays false and no
        // fields are added, so on_external_update later ignores every notification.
        P07 = (Frame_CondAcesso) fmeFrame.Paginas.getPage("CondAcesso");
        if (P07==null)
            return;
                            
        started=true;
        
        this.pre = P07.perc_pre != 0;      //o concurso exige percentagem pre
        this.pos = P07.perc_pos != 0;      //o concurso exige percentagem pos
        this.pos_internac = P07.perc_pos_internac !=0; //o concurso exige percentagem pos especifica para Internacionalizacao
        this.imp_inv = P07.perc_imp != 0;  //o concurso exige percentagem Impacto Investimento
        this.valor_oferta_nac = P07.valor_oferta_nac;
        
        // The three pre fields pass null as their last argument. The fields below pass this
        // registo.
        Campos.add(new CHCampo_Text("vol_neg_int_pre",P07.getJTextField_VolNegIntPre(), CFLib.VLD_VALOR, null));
        Campos.add(new CHCampo_Text("vol_neg_tt_pre",P07.getJTextField_VolNegTotPre(), CFLib.VLD_VALOR, null));
        Campos.add(new CHCampo_Text("perc_pre",P07.getJTextField_PercPre(), CFLib.VLD_VALOR, null));
        
        Campos.add(new CHCampo_Text("vol_neg_int_pos",P07.getJTextField_VolNegIntPos(), CFLib.VLD_VALOR, this));
        Campos.add(new CHCampo_Text("vol_neg_tt_pos",P07.getJTextField_VolNegTotPos(), CFLib.VLD_VALOR, this));
        Campos.add(new CHCampo_Text("perc_pos",P07.getJTextField_PercPos(), CFLib.VLD_VALOR, this));        
        
        Campos.add(new CHCampo_Text("elegivel",P07.getJTextField_Eleg(), CFLib.VLD_VALOR_S, this));
        Campos.add(new CHCampo_Text("act_fixo_tang",P07.getJTextField_ActFixoTang(), CFLib.VLD_VALOR_S, this));
        Campos.add(new CHCampo_Text("act_intang",P07.getJTextField_ActIntang(), CFLib.VLD_VALOR_S, this));
        Campos.add(new CHCampo_Text("perc_imp_inv",P07.getJTextField_PercImpInvest(), CFLib.VLD_VALOR_S, this));
        
        Campos.add(new CHCampo_TextArea("texto",P07.getJTextArea_FundamInternac(), this));
        
        // The cae and vol_emp fields have no validator. on_update derives the CAE note and
        // criacao_pt from them.
        Campos.add(new CHCampo_Text("cae",P07.getJTextField_CaeProj(), null, this));

        Campos.add(new CHCampo_Text("vol_emp_pre",P07.getJTextField_PTrab_1(), null, this));
        Campos.add(new CHCampo_Text("vol_emp_0",P07.getJTextField_PTrab_2(), null, this));
        Campos.add(new CHCampo_Text("vol_emp_pos",P07.getJTextField_PTrab_3(), null, this));        
        Campos.add(new CHCampo_Text("criacao_pt",P07.getJTextField_CriacaoPTrab(), CFLib.VLD_NUM_0, this));        
    }
    
    //add notification: updates from Params, DadosProjecto, PTrabalho
    void bind_updates() {        
        // Registers for ano_cand changes in Params and dt_fim changes in DadosProjecto and
        // PTrabalho. on_external_update handles these under the tags ano_cand and dt_fim.
        CBData.Params.bind_ano_cand_update(this);
        CBData.DadosProjecto.bind_dt_fim_update(this);
        CBData.PTrabalho.bind_dt_fim_update(this);
    }
    
    @Override
    void on_update(String tag) {
        
        // Any vol_emp_ tag recomputes net job creation from a baseline that is the larger of the
        // pre and candidacy-year counts. For example, pre=10, cand=8, pos=15 gives 15-10=5, and
        // pre=8, cand=10, pos=15 also gives 5. Negative results are kept.
        if (tag.startsWith("vol_emp_")) {
            int pre = _lib.to_int(getByName("vol_emp_pre").v);
            int cand = _lib.to_int(getByName("vol_emp_0").v);
            int pos = _lib.to_int(getByName("vol_emp_pos").v);
            
            int criacao = 0;
            if (pre>cand)
                criacao =  pos-pre;
            else
                criacao =  (pos-cand);
            
            getByName("criacao_pt").setStringValue(criacao+"");
        }
        
        // A CAE shorter than 4 characters is never eligible. Otherwise the tests go from exact
        // 5-character codes down to 4-, 3- and 2-character prefixes, and the first match makes the
        // code eligible. String.matches must match the whole string, so "900401" does not match
        // "90040". For example, "62010" hits prefix 62, while "4711" matches nothing and shows the
        // note.
        if (tag.equals("cae")) {
            String cae = getByName("cae").v;
            boolean enq = false;
            
            if (cae.length() < 4) {
                enq = false;
            } else if (cae.matches("90040|91041|91042|93210|93110|93192|93292|93293|93294|96040")) {
                enq = true;
            } else if (cae.substring(0, 4).matches("0161|0240")) {
                enq = true;
            } else if (cae.substring(0, 3).matches("383|493|494|561|563")) {
                enq = true;
            } else if (cae.substring(0, 2).matches("52|55|58|62|63")) {
                enq = true;
            } else if (cae.substring(0, 2).compareTo("05")>= 0 && cae.substring(0, 2).compareTo("09")<=0) {
                enq = true;
            } else if (cae.substring(0, 2).compareTo("10")>= 0 && cae.substring(0, 2).compareTo("33")<=0) {
                enq = true;
            } else if (cae.substring(0, 2).compareTo("69")>= 0 && cae.substring(0, 2).compareTo("73")<=0) {
                enq = true;
            } else if (cae.substring(0, 2).matches("74") && !cae.matches("74200|74300")) {
                enq = true;
            }   
                   
            // An empty label means the CAE is eligible.
            P07.jLabel_NotaCaeProj.setText(enq?"":"Não enquadrável");
        }
    }
    
    /**
     * "pre" and "pos" build the field names by appending the tag, "imp_inv" uses the investment
     * fields, and any other tag does nothing. Each result field is cleared first, so a total of
     * zero or less leaves it empty instead of stale. For example, international 30000 over total
     * 120000 gives 25.
     */
    void calc_perc(String tag) { //calcula as percentagens (pre, pos e impacto do investimento)
        
        //Volume de Negocios especifico Pre e Pos
        if (tag.equals("pre") || tag.equals("pos")) {
            double vol_neg_int = getByName("vol_neg_int_"+tag).valueAsDouble();
            double vol_neg_tt = getByName("vol_neg_tt_"+tag).valueAsDouble();

            getByName("perc_"+tag).setStringValue("");
            
            if (vol_neg_tt > 0) { 
                double perc = vol_neg_int/vol_neg_tt*100;
                getByName("perc_"+tag).setStringValue(_lib.to_string(perc));
            }
        }
        
        //Impacto Investimento
        if (tag.equals("imp_inv")) {
            double desp_eleg = getByName("elegivel").valueAsDouble();
            double act_fixo_tang = getByName("act_fixo_tang").valueAsDouble();
            double act_intang = getByName("act_intang").valueAsDouble();
            // The two asset values are summed and rounded before dividing. For example, elegivel
            // 50000 over assets 200000 gives 25.
            double activo = _lib.round(act_fixo_tang+act_intang);
            
            getByName("perc_imp_inv").setStringValue("");
            
            if (activo > 0) { 
                double perc = desp_eleg/activo*100;
                getByName("perc_imp_inv").setStringValue(_lib.to_string(perc));
            }
        }
    }
    
    /**
     * Sums international turnover for pre and pos from Mercados and VendasExt. It writes the sums
     * and percentages only for the periods whose flag is set.
     */
    void calc_vol_neg_int() { /*recebe info doutros frames*/
        
        double vol_neg_int_pre = 0;
        double vol_neg_int_pos = 0;
        
        for (int i=0; i<CBData.Mercados.dados.size(); i++) {
            if (CBData.Mercados.isRowEmpty(i))
                continue;
            
            if (CBData.Mercados.getColValue("tipo",i).equals(""))
                continue;
            
            // A Mercados row counts only when tipo is "01" and pais is neither empty nor "PT".
            // Rows that are empty or have a blank tipo are skipped above.
            if (CBData.Mercados.getColValue("tipo",i).equals("01") && !CBData.Mercados.getColValue("pais",i).equals("") && !CBData.Mercados.getColValue("pais",i).equals("PT")) {
                vol_neg_int_pre += _lib.to_double(CBData.Mercados.getColValue("val_pre",i));
                vol_neg_int_pos += _lib.to_double(CBData.Mercados.getColValue("val_pos",i));
            }
        }
        
        // VendasExt rows are not tested with isRowEmpty. A blank cell simply counts as zero.
        for (int i=0; i<CBData.VendasExt.dados.size(); i++) {
            
            double vendas_pre_EXT =0;
            double vendas_pos_EXT =0;
            if (CBData.VendasExt.getColValue("vendas_pre",i).length() > 0) {
                vendas_pre_EXT = _lib.to_double(CBData.VendasExt.getColValue("vendas_pre",i));                     
            }
            if (CBData.VendasExt.getColValue("vendas_pos",i).length() > 0) {
                vendas_pos_EXT = _lib.to_double(CBData.VendasExt.getColValue("vendas_pos",i));
            }                             

            double vol_neg_int_pre_EXT = 0;
            double vol_neg_int_pos_EXT = 0;
            if (CBData.VendasExt.getColValue("vol_neg_int_pre",i).length() > 0) {
                vol_neg_int_pre_EXT = _lib.to_double(CBData.VendasExt.getColValue("vol_neg_int_pre",i));
            }
            if (CBData.VendasExt.getColValue("vol_neg_int_pos",i).length() > 0) {
                vol_neg_int_pos_EXT = _lib.to_double(CBData.VendasExt.getColValue("vol_neg_int_pos",i));
            }                            

            double vol_neg_tt_pre_EXT = 0;
            double vol_neg_tt_pos_EXT = 0;
            if (CBData.VendasExt.getColValue("vol_neg_tt_pre",i).length() > 0) {
                vol_neg_tt_pre_EXT = _lib.to_double(CBData.VendasExt.getColValue("vol_neg_tt_pre",i));                       
            }
            if (CBData.VendasExt.getColValue("vol_neg_tt_pos",i).length() > 0) {
                vol_neg_tt_pos_EXT = _lib.to_double(CBData.VendasExt.getColValue("vol_neg_tt_pos",i));
            }   

            // Each row adds vendas scaled by its own international-to-total ratio, rounded. For
            // example, int 40, total 100 and vendas 5000 add 2000. A total of zero or less, or a
            // product of zero or less, adds nothing.
            double v;
            if (vol_neg_tt_pre_EXT > 0) {
                v = vol_neg_int_pre_EXT/vol_neg_tt_pre_EXT * vendas_pre_EXT;
                if (v>0)
                    vol_neg_int_pre += _lib.round(v);
            }
            if (vol_neg_tt_pos_EXT > 0) {
                v = vol_neg_int_pos_EXT/vol_neg_tt_pos_EXT * vendas_pos_EXT;
                if (v>0)
                    vol_neg_int_pos += _lib.round(v);
            }
        }
        
        // When pre or pos is false, that period's international field keeps whatever it held.
        if (pre) { 
            getByName("vol_neg_int_pre").setStringValue( _lib.to_string(vol_neg_int_pre) );
            calc_perc("pre");            
        }
        if (pos) { 
            getByName("vol_neg_int_pos").setStringValue( _lib.to_string(vol_neg_int_pos));
            calc_perc("pos");
        }
    }
    
    void calc_vol_neg_tt() { //info vem do Modulo Contas
        if (pre) {
            // The pre total is copied as text from DR_SNC row 0, column val_p1. The pos total
            // comes from CBData.vol_neg_pos.
            getByName("vol_neg_tt_pre").setStringValue( CBData.DR_SNC.getColValue("val_p1",0));
            calc_perc("pre");            
        }
        if (pos) { 
            getByName("vol_neg_tt_pos").setStringValue( CBData.vol_neg_pos);
            calc_perc("pos");
        }
    }
    
    /**
     * Sums elegivel over QInv rows whose classe starts with "1" or "2". It skips empty rows and
     * rows with a blank classe or elegivel, then recomputes the impact percentage. It does nothing
     * unless imp_inv is set.
     */
    void calc_desp_eleg() { /*recebe info de outros frames*/
        if (!imp_inv)
            return;
        
        double desp_eleg = 0;
        for (int i=0; i<CBData.QInv.dados.size(); i++) {
            if (CBData.QInv.isRowEmpty(i))
                continue;
            
            if (CBData.QInv.getColValue("classe",i).equals(""))
                continue;

            if (CBData.QInv.getColValue("classe",i).startsWith("1") || CBData.QInv.getColValue("classe",i).startsWith("2")) {
                if (!CBData.QInv.getColValue("elegivel",i).equals("")) {
                    desp_eleg+=_lib.to_double(CBData.QInv.getColValue("elegivel",i));
                }
            }
        }
        getByName("elegivel").setStringValue( _lib.to_string(desp_eleg));
        
        calc_perc("imp_inv");
    }
    
    /**
     * Copies Balanco_SNC column val_p1 at row balRow into the field named by tipo, then recomputes
     * the impact percentage. It does nothing unless imp_inv is set.
     */
    void calc_activos(int balRow, String tipo) {
        if (!imp_inv)
            return;
        
        getByName(tipo).setStringValue(CBData.Balanco_SNC.getColValue("val_p1",balRow));
        calc_perc("imp_inv");
    }
    
    @Override
    public void on_external_update(String tag) {
        
        // Without this guard P07 could be null, since the constructor returns before setting
        // started when the page is missing.
        if (!this.started)
            return;
        
        // With candidacy year N greater than zero, the labels show N-1 and N. Otherwise they fall
        // back to generic wording.
        if (tag.equals("ano_cand")) {
            int ano = (int)CBData.Params.getByName("ano_cand").valueAsDouble();            
            if (ano>0) {
                P07.jLabel_PTrab_1.setText("(1) em 31 de dezembro de "+(ano-1));
                P07.jLabel_PTrab_2.setText("(2) em 31 de dezembro de "+ano);
            } else {
                P07.jLabel_PTrab_1.setText("(1) em 31 de dezembro de Ano Refª-1");
                P07.jLabel_PTrab_2.setText("(2) em 31 de dezembro de Ano Refª");
            }
        }
        
        if (tag.equals("dt_fim")) {
            // The end-year offset is 3 when extensao equals "i20" and 1 otherwise. dt_fim is used
            // only when it is exactly 10 characters long, and its first four characters are parsed
            // as the year before the offset is added.
            int n_anos = CParseConfig.hconfig.get("extensao").equals("i20") ? 3 : 1;
            String dt_fim = CBData.DadosProjecto.getByName("dt_fim").v;
            if (!dt_fim.equals("") && dt_fim.length()==10) {
                int ano_fim = Integer.parseInt(dt_fim.substring(0, 4));
                P07.jLabel_PTrab_3.setText("(3) "+Integer.toString(ano_fim+n_anos)); 
            } else {
                P07.jLabel_PTrab_3.setText("(3) no Ano Fim Proj.+"+n_anos); 
            }
        }
        
        // The label names the column that (3) is subtracted from: (1) when pre exceeds cand,
        // otherwise (2). This is the same choice on_update makes when computing criacao_pt.
        if (tag.startsWith("val_")) {
            double pre = _lib.to_double(getByName("vol_emp_pre").v);
            double cand = _lib.to_double(getByName("vol_emp_0").v);

            String n = "2";
            if (pre>cand) {
                n = "1";
            }
            P07.jLabel_CriacaoPTrab.setText("(3 - "+n+") Criação Líquida de Postos de Trabalho");
        }
    }
    
    
    @Override
    void Clear() { //limpa apenas o campo texto
        // Fields are found by tag, so every field tagged texto is cleared and all other values are
        // kept.
        for (int i=0; i<Campos.size(); i++) {
            if (((CHCampo)Campos.elementAt(i)).tag.equals("texto")) {
                ((CHCampo)Campos.elementAt(i)).clear();
            }
        }
    }

    
    /**
     * extract runs first so the checks read the current field values. When ano_cand is greater
     * than zero, the method returns with no messages if dt_inicio_act is empty or its
     * four-character year is not earlier than ano_cand. With ano_cand at zero or below, the checks
     * always run.
     */
    CHValid_Grp validar_1(CHValid_Grp err_list) {//tab Intensidade das exportacoes (pre-projeto)
        if (err_list==null)
            err_list = new CHValid_Grp(this,"Intensidade das exportações (pré-projeto)");
        
        extract();
        
        //com ano de candidatura definido, so valida se a atividade iniciou antes desse ano
        int ano_cand =  (int)CBData.Params.getByName("ano_cand").valueAsDouble();
        if (ano_cand>0) {
            String dt_inicio_act = CBData.Promotor.getByName("dt_inicio_act").v; //se nao tiver ano inicio, nao passa p este passo
            if (dt_inicio_act.length()==0)
                return err_list;

            int ano_inicio = _lib.to_int(dt_inicio_act.substring(0,4));
            if (ano_inicio>=ano_cand)
                return err_list;
        }

        double vol_neg_int_pre = this.getByName("vol_neg_int_pre").valueAsDouble();
        double vol_neg_tt_pre = this.getByName("vol_neg_tt_pre").valueAsDouble();

        //valor do volume de negocios internacionais nao deve ser superior ao total
        if (vol_neg_tt_pre<vol_neg_int_pre) {
            // This message has no 'W' flag, unlike the threshold warning below.
            err_list.add_msg( new CHValid_Msg("vol_neg_tt_pre","O Volume de Negócios Internacional não pode ser superior ao Volume de Negócios Total."+
            " P.f. verifique o quadro de Atividades Econ\u00f3micas por Mercado e o quadro de Vendas ao Exterior Indiretas."));
        }
        
        //perc pre (do concurso)
        double perc_pre = this.getByName("perc_pre").valueAsDouble();
        // For example, a threshold of 20 and a computed 15 produce the warning.
        if (perc_pre < P07.perc_pre) {
            err_list.add_msg( new CHValid_Msg("perc_pre",'W',"Dever\u00e1 ser igual ou superior a "+_lib.to_format(P07.perc_pre)+"%") );
        }
        
        return err_list;
    }
    
    CHValid_Grp validar_2(CHValid_Grp err_list) {//tab Intensidade das exportacoes (pos-projeto)
        if (err_list==null)
            err_list = new CHValid_Grp(this,"Intensidade das exportações (pós-projeto)");
        
        extract();
        
        //valor do volume de negocios internacionais nao deve ser superior ao total pos
        double vol_neg_int_pos = this.getByName("vol_neg_int_pos").valueAsDouble();
        double vol_neg_tt_pos = this.getByName("vol_neg_tt_pos").valueAsDouble();
        if (vol_neg_tt_pos<vol_neg_int_pos) {
            err_list.add_msg( new CHValid_Msg("vol_neg_tt_pos","O Volume de Negócios Internacional não pode ser superior ao Volume de Negócios Total."+
            " P.f. verifique o quadro de Atividades Econ\u00f3micas por Mercado e o quadro de Vendas ao Exterior Indiretas."));
        }       
        
        //perc pos (do concurso)
        double perc = P07.perc_pos;
        double perc_pos = this.getByName("perc_pos").valueAsDouble();
              
        //validacao especial para concurso "Internacionalizacao"
        if (pos_internac) {
            
            boolean tip_internac = false;
            boolean tip_not_internac = false;
            
            for (int i=0; i<CBData.Tipologia.dados.size(); i++) { //tipologia internacionalizacao
                if (CBData.Tipologia.getColValue("tipologia", i).equals("11") && CBData.Tipologia.getColValue("select", i).equals("1")) {
                    tip_internac = true;                    
                }                  
                if (!CBData.Tipologia.getColValue("tipologia", i).equals("11") && CBData.Tipologia.getColValue("select", i).equals("1")) {
                    tip_not_internac = true;
                }
            } 
            
            //1. so ha tip internac -> verificar versao especifica; 2. so ha tip n internac -> verif versao normal
            if (tip_internac && !tip_not_internac) { 
                perc = P07.perc_pos_internac;
            } 
            if (!tip_internac && tip_not_internac) { 
                perc = P07.perc_pos;
            }
            if (tip_internac && tip_not_internac) { //3. ambas -> verificar o maior perc 
                perc = (P07.perc_pos<P07.perc_pos_internac)?P07.perc_pos_internac:P07.perc_pos;
            }
                                                         
            if (perc_pos < perc && !(tip_internac && tip_not_internac)) {
                err_list.add_msg( new CHValid_Msg("designacao",'W',"Dever\u00e1 ser igual ou superior a "+_lib.to_format(perc)+"%") );
            } else if (perc_pos < perc && tip_internac && tip_not_internac) {
                err_list.add_msg( new CHValid_Msg("designacao",'W',
                    "Se o seu projeto for de 'Internacionalização', dever\u00e1 ser igual ou superior a "+_lib.to_format(P07.perc_pos_internac)+"%."+
                    " Caso contrário, dever\u00e1 ser igual ou superior a "+_lib.to_format(P07.perc_pos)+"%."));
            }
            // Returning here keeps the standard check below from adding a second warning.
            return err_list;
        }
        
        //verificacao padrao para o restantes concursos
        if (perc_pos < perc) {
            err_list.add_msg( new CHValid_Msg("designacao",'W',"Dever\u00e1 ser igual ou superior a "+_lib.to_format(perc)+"%") );
        }
        
        return err_list;
    }
    
    CHValid_Grp validar_3(CHValid_Grp err_list) {//tab Impacto do investimento
        if (err_list==null)
            err_list = new CHValid_Grp(this,"Impacto do investimento");
        
        extract();
        
        //perc Impacto
        double perc_imp_inv = this.getByName("perc_imp_inv").valueAsDouble();
        // The warning is attached to the tag "designacao", as in validar_2, and not to
        // perc_imp_inv.
        if (perc_imp_inv < P07.perc_imp) {
            err_list.add_msg( new CHValid_Msg("designacao",'W',"Dever\u00e1 ser igual ou superior a "+_lib.to_format(P07.perc_imp)+"%") );
        }
        
        return err_list;
    }    
    
    CHValid_Grp validar_4(CHValid_Grp err_list) {//fundamentacao estrategia Internacionalizacao
        if (err_list==null)
            err_list = new CHValid_Grp(this,"Relevância e fundamentação da estratégia de internacionalização");
        
        extract();
        
        // The limit counts Java chars of the text. Empty text is never flagged, and the message
        // carries no 'W' flag.
        String erro = "Texto demasiado extenso. Por favor, abrevie até 32000 caracteres.";         
        
        if (!getByName("texto").isEmpty()) {
            if (this.getByName("texto").v.length()>32000) {
                err_list.add_msg(new CHValid_Msg("texto", erro));
            }
        }
        return err_list;
    }
}
