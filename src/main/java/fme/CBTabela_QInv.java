/*
 * Backs the investment table: each row is one investment line, with coded id columns paired with
 * readable description columns. The constructor builds 22 columns and their editors from the page
 * frame. on_update keeps every id/description pair in sync and cascades establishment to concelho
 * to NUTS II. It then calls calc_dados_projecto, which pushes totals, per-year sums and regional
 * percentages into CBData and the Finan table. validar checks each row and the project totals; its
 * NUTS II checks read the percentages that calc_dados_projecto stored, so they depend on that
 * calculation having run after the last edit.
 */
package fme;

/**
 * Table model for the page whose id getPagina returns, "QInv"; it relies on the columns and
 * handler that CBTabela provides.
 */
class CBTabela_QInv extends CBTabela {public String getPagina(){return "QInv";}
  /**
   * cboEmpresas is set only when col_coop is true, and cboPME only when col_conj is true;
   * otherwise they stay null. on_update and _filter_populate_estabs test cboEmpresas != null to
   * decide whether rows are tied to a company.
   */
  public SteppedComboBox cboEstabs=null, cboEmpresas=null, cboPME=null;
  Frame_QInv frame;
  /**
   * Both flags are read once in the constructor from the frame settings, and only the value "S"
   * turns them on; they decide which columns exist and what validar requires.
   */
  boolean col_coop=false, col_conj=false;
  /**
   * Returns early when the page is not found, leaving cols, dados and handler unset.
   */
  CBTabela_QInv(){ tag="Inv";
    frame=(Frame_QInv) fmeFrame.Paginas.getPage("QInv");
    if(frame ==null) return;
    started=true;
    
    col_coop=frame.coluna_coop.equals("S");
    col_conj=frame.coluna_conj.equals("S");
    // Positions matter: the set_col_* calls below and the 22-character mask in validar address
    // columns by index. Each "(id)" column is followed by its description column, and on_update
    // keeps each pair in sync.
    cols=new CHTabColModel[22];
    cols[0] =new CHTabColModel("n_ordem",    "Nº", true, true, true, CFLib.VLD_INT);
    cols[1] =new CHTabColModel("design",     "Designação", true, true, true, null);
    cols[2] =new CHTabColModel("excepcao", "Exceção", true, true, true, null);
    cols[2].is_check=true;
    cols[3] =new CHTabColModel("calendario", "Aquisição<br>(aaaa-mm)", true, true, true, CFLib.VLD_ANO_MES);
    cols[4] =new CHTabColModel("investimento","Investimento", true, true, true, CFLib.VLD_VALOR);
    cols[5] =new CHTabColModel("elegivel",   "Elegível", true, true, true, CFLib.VLD_VALOR_0);
    
    cols[6] =new CHTabColModel("classe",     "Classificação das Despesas (id)", true, true, false, null);
    cols[7] =new CHTabColModel("classe_d",   "Classificação das Despesas", false, true, true, null);
    cols[8] =new CHTabColModel("mercado",    "Mercado (id)", true, true, false, null);
    cols[9] =new CHTabColModel("mercado_d",  "Mercado", false, true, true, null);
    cols[10]=new CHTabColModel("tipologia",  "Tipologia de Investimento (id)",  true, true, false, null);
    cols[11]=new CHTabColModel("tipologia_d","Tipologia de Investimento", false, true, true, null);
    cols[12]=new CHTabColModel("custos",     "Imputação de Custos (id)", true, true, false, null);
    cols[13]=new CHTabColModel("custos_d",   "Imputação de Custos<br>(proj. conjuntos)", false, true, col_conj, null);
    cols[14]=new CHTabColModel("snc",        "SNC (id)", true, true, false, null);
    cols[15]=new CHTabColModel("snc_d",      "SNC", false, true, true, null);
    // The empresa label depends on col_coop, while the last flag is on when either col_coop or
    // col_conj is on.
    cols[16]=new CHTabColModel("empresa",    col_coop?"Empresa<br>(proj. cooperação)":"PME's<br> (proj. conjuntos)", true, true, col_coop || col_conj, null);
    cols[17]=new CHTabColModel("estab",      "Estab.", true, true, true, null);
    cols[18]=new CHTabColModel("concelho",   "Concelho (id)", true, true, false, null);
    cols[19]=new CHTabColModel("concelho_d", "Concelho", false, false, true, null);
    cols[20]=new CHTabColModel("nuts_ii",    "NUTS II (id)", false, true, false, null);
    cols[21]=new CHTabColModel("nuts_ii_d",  "NUTS II", false, false, true, null);
    init_dados(14);
    init_handler(frame.getJTable_QInv()); frame.getJTable_QInv().addKeyListener(new TableKeyListener(this));
    handler.width=frame.getJScrollPane_QInv().getWidth();
    handler.set_col_text( 0, 0.08, "C");
    handler.set_col_text( 1, 0.25, null);
    handler.set_col_check(2, 0.08);
    handler.set_col_text( 3, 0.1, null);
    handler.set_col_text( 4, 0.15, "R");
    handler.set_col_text( 5, 0.15, "R");
    // Combos are attached only to description columns; the matching id column gets its value from
    // on_update's reverse lookup.
    handler.set_col_comboS(7, 0.25, null, CTabelas.TipoDesp, 1, 380);
    handler.set_col_comboS(9, 0.25, null, CTabelas.Pais, 1, 170);
    handler.set_col_comboS(11,0.25, null, CTabelas.TipoProj, 1, 350);
    if(col_conj)
      handler.set_col_comboS(13,0.2, null, CTabelas.ImpCustos, 1, 180);
    handler.set_col_comboS(15,0.25, null, CTabelas.RubricasSNC, 1, 320);
    // With both col_coop and col_conj on, both blocks attach a combo to column 16, the Empresas
    // one first and then the PME one.
    if(col_coop){
      cboEmpresas=handler.set_col_comboS(16, 0.2, null, CTabelas.Empresas, 1, 280);
    }
    if(col_conj) {
      cboPME=handler.set_col_comboS(16, 0.2, null, CTabelas.PME, 1, 280);
    }
    // The establishment combo is refilled for each row by _filter_populate_estabs according to the
    // row's company.
    cboEstabs=handler.set_col_comboFD(17, 0.075, "C", CTabelas.EstabsF1, 1, 200);
    handler.set_col_text( 19, 0.2, null);
    handler.set_col_text( 21, 0.15, null);
    started=true;
  }
  /**
   * Each block tests the column name independently, so exactly one matches, and then the common
   * tail at the end always runs. For a pair, lookup(1, v, 0) maps a description back to its id and
   * lookup(0, v, 1) maps an id to its description. An empty v blanks the partner column without
   * doing any lookup.
   */
  void on_update(String colname, int nRow, String v){
    if(colname.equals("custos_d")){ String custos="";
      if(v.length() > 0) custos=CTabelas.ImpCustos.lookup(1, v, 0);
      setColValue("custos", nRow, custos);
    }
    if(colname.equals("custos")){  String custos_d="";
      if(v.length() > 0) custos_d=CTabelas.ImpCustos.lookup(0, v, 1);
      setColValue("custos_d", nRow, custos_d); 
    }
    if(colname.equals("classe_d")){ String classe="";
      if(v.length() > 0) classe=CTabelas.TipoDesp.lookup(1, v, 0);
      setColValue("classe", nRow, classe);
    }
    if(colname.equals("classe")){ 
      // Classe codes 305, 306, 307 and 316, and also 401 when reg_especial is "1", are cleared
      // before the lookup, so classe_d ends up empty as well.
      if(v.equals("305") || v.equals("306") || v.equals("307")) {
        v=""; setColValue("classe", nRow, ""); }
      if(v.equals("316")){
        v=""; setColValue("classe", nRow, "");
      }
      if(v.equals("401") && CParseConfig.hconfig.get("reg_especial").equals("1")){
        v=""; setColValue("classe", nRow, "");
      }
      String classe_d="";
      if(v.length() > 0) classe_d=CTabelas.TipoDesp.lookup(0, v, 1);
      setColValue("classe_d", nRow, classe_d); 
    }
    if(colname.equals("mercado_d")){ String mercado="";
      if(v.length() > 0) mercado=CTabelas.Pais.lookup(1, v, 0);
      setColValue("mercado", nRow, mercado);
    }
    if(colname.equals("mercado")){  String mercado_d="";
      if(v.length() > 0) mercado_d=CTabelas.Pais.lookup(0, v, 1);
      setColValue("mercado_d", nRow, mercado_d); 
    }
    if(colname.equals("snc_d")){ String snc="";
      if(v.length() > 0) snc=CTabelas.RubricasSNC.lookup(1, v, 0);
      setColValue("snc", nRow, snc);
    }
    if(colname.equals("snc")){  String snc_d="";
      if(v.length() > 0) snc_d=CTabelas.RubricasSNC.lookup(0, v, 1);
      setColValue("snc_d", nRow, snc_d); 
    }
    if(colname.equals("tipologia_d")){ String tipologia="";
      if(v.length() > 0) tipologia=CTabelas.TipoProj.lookup(1, v, 0);
      setColValue("tipologia", nRow, tipologia);
    }
    if(colname.equals("tipologia")){  
      // Under aviso "2009_17", any non-empty tipologia other than "08" is cleared, and its
      // description is blanked with it.
      if(CParseConfig.hconfig.get("aviso").equals("2009_17") && !v.equals("") && !v.equals("08")){
        v="";
        setColValue("tipologia", nRow, ""); 
      }
      String tipologia_d="";
      if(v.length() > 0) tipologia_d=CTabelas.TipoProj.lookup(0, v, 1);
      setColValue("tipologia_d", nRow, tipologia_d); 
    }
    // An establishment change fills concelho from the establishment table and updates the
    // promoter's project interventions.
    if(colname.equals("estab")){ 
      boolean existe=false;
      // While XML is being read, the establishment must belong to the row's promoter. The company
      // id is the text before " -": for "2 - X", indexOf("-") is 2, so substring(0, 1) gives "2".
      // Id 2 selects element 1 of Lista_PromLocal, and id 0 uses CBData.PromLocal.
      if(CBData.reading_xml && v.length() > 0) {
        String empresa="0";
        if(CBData.ListaCoop.started){
          empresa=getColValue("empresa", nRow);
          if(empresa.length() > 0) 
            empresa=empresa.substring(0, empresa.indexOf("-")-1);
        }
        int emp=Integer.parseInt(empresa);
        if(emp > 0){
          CBTabela_PromLocal pl=(CBTabela_PromLocal)(CBData.ListaCoop.Lista_PromLocal.elementAt(emp-1));
          existe=pl.existe_estab(v);
        } else existe=CBData.PromLocal.existe_estab(v);
        // An unknown establishment is cleared through a recursive call with "", which blanks the
        // concelho and NUTS II columns in turn, and then this call returns early.
        if(!existe) {on_update("estab", nRow, ""); setColValue("estab", nRow, ""); return;}
      }
      String concelho="";
      if(v.length() > 0) {
        String empresa="0";
        if(CBData.ListaCoop.started){
          empresa=getColValue("empresa", nRow);
          if(empresa.length() > 0) 
            empresa=empresa.substring(0, empresa.indexOf("-")-1);
        }
        // The filter is set to the company id before the lookup, so concelho comes from column 2
        // of the establishment's entry for that company. The filter stays set on the shared
        // EstabsF1 table after this returns.
        CTabelas.EstabsF1.set_filter(3, empresa);
        concelho=CTabelas.EstabsF1.lookup(0, v, 2);
      } setColValue("concelho", nRow, concelho);
      // Cascades into the concelho block, which derives concelho_d and NUTS II.
      on_update("concelho", nRow, concelho);
      // With company combos, the intervention update goes to the promoter named by the row's
      // company. Without them, it always goes to CBData.PromLocal with id 0.
      if(cboEmpresas != null) {
        String empresa=getColValue("empresa", nRow);
        if(empresa.length() > 0) {
          empresa=empresa.substring(0, empresa.indexOf("-")-1);
          int emp=Integer.parseInt(empresa);
          if(emp > 0){
            CBTabela_PromLocal pl=(CBTabela_PromLocal)(CBData.ListaCoop.Lista_PromLocal.elementAt(emp-1));
            pl.upd_interv_proj(emp);
          } else 
            CBData.PromLocal.upd_interv_proj(emp);
        }
      } else CBData.PromLocal.upd_interv_proj(0);
    }
    if(colname.equals("concelho")){
      // During XML read, a concelho on a row with no establishment is discarded together with its
      // description and NUTS II.
      if(CBData.reading_xml && v.length() > 0){
        String estab=getColValue("estab", nRow);
        if(estab.length()==0){
          setColValue("concelho", nRow, "");
          setColValue("concelho_d", nRow, "");
          on_update("nuts_ii", nRow, ""); setColValue("nuts_ii", nRow, ""); 
          return;
        }
      }
      String concelho_d="";
      if(v.length() > 0) concelho_d=CTabelas.Concelhos.lookup(0, v, 1);
      setColValue("concelho_d", nRow, concelho_d);
      if(v.length() > 0){
        // NUTS II is the first three characters of column 2 of the Concelhos entry at
        // getIndexFromCode(v)+1. The value "999" clears both NUTS columns without the nuts_ii
        // lookup.
        int idx=CTabelas.Concelhos.getIndexFromCode(v)+1;
        String nuts=CTabelas.Concelhos.getColFromIndex(idx, 2).substring(0, 3);
        if(nuts.length() > 0 && !nuts.equals("999")) {
          setColValue("nuts_ii", nRow, nuts);
          on_update("nuts_ii", nRow, nuts);
        } else {
          setColValue("nuts_ii", nRow, "");
          setColValue("nuts_ii_d", nRow, "");
        }
      } else { setColValue("nuts_ii", nRow, ""); on_update("nuts_ii", nRow, ""); }
    }
    // Establishments are filtered by company, so changing the company clears an establishment that
    // is already set, but only when company combos exist.
    if(colname.equals("empresa")){ 
      String estab=getColValue("estab", nRow);
      if(estab.length()==0) return;
      if(cboEmpresas != null)
        { setColValue("estab", nRow, ""); on_update("estab", nRow, ""); }
    } 
    if(colname.equals("nuts_ii")){  String nuts_ii_d="";
      if(v.length() > 0) nuts_ii_d=CTabelas.NUTS_II.lookup(0, v, 1);
      setColValue("nuts_ii_d", nRow, nuts_ii_d); 
    } 
    // The common tail runs for every column. The access-conditions eligible total is recalculated
    // only for classe_d or elegivel changes.
    if(CBData.CondAcesso.started)
       if(colname.equals("classe_d") || colname.equals("elegivel"))
       CBData.CondAcesso.calc_desp_eleg();
    // Nested on_update calls from the cascades also reach this line, so one establishment edit
    // runs calc_dados_projecto several times.
    calc_dados_projecto();
    handler.j.repaint();
  }
  /**
   * Returns true as soon as any row has an establishment, and false for an empty table.
   */
  boolean existem_estabs(){
    for(int i=0; i < dados.size(); i++)
      if(getColValue("estab", i).length() > 0) return true;
    return false;
  }
  /**
   * Clears each row through on_update, so concelho and NUTS II are blanked and totals are
   * recomputed once per row.
   */
  void limpar_estabs(){
    for(int i=0; i < dados.size(); i++){
      setColValue("estab", i, "");
      on_update("estab", i, "");
    }
  }
  /**
   * Refills the given combo with the establishments of the row's company, then reselects the row's
   * current value.
   */
  void _filter_populate_estabs(SteppedComboBox cboEstabs, int row){
    // Without company combos the company is "0"; with them, a row that has no company leaves
    // empresa empty.
    String empresa="";
    if(cboEmpresas != null) {
      empresa=getColValue("empresa", row);
      if(empresa.length() > 0) 
        empresa=empresa.substring(0, empresa.indexOf("-")-1);
    } else empresa="0";
    String estabs=getColValue("estab", row);
    // An empty company yields a combo holding only a blank item.
    if(empresa.length()==0) {
      cboEstabs.removeAllItems();
      cboEstabs.addItem("");
    } else {
      CTabelas.EstabsF1.set_filter(3, empresa);
      CTabelas.EstabsF1._populateComboBox(cboEstabs, 0);
    }
    // The stored establishment is reselected when it is found in EstabsF1, with its index shifted
    // by one.
    if(estabs.length() > 0) {
      int n=CTabelas.EstabsF1.getIndexFromCode(estabs);
      if(n >= 0)
        cboEstabs.setSelectedIndex(n+1);
    }
  }
  /**
   * Returns the extra XML elements written alongside a coded tag: the description for each pair,
   * concelho_d plus both NUTS II values for concelho, and "emp" with the numeric company id for
   * empresa. Any other tag gives "".
   */
  String on_xml(String tag, int row, String v){
    String s="";
    if(tag.equals("classe")) s+=_lib.xml_encode("classe_d", getColValue("classe_d", row));
    if(tag.equals("snc")) s+=_lib.xml_encode("snc_d", getColValue("snc_d", row));
    if(tag.equals("tipologia")) s+=_lib.xml_encode("tipologia_d", getColValue("tipologia_d", row));
    if(tag.equals("mercado")) s+=_lib.xml_encode("mercado_d", getColValue("mercado_d", row));
    if(tag.equals("custos")) s+=_lib.xml_encode("custos_d", getColValue("custos_d", row));
    if(tag.equals("concelho")){
      s+=_lib.xml_encode("concelho_d", getColValue("concelho_d", row));
      s+=_lib.xml_encode("nuts_ii", getColValue("nuts_ii", row));
      s+=_lib.xml_encode("nuts_ii_d", getColValue("nuts_ii_d", row));
    }
    if(tag.equals("empresa")) {
      String emp="";
      if(v.length() > 0) emp=v.substring(0, v.indexOf("-")-1);
      s+=_lib.xml_encode("emp", emp);
    }
    return s;
  }
  /**
   * Does nothing until the Finan table has started. It also writes cells straight into
   * Finan.dados, so Finan must already hold the rows that h(20) and h(21) return.
   */
  void calc_dados_projecto(){ if(!CBData.Finan.started) return;
    double inv=_lib.round(getSum("investimento"));
    CBData.investimento=_lib.to_string(inv);
    CBData.DadosProjecto.getByName("investimento").setStringValue(Double.toString(inv));
    double eleg=_lib.round(getSum("elegivel"));
    // tip_5 records that, under reg_especial "1" with tipologia_5 "1", the eligible amount counts
    // only lines whose classe is one of "601|316a|316b|316c|316d". The per-year sums below repeat
    // the same restriction.
    boolean tip_5=false;
    if(CParseConfig.hconfig.get("reg_especial").equals("1") && 
      CBData.DadosProjecto.getByName("tipologia_5").v.equals("1")) {
      eleg=getSumIf("elegivel", "classe", "601|316a|316b|316c|316d");
      tip_5=true;
    }
    CBData.elegivel=_lib.to_string(eleg);
    CBData.DadosProjecto.getByName("elegivel").setStringValue(Double.toString(eleg));
    
    // Execucao percentages are refreshed after the new eligible total is stored in DadosProjecto.
    CBData.Execucao.calc_all_perc();
    if(CBData.CaracConjuntos.started)
      CBData.CaracConjuntos.getByName("elegivel_apres").setStringValue(Double.toString(eleg));
    // The per-year breakdown and the percentages below are computed only when a candidacy year is
    // set.
    String ano_cand=CBData.Params.getByName("ano_cand").getStringValue();
    if(ano_cand.length() > 0){
      // In the Finan rows for investment and eligible amounts, columns 2 to 9 receive the sums for
      // years ano-1 through ano+6. For example, column 3 holds year ano and column 9 holds ano+6.
      int row_inv=CBData.Finan.h(20);
      int row_eleg=CBData.Finan.h(21);
      int ano=Integer.parseInt(ano_cand);
      String inv_1=_lib.to_string(_lib.round(getSum("investimento", Integer.toString(ano-1))));
      ((String[]) CBData.Finan.dados.elementAt(row_inv))[2]=inv_1;
      String eleg_1=_lib.to_string(_lib.round((tip_5?getSumIf("elegivel", Integer.toString(ano-1), "classe", "601|316a|316b|316c|316d"):
        getSum("elegivel", Integer.toString(ano-1)))));
      ((String[]) CBData.Finan.dados.elementAt(row_eleg))[2]=eleg_1;
      String inv0=_lib.to_string(_lib.round(getSum("investimento", Integer.toString(ano))));
      ((String[]) CBData.Finan.dados.elementAt(row_inv))[3]=inv0;
      String eleg0=_lib.to_string(_lib.round((tip_5?getSumIf("elegivel", Integer.toString(ano), "classe", "601|316a|316b|316c|316d"):
        getSum("elegivel", Integer.toString(ano)))));
      ((String[]) CBData.Finan.dados.elementAt(row_eleg))[3]=eleg0;
      String inv1=_lib.to_string(_lib.round(getSum("investimento", Integer.toString(ano+1))));
      ((String[]) CBData.Finan.dados.elementAt(row_inv))[4]=inv1;
      String eleg1=_lib.to_string(_lib.round((tip_5?getSumIf("elegivel", Integer.toString(ano+1), "classe", "601|316a|316b|316c|316d"):
        getSum("elegivel", Integer.toString(ano+1)))));
      ((String[]) CBData.Finan.dados.elementAt(row_eleg))[4]=eleg1;
      String inv2=_lib.to_string(_lib.round(getSum("investimento", Integer.toString(ano+2))));
      ((String[]) CBData.Finan.dados.elementAt(row_inv))[5]=inv2;
      String eleg2=_lib.to_string(_lib.round((tip_5?getSumIf("elegivel", Integer.toString(ano+2), "classe", "601|316a|316b|316c|316d"):
        getSum("elegivel", Integer.toString(ano+2)))));
      ((String[]) CBData.Finan.dados.elementAt(row_eleg))[5]=eleg2;
      String inv3=_lib.to_string(_lib.round(getSum("investimento", Integer.toString(ano+3))));
      ((String[]) CBData.Finan.dados.elementAt(row_inv))[6]=inv3;
      String eleg3=_lib.to_string(_lib.round((tip_5?getSumIf("elegivel", Integer.toString(ano+3), "classe", "601|316a|316b|316c|316d"):
        getSum("elegivel", Integer.toString(ano+3)))));
      ((String[]) CBData.Finan.dados.elementAt(row_eleg))[6]=eleg3;
      String inv4=_lib.to_string(_lib.round(getSum("investimento", Integer.toString(ano+4))));
      ((String[]) CBData.Finan.dados.elementAt(row_inv))[7]=inv4;
      String eleg4=_lib.to_string(_lib.round((tip_5?getSumIf("elegivel", Integer.toString(ano+4), "classe", "601|316a|316b|316c|316d"):
        getSum("elegivel", Integer.toString(ano+4)))));
      ((String[]) CBData.Finan.dados.elementAt(row_eleg))[7]=eleg4;
      String inv5=_lib.to_string(_lib.round(getSum("investimento", Integer.toString(ano+5))));
      ((String[]) CBData.Finan.dados.elementAt(row_inv))[8]=inv5;
      String eleg5=_lib.to_string(_lib.round((tip_5?getSumIf("elegivel", Integer.toString(ano+5), "classe", "601|316a|316b|316c|316d"):
        getSum("elegivel", Integer.toString(ano+5)))));
      ((String[]) CBData.Finan.dados.elementAt(row_eleg))[8]=eleg5;
      String inv6=_lib.to_string(_lib.round(getSum("investimento", Integer.toString(ano+6))));
      ((String[]) CBData.Finan.dados.elementAt(row_inv))[9]=inv6;
      String eleg6=_lib.to_string(_lib.round((tip_5?getSumIf("elegivel", Integer.toString(ano+6), "classe", "601|316a|316b|316c|316d"):
        getSum("elegivel", Integer.toString(ano+6)))));
      ((String[]) CBData.Finan.dados.elementAt(row_eleg))[9]=eleg6;
      // The cells above were written directly into Finan's data, so Finan is notified once for
      // each of the two rows.
      CBData.Finan.on_update("val_p1", row_inv, "");
      CBData.Finan.on_update("val_p1", row_eleg, "");
      // internac adds investment on tipologia "11" lines. The nute_* sums and inv_0 count the main
      // promoter's lines when ListaCoop has started, and every line otherwise.
      double internac=0.0;
      double nute_101=0.0, nute_102=0.0, nute_103=0.0, nute_104=0.0, nute_105=0.0, 
          inv_0=0.0;
      for(int i=0; i < dados.size(); i++){
        if(getColValue("tipologia", i).equals("11"))                     
          internac+=_lib.to_double(getColValue("investimento", i));
        if(CBData.ListaCoop.started){
          String empresa=getColValue("empresa", i);
          if(empresa.length()==0) continue;
            // only the lines of the main promoter (id 0) count for the NUTS II shares
            empresa=empresa.substring(0, empresa.indexOf("-")-1);
            if(empresa.equals("0")) {
            inv_0+=_lib.to_double(getColValue("investimento", i));
            if(getColValue("nuts_ii", i).equals("101")) nute_101+=_lib.to_double(getColValue("investimento", i));
            if(getColValue("nuts_ii", i).equals("102")) nute_102+=_lib.to_double(getColValue("investimento", i));
            if(getColValue("nuts_ii", i).equals("103")) nute_103+=_lib.to_double(getColValue("investimento", i));
            if(getColValue("nuts_ii", i).equals("104")) nute_104+=_lib.to_double(getColValue("investimento", i));
            if(getColValue("nuts_ii", i).equals("105")) nute_105+=_lib.to_double(getColValue("investimento", i));
          }
        } else {
            inv_0+=_lib.to_double(getColValue("investimento", i));
            if(getColValue("nuts_ii", i).equals("101")) nute_101+=_lib.to_double(getColValue("investimento", i));
            if(getColValue("nuts_ii", i).equals("102")) nute_102+=_lib.to_double(getColValue("investimento", i));
            if(getColValue("nuts_ii", i).equals("103")) nute_103+=_lib.to_double(getColValue("investimento", i));
            if(getColValue("nuts_ii", i).equals("104")) nute_104+=_lib.to_double(getColValue("investimento", i));
            if(getColValue("nuts_ii", i).equals("105")) nute_105+=_lib.to_double(getColValue("investimento", i));
        }
      }
      // internac is a share of the total inv across all lines, while the NUTS II shares use inv_0.
      // For example, nute_103 = 300 with inv_0 = 1200 gives 25.
      double perc_internac=internac / inv * 100;
      CBData.perc_internac=_lib.to_string(perc_internac);
      double perc_nute_101=nute_101 / inv_0 * 100;
      CBData.nuts_ii_101=_lib.to_string(perc_nute_101);
      double perc_nute_102=nute_102 / inv_0 * 100;
      CBData.nuts_ii_102=_lib.to_string(perc_nute_102);
      double perc_nute_103=nute_103 / inv_0 * 100;
      CBData.nuts_ii_103=_lib.to_string(perc_nute_103);
      double perc_nute_104=nute_104 / inv_0 * 100;
      CBData.nuts_ii_104=_lib.to_string(perc_nute_104);
      double perc_nute_105=nute_105 / inv_0 * 100;
      CBData.nuts_ii_105=_lib.to_string(perc_nute_105);
    }
  }
  /**
   * Builds or extends err_list with errors and 'W' warnings, one pass over the rows, then the
   * project-wide checks.
   */
  CHValid_Grp validar(CHValid_Grp err_list){ handler.stop_editing();
    if(err_list==null) err_list=new CHValid_Grp(this, "Quadro de Investimentos");
    if(isEmpty())
      err_list.add_msg(new CHValid_Msg("q_invest", "Lista vazia"));
    boolean quadros_tecn=false, custos_pessoal=false; 
    
    String data_i=CBData.DadosProjecto.getByName("dt_inicio").v,
      data_f=CBData.DadosProjecto.getByName("dt_fim").v;
    // ano_i is the first four characters of the project start date, or "" when no start date is
    // set, which disables the lower calendar bound.
    String ano_i=data_i.length() > 0 ? data_i.substring(0, 4) : "";
    for(int i=0; i < dados.size(); i++){
      // Each mask character stands for a column, and 'R' marks one that isIncompletAll must find
      // filled. The base mask marks n_ordem, design, calendario, investimento, elegivel, classe_d,
      // tipologia_d, snc_d and estab. col_conj adds custos_d and drops estab, col_coop adds
      // empresa, and classe 305 or 306 adds mercado_d.
      StringBuffer mask=new StringBuffer("RR-RRR-R---R---R-R----");
      if(col_conj)
        mask.setCharAt(getColIndex("custos_d"), 'R');
      if(col_conj)
        mask.setCharAt(getColIndex("estab"), '-');
      if(col_coop)
        mask.setCharAt(getColIndex("empresa"), 'R');
      String classe=getColValue("classe", i);
      if(classe.startsWith("305") || classe.startsWith("306")){
        mask.setCharAt(getColIndex("mercado_d"), 'R');
      }
      TabError[] e=isIncompletAll(i, mask.toString());
      for(int ii=0; e!=null && ii < e.length; ii++)
        err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o")));
      String calend=getColValue("calendario", i);
      if(calend.length() > 0){ 
        String ano_calend=calend.substring(0, 4);
        // The calendar year may be at most one year before the start year. With a start year Y, a
        // line dated Y-1 passes and one dated Y-2 is reported.
        if(ano_i.length() > 0 && Integer.parseInt(ano_calend) < Integer.parseInt(ano_i)-1) {
          err_list.add_msg(new CHValid_Msg("calendario", "Linha "+(i+1)+": Calendarização Ano-Mês - ano anterior a "+(Integer.parseInt(ano_i)-1)+" (Ano de Início do Projeto - 1)"));
        }
        // Both values use the "aaaa-mm" layout, so comparing strings orders them by year and then
        // month.
        if(data_f.length() > 0 && data_f.substring(0,7).compareTo(calend) < 0) 
          err_list.add_msg(new CHValid_Msg("calendario", "Linha "+(i+1)+": Calendarização Ano-Mês - posterior à Data de Fim do Projeto ("+data_f+")"));
        // Lines after the configured limite_eleg month get a warning only.
        if(((String)CParseConfig.hconfig.get("limite_eleg")).substring(0,7).compareTo(calend) < 0) 
          err_list.add_msg(new CHValid_Msg("calendario", 'W', "Linha "+(i+1)+": Calendarização Ano-Mês - posterior a "+
            CParseConfig.hconfig.get("limite_eleg")));
      }
      double inv=_lib.to_double(((String[])CBData.QInv.dados.elementAt(i))[CBData.QInv.getColIndex("investimento")]);
      double eleg=_lib.to_double(((String[])CBData.QInv.dados.elementAt(i))[CBData.QInv.getColIndex("elegivel")]);
      // Values are rounded before comparing, so differences below the rounding step are not
      // reported.
      if(_lib.round(eleg) > _lib.round(inv))
        err_list.add_msg(new CHValid_Msg("elegivel", "Linha "+(i+1)+": o Elegível não pode ser superior ao Investimento"));
      if(eleg > 0) {
        if(getColValue("classe", i).equals("999"))  
         err_list.add_msg(new CHValid_Msg("calendario", 'W',"Linha "+(i+1)+": despesa classificada como 'Despesas não elegíveis' com valor Elegível > 0"));
      }
      // An empty tipologia counts as selected. Otherwise the first matching row in the Tipologia
      // table must have select equal to "1".
      String tip=getColValue("tipologia", i); boolean tip_selected=false;
      if(!tip.equals("")){
        for(int ii=0; ii < CBData.Tipologia.dados.size(); ii++)
          if(tip.equals(CBData.Tipologia.getColValue("tipologia", ii))){
            if(CBData.Tipologia.getColValue("select", ii).equals("1")) tip_selected=true;
            break;
          }
      } else tip_selected=true;
      if(!tip_selected)
        err_list.add_msg(new CHValid_Msg("tipologia", "Linha "+(i+1)+": Tipologia de Investimento não selecionada na página de Dados do Projeto"));
        if(col_conj && getColValue("custos", i).equals("03") && getColValue("empresa", i).equals(""))
          err_list.add_msg(new CHValid_Msg("custos", 'W',"Linha "+(i+1)+": os custos Individualizáveis (PME's do Acordo) devem ser imputados a uma das PME's do acordo"));
        if(getColValue("concelho", i).equals("9999")) err_list.add_msg(new CHValid_Msg("concelho", "Linha "+(i+1)+": Não pode apresentar investimentos no Estrangeiro"));
        // These flags record whether any line has classe 315 or 401, or classe 405. The checks
        // after the loop require them when the matching staff tables are started and non-empty.
        if(getColValue("classe", i).equals("315") || getColValue("classe", i).equals("401")) quadros_tecn=true; else
        if(getColValue("classe", i).equals("405")) custos_pessoal=true;
    }
    if(!quadros_tecn && CBData.QuadrosTecn.started)
      if(!CBData.QuadrosTecn.isEmpty())
        err_list.add_msg(new CHValid_Msg("classe", "Obrigatório incluir despesas com contratação de pessoal"));
    if(!custos_pessoal && CBData.QuadrosTecn_Conj.started)
      if(!CBData.QuadrosTecn_Conj.isEmpty())
        err_list.add_msg(new CHValid_Msg("classe", "Obrigatório incluir custos com pessoal"));
    String aviso_n_deve_lx_alg="Nos termos do Aviso de Abertura, os projetos com investimentos localizados nas regiões de Lisboa e Algarve, o promotor deverá apresentar uma candidatura autónoma para os investimentos localizados nessas regiões.",
    aviso_n_deve_alg="Nos projetos com investimentos localizados na região do Algarve o promotor deve apresentar candidatura autónoma para os investimentos localizados nessa região.",
    aviso_n_pode_lisboa="Nos termos do Aviso de Abertura, o projeto não deverá incluir investimentos localizados na região NUTS II Lisboa.";
    // These checks read the shares stored by calc_dados_projecto. Under "n_deve_lx_alg", a 103 or
    // 105 share strictly between 0 and 100 is an error: 40 is reported, while 100 means every line
    // is in that region and passes.
    if(CParseConfig.hconfig.get("nuts_invest").equals("n_deve_lx_alg"))
      if((_lib.to_double(CBData.nuts_ii_103) > 0 && _lib.to_double(CBData.nuts_ii_103)!=100)|| 
        (_lib.to_double(CBData.nuts_ii_105) > 0 && _lib.to_double(CBData.nuts_ii_105)!=100))
        err_list.add_msg(new CHValid_Msg("concelho", aviso_n_deve_lx_alg));
    if(CParseConfig.hconfig.get("nuts_invest").equals("n_deve_alg"))
      if(_lib.to_double(CBData.nuts_ii_105) > 0 && _lib.to_double(CBData.nuts_ii_105)!=100)
        err_list.add_msg(new CHValid_Msg("concelho", 'W', aviso_n_deve_alg));
    if(CParseConfig.hconfig.get("nuts_invest").equals("n_pode_lisboa"))
      if(_lib.to_double(CBData.nuts_ii_103) > 0)
        err_list.add_msg(new CHValid_Msg("concelho", 'W', aviso_n_pode_lisboa));
    
    // With reg_especial "1", the eligible total must reach 25000000, or 3500000 when tipologia_5
    // is "1". The message text picks "25" or "3,5" to match.
    if(!isEmpty() && CParseConfig.hconfig.get("reg_especial").equals("1")){
      double limite=25000000;
      if(CBData.DadosProjecto.getByName("tipologia_5").v.equals("1")) limite=3500000;
      if(_lib.to_double(CBData.DadosProjecto.getByName("elegivel").v) < limite) 
        err_list.add_msg(new CHValid_Msg("investimento", "O total do investimento elegível deve corresponder a uma despesa mínima de "+(limite==25000000?"25":"3,5")+" milhões de euros"));
    }
    // Under aviso "2012_12", an eligible total below 1500000 is warned about only when the
    // activity start date compares at or after the year before the candidacy year.
    if(!isEmpty() && CParseConfig.hconfig.get("aviso").equals("2012_12")){
      if(_lib.to_double(CBData.DadosProjecto.getByName("elegivel").v) < 1500000){
        int ano_cand=_lib.to_int(CBData.Params.getByName("ano_cand").v);
        String ano_i_act=CBData.Promotor.getByName("dt_inicio_act").v;
        if(ano_i_act.length() > 0 && ano_i_act.compareTo(ano_cand-1+"") >= 0){
          err_list.add_msg(new CHValid_Msg("elegivel", 'W', "No caso de criação de empresa, o total do investimento elegível deve corresponder a uma despesa mínima de 1,5 milhões de euros"));
        }
      }
    }
    return err_list;
  }
}
