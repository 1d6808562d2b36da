/*
 * Keeps a two-row table of semester execution targets for the Proj_1 page: row 1 holds the
 * percentage planned for each of ten semesters, row 0 the matching share of the eligible amount,
 * and a total column covers both. on_update recomputes row 0 and the totals through calc_all_perc.
 * When the execution start date changes, on_external_update relabels the semester columns with
 * their closing month, and validar reuses that month arithmetic to flag semesters that start too
 * late.
 */
package fme;

import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

class CBTabela_Execucao extends CBTabela {

	Frame_Proj_1 P12;
	@Override
	public String getPagina() { return "Proj_1"; }
	
	CBTabela_Execucao() {
		P12=(Frame_Proj_1)fmeFrame.Paginas.getPage("Proj_1");
		if (P12==null) return;
		initialize();
		}
	void initialize() 
		{
		tag="Execucao";
		// Set before the handler exists; on_external_update and validar do nothing while started
		// is false.
		started=true;
		cols=new CHTabColModel[12];
		cols[0]=new CHTabColModel("design","",true,false,true,null); 
		cols[1]=new CHTabColModel("sem_1","1º Sem.",true,true,true,CFLib.VLD_VALOR);
		cols[2]=new CHTabColModel("sem_2","2º Sem.",true,true,true,CFLib.VLD_VALOR);
		cols[3]=new CHTabColModel("sem_3","3º Sem.",true,true,true,CFLib.VLD_VALOR);
		cols[4]=new CHTabColModel("sem_4","4º Sem.",true,true,true,CFLib.VLD_VALOR);
		cols[5]=new CHTabColModel("sem_5","5º Sem.",true,true,true,CFLib.VLD_VALOR);
		cols[6]=new CHTabColModel("sem_6","6º Sem.",true,true,true,CFLib.VLD_VALOR);
		cols[7]=new CHTabColModel("sem_7","7º Sem.",true,true,true,CFLib.VLD_VALOR);
		cols[8]=new CHTabColModel("sem_8","8º Sem.",true,true,true,CFLib.VLD_VALOR);
		cols[9]=new CHTabColModel("sem_9","9º Sem.",true,true,true,CFLib.VLD_VALOR);
		cols[10]=new CHTabColModel("sem_10","10º Sem.",true,true,true,CFLib.VLD_VALOR);
		cols[11]=new CHTabColModel("total","Total",true,false,true,CFLib.VLD_VALOR_S);
		// Row 0 holds derived amounts and is made read-only below; row 1 holds the typed
		// percentages.
		init_dados(2);
	
		init_handler(new CHTabQuadro(),P12.getJTable_Execucao());
		P12.getJTable_Execucao().addKeyListener(new TableKeyListener(this));
		handler.width=P12.getJScrollPane_Execucao().getWidth();
		((String[])dados.elementAt(0))[0]="Elegível";
		((String[])dados.elementAt(1))[0]="Execução Semestral %";
		handler.set_col_text(0,0.20,null);
		handler.set_col_text(1,0.15,"R");
		handler.set_col_text(2,0.15,"R");
		handler.set_col_text(3,0.15,"R");
		handler.set_col_text(4,0.15,"R");
		handler.set_col_text(5,0.15,"R");
		handler.set_col_text(6,0.15,"R");
		handler.set_col_text(7,0.15,"R");
		handler.set_col_text(8,0.15,"R");
		handler.set_col_text(9,0.15,"R");
		handler.set_col_text(10,0.15,"R");
		handler.set_col_text(11,0.15,"R");
		((CHTabQuadro)handler).start_rows();
		((CHTabQuadro)handler).row_editable[0]=false;
		}

	/** register this table for dt_inicio_exec updates
	 * 
	 */
	void bind_updates() 
		{
		CBData.DadosProjecto.bind_dt_inicio_exec_update(this);
		}
	
	/** calculate percentual value over elegibility
	 * 
	 */
	void calc_all_perc() {
		// Returns early while CBData is reading XML, so loaded values are not rewritten mid-load.
		if (CBData.reading_xml) return;
		double perc_total=0;
		for(int i=1;i<=10;i++) {
			calc_perc(cols[i].col_tag,getColValue(cols[i].col_tag,1));
			// The rounded sum becomes the row 1 total, and the unrounded sum drives the row 0
			// total.
			perc_total+=_lib.to_double(((String[])dados.elementAt(1))[i]);
			}
		setColValue("total",1,_lib.round(perc_total)+"");
		calc_perc("total",perc_total+"");
		}

	/** set the elegible amount of a column from its percentage
	 */
	void calc_perc(String colname,String v) {
		double elegivel=_lib.round(_lib.to_double(CBData.DadosProjecto.getByName("elegivel").v));
		double result=0;
		// v is only tested for emptiness; the percentage is read back from row 1. Example:
		// eligible 200000 at 12.5 gives 2500000, and dividing by 100 gives 25000. A zero result
		// leaves the cell empty.
		if (elegivel>0 && !v.equals("")) {
			double perc=_lib.to_double(((String[])dados.elementAt(1))[getColIndex(colname)]);
			result=(_lib.round(elegivel*perc))/100;
			}
		setColValue(colname,0,result==0?"":_lib.to_string(result));
		handler.j.revalidate();
		handler.j.repaint();
		}

	void on_update(String colname,int nRow,String v) {
		calc_all_perc();
		}
	
	/** make sensitive to dt_exec changes and adapt column names
	 */
	@Override 
	public void on_external_update(String tag)
		{
		if (!started) return;
		if (!CBData.DadosProjecto.getByName("dt_inicio_exec").isEmpty()) {
			// dt_inicio_exec is read positionally: the month from characters 5-6, the year from
			// 0-3.
			int mes=_lib.to_int(CBData.DadosProjecto.getByName("dt_inicio_exec").v.substring(5,7));
			int ano=_lib.to_int(CBData.DadosProjecto.getByName("dt_inicio_exec").v.substring(0,4));
			for(int i=1;i<=10;i++) {
				// Semester 1 closes five months after the start month, and each later one six
				// months after the previous. A single subtraction of 12 handles the wrap. Example:
				// start month 3 gives 8, then 14 becomes month 2 of the next year.
				if (i==1) mes+=5;
				else mes+=6;
				if (mes>12) {
					mes-=12;
					ano++;
					}
				cols[i].col_name="até "+ano+"-"+(mes<10?"0"+mes:mes+"");
				}
			}
		else {
			for(int i=1;i<=10;i++) cols[i].col_name=i+"º Sem.";
			}
		handler.repaint_col_names();
		handler.j.getTableHeader().repaint();
		}


	/** validate planned semesters defined for the project
	 */
	CHValid_Grp validar(CHValid_Grp err_list) {
		if (err_list==null) err_list=new CHValid_Grp(this,"Objetivos de Execução Semestral");
		if (!started) return err_list;
		if (isEmpty()) {
			err_list.add_msg(new CHValid_Msg("execucao","Lista vazia"));
			}
		else {
			String dt_inicio=CBData.DadosProjecto.getByName("dt_inicio").v;
			String dt_fim=CBData.DadosProjecto.getByName("dt_fim").v;
			// All three dates must be set; dt_inicio itself is only checked for presence.
			if (!dt_inicio.equals("") && !dt_fim.equals("") && !CBData.DadosProjecto.getByName("dt_inicio_exec").isEmpty()) {
				Date data_fim=CFLib.VLD_DATA.parse_date(dt_fim);
				Calendar cal=Calendar.getInstance();
				cal.setTime(data_fim);
				cal.add(Calendar.DATE, 90);  // add 90 days to project end
				data_fim=cal.getTime();
				int mes=_lib.to_int(CBData.DadosProjecto.getByName("dt_inicio_exec").v.substring(5,7));
				int ano=_lib.to_int(CBData.DadosProjecto.getByName("dt_inicio_exec").v.substring(0,4));
				String sem_ini=ano+"-"+(mes<10?"0"+mes:mes+"");
				// sem_ini to date
				Date data_sem_ini=CFLib.VLD_DATA.parse_date(sem_ini+"-01"); 
				// checks semesters 2 to 10 against the project end
				for(int i=1;i<10;i++) {
					if (i==1) mes+=5;
					else mes+=6;
					if (mes>12) {
						mes-=12;
						ano++;
						}
					String sem_fim=ano+"-"+(mes<10?"0"+mes:mes+"");
					// first day after the month of sem_fim
					Date data_sem_fim=CFLib.VLD_DATA.parse_date(sem_fim+"-01");
					Calendar c=Calendar.getInstance();
					c.setTime(data_sem_fim);
					c.set(Calendar.DATE,c.getActualMaximum(Calendar.DAY_OF_MONTH));
					c.add(Calendar.DATE,1);
					// The first day after semester i closes is the start of semester i+1, which is
					// why column i+1 is checked.
					data_sem_ini=c.getTime();
					// A semester is flagged only if it starts after the end date plus 90 days and
					// has a non-zero percentage.
					if (data_sem_ini.after(data_fim) && _lib.to_double(getColValue(cols[i+1].col_tag,1))!=0) {
						err_list.add_msg(new CHValid_Msg("execucao",cols[i+1].col_name+" - fora da calendarização do projeto"));
						}
					}
				}
			// The parsed total must equal exactly 100.
			if (_lib.to_double(((String[])dados.elementAt(1))[getColIndex("total")])!=100)
				err_list.add_msg(new CHValid_Msg("execucao","O total de Execução Semestral % tem de perfazer 100,00%"));
			}
		return err_list;
		}


	Vector val_updates=new Vector();
	void bind_dt_fim_update(CBData_Comum d) {
		val_updates.add(d);
		}
	}
